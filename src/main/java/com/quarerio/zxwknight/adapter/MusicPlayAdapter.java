/*
 * Backs a ViewPager with a replaceable list of fragments. setFragments first removes the old
 * fragments from the FragmentManager and runs that removal at once, then swaps in the new list.
 * Because getItemPosition always returns POSITION_NONE, notifyDataSetChanged makes the pager drop
 * every page and request each one again.
 */
package com.quarerio.zxwknight.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class MusicPlayAdapter extends FragmentPagerAdapter{
    private ArrayList<Fragment> fragments;
    private FragmentManager fm;
    /**
     * Leaves fragments null, so getCount throws until setFragments is called.
     */
    public MusicPlayAdapter(FragmentManager fm) {
        super(fm);
        this.fm=fm;
    }

    public MusicPlayAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fm=fm;
        this.fragments=fragments;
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
        return POSITION_NONE;
    }
    public void setFragments(ArrayList<Fragment> fragments){
        if(this.fragments!=null){
            FragmentTransaction fragmentTransaction=fm.beginTransaction();
            for(Fragment fragment:this.fragments){
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.commit();
            // Runs the removal now, so the manager no longer holds the old fragments when the
            // pager asks for new ones.
            fm.executePendingTransactions();
        }
        // A null argument removes the old fragments and leaves the pager empty.
        this.fragments=fragments!=null?fragments:new ArrayList<Fragment>();
        notifyDataSetChanged();

    }
    public void clearFragment(){
        setFragments(null);
    }
}
