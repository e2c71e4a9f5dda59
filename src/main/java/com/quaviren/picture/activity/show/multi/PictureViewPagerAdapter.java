/*
 * Serves a fixed list of picture pages to a pager, one fragment per position, in the order given.
 */
package com.quaviren.picture.activity.show.multi;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaviren.picture.activity.show.multi.fragment.PictureFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a copy of the given picture pages.
 */
public class PictureViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<PictureFragment> fragmentList = new ArrayList<>();

    public PictureViewPagerAdapter(FragmentManager fm, List<PictureFragment> fragmentList) {
        super(fm);
        // Copies the list, so later changes to the caller's list do not change the page count.
        this.fragmentList.addAll(fragmentList);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1.
        return fragmentList.get(position);
    }
}
