/*
 * Shows files split into seven categories, one CategoryFileFragment per tab in a ViewPager, with a
 * scrolling row of text tabs and an indicator view. Page scroll callbacks pass through a Handler
 * to move the indicator by whole tab widths. Page selection bolds the matching tab, centers it in
 * the scroll view and records fragmentIndex. The edit icon turns on the static mEditMode and shows
 * a bottom popup; its item action gathers the selected files of all fragments and then leaves edit
 * mode. Tabs, pages and indicator all size themselves from the title list, so initView runs its
 * setup steps in a fixed order.
 */
package com.quarerio.zxwknight.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.CategoryPagerAdapter;
import com.quarerio.zxwknight.databinding.ActivityFileCategoryBinding;
import com.quarerio.zxwknight.fragment.CategoryFileFragment;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.widgets.MenuRecyclerLinnerPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件分类
 */

public class FileCategoryActivity extends BaseActivity {
    private ActivityFileCategoryBinding binding;

    /**
     * Layout params of the indicator view, kept so its width and left margin can be changed as
     * pages scroll.
     */
    private LinearLayout.LayoutParams mIndicateParams;
    private ArrayList<String> mTitleDatas = new ArrayList<>();
    private ArrayList<CategoryFileFragment> mFragments;
    /**
     * Index of the tab shown bold when tabs are first built; nothing here changes it from 0.
     */
    private int columnSelectIndex = 0;
    private int mScreenWidth = 0;
    /**
     * One fifth of the screen width; every tab and the indicator use this width.
     */
    private int mItemWidth = 0;
    private CategoryPagerAdapter mAdapetr;
    /**
     * Set true when edit mode starts and false when it ends; being static, it is reachable through
     * the class name rather than an instance.
     */
    public static boolean mEditMode = false;
    /**
     * Index of the page last reported by onPageSelected; starts at 0, the first page.
     */
    private int fragmentIndex = 0;
    /**
     * Static like mEditMode; onDestroy dismisses and clears it, so each instance builds its own.
     */
    public static MenuRecyclerLinnerPopupWindow popupWindow;
    /**
     * Created while the activity is constructed, so it uses that thread's looper, and indicator
     * updates posted from onPageScrolled run later on it. msg.arg1 carries the page and msg.obj
     * carries the offset as a boxed Float.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            initStartAnimation(msg.arg1, (Float) msg.obj);
        }
    };
    /**
     * Time of the last popup show or dismiss, starting at construction; calls made within 300 ms
     * of it use the plain show or superDismiss.
     */
    private long oldTimer = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_file_category);

        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismissed only when showing, through superDismiss, the same call used for quick
        // dismissals in menuRecyclerLinnerPopupWindow.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.superDismiss();
            }
            popupWindow = null;
        }
        super.onDestroy();
    }

    private void initView() {
        mIndicateParams = (LinearLayout.LayoutParams) binding.indicateTv.getLayoutParams();

        binding.fileCategoryLayout.backImg.setVisibility(View.VISIBLE);
        binding.fileCategoryLayout.moreImg.setVisibility(View.GONE);
        binding.fileCategoryLayout.searchImg.setVisibility(View.GONE);
        binding.fileCategoryLayout.menuImg.setVisibility(View.GONE);
        binding.fileCategoryLayout.selectCbx.setVisibility(View.GONE);
        binding.fileCategoryLayout.moreRestore.setVisibility(View.GONE);
        binding.fileCategoryLayout.moreEditImg.setVisibility(View.VISIBLE);
        binding.fileCategoryLayout.tvActivityTitle.setText(R.string.activity_name_category);

        // Order matters: the title list sizes the tabs and the pages, and initIndicator needs
        // mItemWidth from initTabColumn and a non-empty mFragments from initFragment so that
        // selectMode(0) can bold the first tab.
        getTitleData();
        initTabColumn();
        initFragment();
        initIndicator();

        binding.fileCategoryLayout.moreEditImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.fileCategoryLayout.moreEditImg.setVisibility(View.GONE);
                binding.fileCategoryLayout.moreCancel.setVisibility(View.VISIBLE);
                binding.fileCategoryLayout.selectCbx.setVisibility(View.VISIBLE);
                // The toolbar icons switch first; the rest is skipped when there is no page for
                // fragmentIndex.
                if (mFragments == null || fragmentIndex >= mFragments.size()) {
                    return;
                }
                mEditMode = true;
                menuRecyclerLinnerPopupWindow(true);
                // Every fragment, not just the visible one, gets setEdit(false) on entering edit
                // mode.
                for (CategoryFileFragment categoryFileFragment : mFragments) {
                    categoryFileFragment.setEdit(false);
                }
            }
        });
        binding.fileCategoryLayout.moreCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.fileCategoryLayout.moreEditImg.setVisibility(View.VISIBLE);
                binding.fileCategoryLayout.moreCancel.setVisibility(View.GONE);
                binding.fileCategoryLayout.selectCbx.setVisibility(View.GONE);
                if (mFragments == null || fragmentIndex >= mFragments.size()) {
                    return;
                }
                mEditMode = false;
                menuRecyclerLinnerPopupWindow(false);
                for (CategoryFileFragment categoryFileFragment : mFragments) {
                    categoryFileFragment.setEdit(false);
                }
            }
        });
        binding.fileCategoryLayout.selectCbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragments == null || fragmentIndex >= mFragments.size()) {
                    return;
                }
                CategoryFileFragment categoryFileFragment = mFragments.get(fragmentIndex);
                // Passes true when the current page has at least one unchecked file, and false
                // when all are checked or the page is empty; see isFragmentChickAll.
                categoryFileFragment.setEdit(isFragmentChickAll());
            }
        });
    }

    private void initTabColumn() {
        mScreenWidth = getWindowsWidth(this);
        // Five tabs fit across the screen, so with seven titles the row is wider and scrolls. For
        // a 1080-pixel screen each tab is 216 pixels and the row is 1512.
        mItemWidth = mScreenWidth / 5;

        // Clears old tabs so that a repeat call does not add a second set.
        binding.radioGroupContent.removeAllViews();
        int count = mTitleDatas.size();
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            final TextView tabView = new TextView(this);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            tabView.setGravity(Gravity.CENTER);
            tabView.setText(mTitleDatas.get(i));
            tabView.setTextColor(Color.WHITE);

            if (columnSelectIndex == i) {
                tabView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            binding.radioGroupContent.addView(tabView, i, params);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.radioGroupContent.getLayoutParams();
        params.width = mItemWidth * count;
        binding.radioGroupContent.setLayoutParams(params);
        setModelClick();
    }

    private void setModelClick() {
        for (int i = 0; i < binding.radioGroupContent.getChildCount(); i++) {
            final TextView localView = (TextView) binding.radioGroupContent.getChildAt(i);
            // The tag stores the tab's index, which the click reads back to switch the ViewPager;
            // page selection then bolds the tab.
            localView.setTag(i);
            localView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    binding.viewPager.setCurrentItem(pos);
                }
            });
        }
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        int count = mTitleDatas.size();
        for (int i = 0; i < count; i++) {
            CategoryFileFragment frag = new CategoryFileFragment();
            Bundle args = new Bundle();
            // The fragment at position i gets fileType i, matching the i-th title from
            // getTitleData, from 0 up to 6.
            args.putInt("fileType", i);
            frag.setArguments(args);
            mFragments.add(frag);
        }
        binding.viewPager.removeAllViews();
        // An earlier adapter, which exists only on a repeat call, drops its fragments before the
        // new one is set.
        if (mAdapetr != null) {
            mAdapetr.clearFragment();
        }
        mAdapetr = new CategoryPagerAdapter(getSupportFragmentManager(), mFragments);
        binding.viewPager.setAdapter(mAdapetr);
        binding.viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Message.obtain reuses a pooled message instead of allocating one on every scroll
            // frame.
            Message message = Message.obtain();
            message.arg1 = position;
            message.obj = positionOffset;
            handler.sendMessage(message);
        }

        @Override
        public void onPageSelected(int newPosition) {
            selectMode(newPosition);
            // fragmentIndex must follow the page here, because the checkbox, the select-all test
            // and the edit guards all read it.
            fragmentIndex = newPosition;
            CategoryFileFragment categoryFileFragment = mFragments.get(newPosition);
            categoryFileFragment.onPageSelected();
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * Moves the indicator by setting its left margin to width × (position + offset). With a
     * 216-pixel indicator at page 2 and offset 0.5 the margin is 540; at offset 0 it is 432. The
     * indicator is hidden only when there are no fragments.
     */
    private void initStartAnimation(int position, float offset) {
        if (mFragments.isEmpty()) {
            binding.indicateTv.setVisibility(View.GONE);
        } else {
            binding.indicateTv.setVisibility(View.VISIBLE);
        }
        if (offset == 0) {
            mIndicateParams.setMargins(mIndicateParams.width * position, 0, 0, 0);
        } else {
            mIndicateParams.setMargins((int) (mIndicateParams.width * ((float) position + offset)), 0, 0, 0);
        }
        binding.indicateTv.setLayoutParams(mIndicateParams);
    }

    /**
     * Bolds only the tab at position and scrolls the tab row so that the tab's center sits at the
     * screen center.
     */
    private void selectMode(int position) {
        if (mFragments.isEmpty()) {
            return;
        }
        TextView leftView = null;
        for (int i = 0; i < binding.radioGroupContent.getChildCount(); i++) {
            TextView localView = (TextView) binding.radioGroupContent.getChildAt(i);
            localView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (i == position) {
                localView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                leftView = localView;
            }
        }
        if (leftView != null) {
            int left = leftView.getLeft();
            int right = leftView.getRight();
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Scroll target = tab left − half the screen + half the tab: a tab at left 648 and 216
            // wide on a 1080 screen gives 648 − 540 + 108 = 216.
            int midL = left - metrics.widthPixels / 2;
            int midR = (right - left) / 2;
            binding.columnHorizontalScrollView.scrollTo(midL + midR, 0);
        }
    }

    private void initIndicator() {
        selectMode(0);
        // The indicator width matches one tab, and it starts at margin zero, at the first tab's
        // position.
        mIndicateParams.width = mItemWidth;
        mIndicateParams.setMargins(0, 0, 0, 0);
        binding.indicateTv.setLayoutParams(mIndicateParams);
    }

    private void getTitleData() {
        mTitleDatas.add(getString(R.string.category_photo));
        mTitleDatas.add(getString(R.string.category_video));
        mTitleDatas.add(getString(R.string.category_apk));
        mTitleDatas.add(getString(R.string.category_zip));
        mTitleDatas.add(getString(R.string.category_document));
        mTitleDatas.add(getString(R.string.category_txt));
        mTitleDatas.add(getString(R.string.category_PDF));
    }

    /**
     * 获得当前屏幕的宽度
     */
    private int getWindowsWidth(Activity activity) {
        int screenWidth = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // 屏幕宽度
        screenWidth = metrics.widthPixels;
        return screenWidth;
    }

    /**
     * Collects the selected files of every fragment, not only the current page, so a popup action
     * covers selections made on all tabs. Returns an empty list when there is no page for
     * fragmentIndex.
     */
    private ArrayList<File> getSelectItemList() {
        ArrayList<File> listItem = new ArrayList<>();
        if (mFragments == null || fragmentIndex >= mFragments.size()) {
            return listItem;
        }
        for (CategoryFileFragment category : mFragments) {
            listItem.addAll(category.getSelectFiles());
        }
        return listItem;
    }

    /**
     * Shows (enable true) or hides the bottom popup. The popup is built once and kept in the
     * static field, and the button listener is assigned on each show.
     */
    private void menuRecyclerLinnerPopupWindow(boolean enable) {
        if (enable) {
            if (popupWindow == null) {
                View view = getLayoutInflater().inflate(R.layout.activity_recycler_linner, null);
                popupWindow = new MenuRecyclerLinnerPopupWindow(this, view, "");
                // If more than 300 ms have passed since the last show or dismiss, the overload
                // that also takes the ViewPager is used; otherwise the plain showAtLocation is
                // used. Both paths reset oldTimer, so opening 100 ms after a close takes the plain
                // path.
                if (oldTimer + 300 < System.currentTimeMillis()) {
                    oldTimer = System.currentTimeMillis();
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0, null, binding.viewPager);
                } else {
                    oldTimer = System.currentTimeMillis();
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            } else {
                if (oldTimer + 300 < System.currentTimeMillis()) {
                    oldTimer = System.currentTimeMillis();
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0, null, binding.viewPager);
                } else {
                    oldTimer = System.currentTimeMillis();
                    popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
            popupWindow.setOnButtonClickListener(new MenuRecyclerLinnerPopupWindow.OnButtonClickListener() {
                @Override
                public void onItemClick(Integer index) {
                    // Runs the chosen item with the files from getSelectItemList() and an
                    // analytics event name, then ends edit mode. The flag clears, the select-all
                    // box is unchecked if it was checked, every fragment gets setEdit(false), and
                    // the call with false restores the toolbar and hides the popup.
                    popupWindow.onItemClick(getSelectItemList(), index, "File_Category_Eidt_Click");
                    binding.fileCategoryLayout.moreCancel.setVisibility(View.GONE);
                    mEditMode = false;
                    if (!binding.fileCategoryLayout.selectCbx.isChecked()) {
                        if (mFragments != null && fragmentIndex < mFragments.size()) {
                            for (CategoryFileFragment categoryFileFragment : mFragments) {
                                categoryFileFragment.setEdit(false);
                            }
                        }
                    } else {
                        binding.fileCategoryLayout.selectCbx.setChecked(false);
                        if (mFragments != null && fragmentIndex < mFragments.size()) {
                            for (CategoryFileFragment categoryFileFragment : mFragments) {
                                categoryFileFragment.setEdit(false);
                            }
                        }
                    }
                    menuRecyclerLinnerPopupWindow(false);
                }
            });
        } else {
            // Disabling resets the toolbar icons whether or not the popup is showing.
            binding.fileCategoryLayout.moreEditImg.setVisibility(View.VISIBLE);
            binding.fileCategoryLayout.moreCancel.setVisibility(View.GONE);
            binding.fileCategoryLayout.selectCbx.setVisibility(View.GONE);
            if (popupWindow != null && popupWindow.isShowing()) {
                // A dismiss more than 300 ms after the last show or dismiss passes the ViewPager
                // to dismiss; a quicker one uses superDismiss.
                if (oldTimer + 300 < System.currentTimeMillis()) {
                    oldTimer = System.currentTimeMillis();
                    popupWindow.dismiss(binding.viewPager);
                } else {
                    oldTimer = System.currentTimeMillis();
                    popupWindow.superDismiss();
                }
            }
        }
    }

    /**
     * Returns true when at least one file on the current page is unchecked, e.g. files [checked,
     * unchecked]. Returns false when every file is checked, when the list is empty, or when there
     * is no page for fragmentIndex.
     */
    private boolean isFragmentChickAll() {
        if (mFragments == null || fragmentIndex >= mFragments.size()) {
            return false;
        }
        CategoryFileFragment categoryFileFragment = mFragments.get(fragmentIndex);
        List<FileBean> files = categoryFileFragment.getVertiListDatas();
        for (FileBean fileBean : files) {
            if (!fileBean.isChecked()) {
                return true;
            }
        }
        return false;
    }
}
