/*
 * Shows one photo obtained through the inherited capture flow and returns it to the caller when
 * the submit button is pressed. onCreate builds the layout and calls initView, which reads the
 * WatermarkBean extra and passes it to takePhotoAction. The resulting PhotoInfo arrives in
 * takeResult, where it is kept in mPhotoInfo and displayed in mPhotoView with Glide. The submit
 * click sends mPhotoInfo through resultData and closes the screen, while Back closes it without
 * calling resultData.
 */
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import cn.finalteam.galleryfinal.bean.WatermarkBean;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.widget.FloatingActionButton;
import cn.finalteam.galleryfinal.widget.zoonview.PhotoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class PhotoWatermarkActivity extends PhotoBaseActivity implements View.OnClickListener{

    private PhotoView mPhotoView;
    private FloatingActionButton mBtnSub;
    private PhotoInfo mPhotoInfo;
    private WatermarkBean mWatermarkBean;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gf_activity_watermark);
        // The translucent-status flag exists only from KitKat on, so older releases keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//设置状态栏透明
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initView();



    }

    @Override
    protected void takeResult(final PhotoInfo photoInfo) {
        mPhotoInfo = photoInfo;
        Drawable defaultErrorDrawable = getResources().getDrawable(R.drawable.ic_gf_default_photo);
        Glide.with(this)
                .load(mPhotoInfo.getPhotoPath())
                .placeholder(defaultErrorDrawable)
                .error(defaultErrorDrawable)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mPhotoView);

    }

    private void initView(){
        // The extra is cast to WatermarkBean and handed straight to the inherited takePhotoAction.
        mWatermarkBean = (WatermarkBean)getIntent().getSerializableExtra("WatermarkBean");
        takePhotoAction(mWatermarkBean);
        mPhotoView = findViewById(R.id.iv_display_photo);
        mBtnSub = findViewById(R.id.btn_display_photo_sub);
        mBtnSub.setColorPressed(GalleryFinal.getGalleryTheme().getFabPressedColor());
        mBtnSub.setColorNormal(GalleryFinal.getGalleryTheme().getFabNornalColor());
        mBtnSub.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.btn_display_photo_sub){
            // resultData takes a list, so the single photo is wrapped in a one-item list and
            // passed with 0 as the second argument.
            ArrayList<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
            photoList.add(mPhotoInfo);
            resultData(photoList,0);
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
