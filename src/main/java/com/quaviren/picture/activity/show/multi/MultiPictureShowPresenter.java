/*
 * Holds the pager screen's state, read from perPageData in initModule: the image list, start
 * position and delete flag. resetView pushes the flag to the view, and initViewPagerAdapter builds
 * one PictureFragment per image.
 */
package com.quaviren.picture.activity.show.multi;

import androidx.fragment.app.FragmentManager;

import com.quaviren.mvp.base.BaseActivity;
import com.quaviren.mvp.base.Presenter;
import com.quaviren.picture.activity.show.multi.fragment.PictureFragment;

import java.util.ArrayList;
import java.util.List;

class MultiPictureShowPresenter extends Presenter<IMultiPictureShowView> {
    private List<String> imageList = new ArrayList<>();
    private int positionNow = 0;
    private boolean deletable = false;
    private List<PictureFragment> fragmentList = new ArrayList<>();

    @Override
    protected void resetView() {
        getView().setDeleteBtnVisible(deletable);
    }

    @Override
    public void initModule() {
        // Cleared first so a repeated call doesn't append the same images twice.
        imageList.clear();
        if (perPageData.containsKey("image_list")){
            imageList.addAll((ArrayList<String>)perPageData.get("image_list"));
        }
        // Absent keys keep the defaults: position 0 and not deletable.
        if (perPageData.containsKey("position")){
            positionNow = (int)perPageData.get("position");
        }
        if (perPageData.containsKey("deletable")){
            deletable = (boolean)perPageData.get("deletable");
        }
    }

    @Override
    public void releaseModule() {

    }

    void initViewPagerAdapter(){
        // Assumes the attached view is a BaseActivity; any other view type fails this cast.
        FragmentManager fm = ((BaseActivity)getView()).getSupportFragmentManager();
        // Pages follow imageList order, so position indexes into it; position 2 opens the third
        // image.
        for (String image : imageList) {
            fragmentList.add(PictureFragment.newInstance(image));
        }
        PictureViewPagerAdapter adapter = new PictureViewPagerAdapter(fm, fragmentList);
        getView().setViewPagerAdapter(adapter);
    }

    int getPositionNow() {
        return positionNow;
    }
}
