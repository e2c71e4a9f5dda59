// Stand-in for GalleryFinal's ThemeConfig (cn.finalteam.galleryfinal.ThemeConfig): picker colours.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    private final int fabNornalColor, fabPressedColor, checkNornalColor, checkSelectedColor;

    private ThemeConfig(Builder b) {
        fabNornalColor = b.fabNornalColor;
        fabPressedColor = b.fabPressedColor;
        checkNornalColor = b.checkNornalColor;
        checkSelectedColor = b.checkSelectedColor;
    }

    public int getFabNornalColor() { return fabNornalColor; }

    public int getFabPressedColor() { return fabPressedColor; }

    public int getCheckNornalColor() { return checkNornalColor; }

    public int getCheckSelectedColor() { return checkSelectedColor; }

    /**
     * This stub's Builder has no setters, so build() always gives these defaults, unlike
     * GalleryFinal's, which sets each colour.
     */
    public static class Builder {
        private int fabNornalColor = 0xFF3F51B5, fabPressedColor = 0xFF303F9F,
                checkNornalColor = 0xFFD2D2D7, checkSelectedColor = 0xFF3F51B5;

        public ThemeConfig build() { return new ThemeConfig(this); }
    }
}
