/*
 * Pages through a list of CategoryFileFragment instances and lets the whole list be swapped at
 * runtime, detaching the old fragments from the FragmentManager before the new ones are shown.
 */
package com.quarerio.zxwknight.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.quarerio.zxwknight.fragment.CategoryFileFragment;

import java.util.ArrayList;

public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private FragmentManager fm;
    /**
     * Left null by the one-argument constructor, and getCount reads it, so setFragments must
     * supply a list before the pager queries the adapter.
     */
    private ArrayList<CategoryFileFragment> fragments;

    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    public CategoryPagerAdapter(FragmentManager fm, ArrayList<CategoryFileFragment> fragments) {
        super(fm);
        this.fm = fm;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager treat every page as removed after
        // notifyDataSetChanged, so pages are fetched again through getItem.
        return POSITION_NONE;
    }

    //Fragment动态改变处理
    public void setFragments(ArrayList<CategoryFileFragment> fragments) {
        if (this.fragments != null) {
            // The old fragments are removed and executed synchronously because
            // FragmentPagerAdapter reattaches fragments it still finds by tag instead of calling
            // getItem.
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            fm.executePendingTransactions();
        }
        // A null argument keeps the old list, even though its fragments were just removed from the
        // manager.
        if (fragments != null) {
            this.fragments = fragments;
        }
        notifyDataSetChanged();
    }

    public void clearFragment() {
        // Empties the pager by swapping in an empty list, which also removes the current
        // fragments.
        setFragments(new ArrayList<CategoryFileFragment>());
    }
}
