// Stand-in for GalleryFinal's FloatingActionButton (cn.finalteam.galleryfinal.widget.FloatingActionButton): round button.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    private int colorNormal = 0xFF3F51B5;
    private int colorPressed = 0xFF303F9F;

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateBackground();
    }

    public void setColorNormal(int color) {
        colorNormal = color;
        updateBackground();
    }

    public void setColorPressed(int color) {
        colorPressed = color;
        updateBackground();
    }

    /**
     * Draws a flat circle per state with no shadow, unlike GalleryFinal's button, which also draws
     * a shadow under the circle.
     */
    private void updateBackground() {
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, circle(colorPressed));
        bg.addState(new int[0], circle(colorNormal));
        setBackground(bg);
    }

    private static ShapeDrawable circle(int color) {
        ShapeDrawable d = new ShapeDrawable(new OvalShape());
        d.getPaint().setColor(color);
        return d;
    }
}
