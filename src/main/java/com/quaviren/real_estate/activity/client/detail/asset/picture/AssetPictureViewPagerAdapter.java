/*
 * Pager adapter that serves a fixed copy of picture fragments, one page per entry in list order.
 * The state-saving base class lets pages out of view be destroyed and later restored.
 */
package com.quaviren.real_estate.activity.client.detail.asset.picture;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaviren.picture.activity.show.multi.fragment.PictureFragment;

import java.util.ArrayList;
import java.util.List;

public class AssetPictureViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<PictureFragment> fragmentList = new ArrayList<>();

    public AssetPictureViewPagerAdapter(FragmentManager fm, List<PictureFragment> fragmentList) {
        super(fm);
        // Copies the given list, so a later clear of the caller's list leaves this adapter's pages
        // in place.
        this.fragmentList.addAll(fragmentList);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Replaces the pages without notifying the pager; notifyDataSetChanged must follow for the
     * change to show.
     */
    public void setFragmentList(List<PictureFragment> list) {
        this.fragmentList.clear();
        this.fragmentList.addAll(list);
    }
}
