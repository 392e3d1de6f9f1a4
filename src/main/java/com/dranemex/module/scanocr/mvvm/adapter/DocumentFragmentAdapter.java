/*
 * Feeds a ViewPager from a caller-supplied fragment list, with an optional parallel list of
 * titles. Page count, pages and titles are read straight from those lists by position. Because
 * every page reports POSITION_NONE, each data-set change rebuilds all pages.
 */
package com.dranemex.module.scanocr.mvvm.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dranemex.module.scanocr.util.NullCheckUtils;

import java.util.List;

public class DocumentFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;

    private List<String> titles;

    public DocumentFragmentAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Optional; while it is unset or empty, every page title is null.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return NullCheckUtils.isEmpty(fragments) ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return NullCheckUtils.isEmpty(fragments) ? null : fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed by the same position as fragments, so a set titles list must be at least as long
        // as the fragment list.
        return NullCheckUtils.isEmpty(titles) ? null : titles.get(position);
    }


    /**
     * Returns POSITION_NONE so that pages are recreated on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
