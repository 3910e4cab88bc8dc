/*
 * Shows a swipeable full-screen gallery of local image files from the static paths list, starting
 * at the position passed in the launching intent. onCreate binds the views and calls initView,
 * which fills the counter and file name, attaches FUViewPagerAdapter and wires the toolbar
 * buttons. initView runs again whenever a saved mark list replaces paths. The adapter and the
 * delete handlers share paths and mCurrentPosition, so removing a file from the list also changes
 * what the adapter pages over, and setList then forces a rebuild. On destroy the viewed-page count
 * is reported, a PREVIEW_BACK event is posted and, unless the preference is off, the last shown
 * file is written to the history table.
 */
package com.quarerio.zxwknight.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.ImageMarkAdapter;
import com.quarerio.zxwknight.greendao.HistoryEntry;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.quarerio.zxwknight.greendao.ImageMarkEntry;
import com.quarerio.zxwknight.greendao.ImageMarkEntryManager;
import com.quarerio.zxwknight.models.EventBusBean;
import com.quarerio.zxwknight.utils.BookmarkUtil;
import com.quarerio.zxwknight.utils.DialogUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.BToast;
import com.quarerio.zxwknight.widgets.ImageMarkPopupWindow;
import com.github.chrisbanes.photoview.PhotoView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImagePreviewActivity extends BaseActivity {
    // viewpager view
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    // 图片查看张数
    private int imageNumber = 0;
    /**
     * Shows the one-based position over the list size, such as 3/7. Its visibility is also the
     * flag the adapter's tap handler reads to decide whether to hide or show the overlay.
     */
    @BindView(R.id.mTvImageCount)
    TextView mTvImageCount;
    // 删除按钮
    @BindView(R.id.mTvImageDelete)
    LinearLayout mTvImageDelete;
    // 适配器
    private FUViewPagerAdapter adapter;
    // 待查看图片显示数组
    public static ArrayList<String> paths = new ArrayList<>();
    // 当前查看图片（位置）
    private int mCurrentPosition;
    @BindView(R.id.image_back)
    ImageView back;
    /**
     * Shows only the last path segment, taken through File.getName.
     */
    @BindView(R.id.image_filename)
    TextView mTvImageFileName;
    @BindView(R.id.image_mark)
    LinearLayout mark;
    @BindView(R.id.image_Horizontal)
    LinearLayout horizontal;
    @BindView(R.id.image_share)
    LinearLayout share;
    /**
     * Holds the action buttons and is hidden together with the counter, back button and file name
     * when a page is tapped.
     */
    @BindView(R.id.image_bottom)
    LinearLayout bottomLinear;
    @BindView(R.id.image_info)
    LinearLayout info;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before the content view is set, because Android rejects window feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        // Fills the @BindView fields from the layout set just above; initView relies on these
        // fields being non-null.
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is absent; an out-of-range value is corrected in initView.
        mCurrentPosition = getIntent().getIntExtra("currentPosition", 0);
        initView();
    }
    
    /**
     * Builds the screen from paths and mCurrentPosition and can run more than once: click
     * listeners are replaced, page listeners are cleared first, and a new adapter is made over the
     * current list.
     */
    private void initView() {
        back.setVisibility(View.VISIBLE);
        mTvImageDelete.setVisibility(View.VISIBLE);
        mTvImageCount.setVisibility(View.VISIBLE);
        try {
            // An out-of-range start position throws here. The catch then either closes on an empty
            // list or moves to the first file.
            mTvImageCount.setText((mCurrentPosition + 1) + "/" + paths.size());
            mTvImageFileName.setText(new File(paths.get(mCurrentPosition)).getName());
        } catch (Exception e) {
            if (paths.size() < 1) {
                finish();
            } else {
                // For example, a start position of 5 with three paths falls back to showing 1/3
                // and the first file's name.
                mCurrentPosition = 0;
                mTvImageCount.setText((mCurrentPosition + 1) + "/" + paths.size());
                mTvImageFileName.setText(new File(paths.get(0)).getName());
            }
        }
        // The adapter keeps the same list object as paths, so removals from paths are seen by it
        // even before setList is called.
        adapter = new FUViewPagerAdapter(paths, this);
        mViewPager.setAdapter(adapter);
        // Passing false jumps straight to the start page without a scroll animation.
        mViewPager.setCurrentItem(mCurrentPosition,false);
        // Clearing first keeps a rerun of initView from stacking a second listener, which would
        // count each page change twice.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mCurrentPosition = position;
                // Counts every selection, including returns to a page already seen.
                imageNumber = imageNumber + 1;
                mTvImageCount.setText((mCurrentPosition + 1) + "/" + paths.size());
                File file = new File(paths.get(position));
                mTvImageFileName.setText(file.getName());
            }
        });
        // 返回按钮
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // 删除按钮
        mTvImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 适配器已初始化
                if (null != adapter) {
                    // 如果还有图片
                    if (paths.size() > 0) {
                        // A path containing the recovery location from BookmarkUtil gets the
                        // recovery dialog, which offers only a direct delete. Any other file gets
                        // the dialog with two delete choices.
                        if (paths.get(mCurrentPosition).contains(BookmarkUtil.getRecover(ImagePreviewActivity.this))) {
                            DialogUtil.showDeleteRecoveryFileDialog(ImagePreviewActivity.this, new DialogUtil.OnDelete2ClickListener() {
                                // The file and its text entry are deleted while paths still holds
                                // the path, because both calls read paths.get(mCurrentPosition);
                                // removing the path first would act on the following file.
                                @Override
                                public void onDeleteClick() {
                                    // 直接删除文件
                                    FileUtil.deleteFile(new File(paths.get(mCurrentPosition)));
                                    // 删除txt文件中的内容
                                    FileUtil.deleteTxt(new File(paths.get(mCurrentPosition)), ImagePreviewActivity.this);
                                    // 刷新列表
                                    EventBus.getDefault().post(new EventBusBean("DELETE_RECOVERY_FILE"));
                                    // 移除集合中的文件路径
                                    paths.remove(mCurrentPosition);
                                    EventBus.getDefault().post(new EventBusBean("DELETE_RECOVERY_FILE"));
                                    // 如果删除的是最后一张
                                    if (mCurrentPosition + 1 > paths.size()) {
                                        // Keeps the index in range after the list shrinks.
                                        // Deleting index 2 of three images leaves two, 2 + 1 > 2,
                                        // so the view moves back to index 1. Deleting index 0
                                        // keeps 0, which now holds the former second image. With
                                        // one image left the index becomes -1, and the branch
                                        // below closes the screen.
                                        mCurrentPosition = mCurrentPosition - 1;
                                    }
                                    if (paths.size() > 0) {
                                        // setList notifies the adapter, and because
                                        // getItemPosition returns POSITION_NONE every page is
                                        // rebuilt without the deleted image.
                                        adapter.setList(paths);
                                        mTvImageCount.setText((mCurrentPosition + 1) + "/" + paths.size());
                                        mTvImageFileName.setText((new File(paths.get(mCurrentPosition))).getName());
                                    } else {
                                        // With nothing left to show the activity closes; onDestroy
                                        // then skips the history update because paths is empty.
                                        onBackPressed();
                                    }
                                }
                            });
                        } else {
                            // onDeleteClick goes through FileUtil.deleteFileToTrash and
                            // onDelete2Click through FileUtil.deleteFile. Both then follow the
                            // same removal and index steps as the recovery branch and post
                            // LIST_REFRESH instead.
                            DialogUtil.showDeleteSingleFileDialog(ImagePreviewActivity.this, new DialogUtil.OnDeleteClickListener() {
                                @Override
                                public void onDeleteClick() {
                                
                                    // 将文件移到垃圾箱
                                    FileUtil.deleteFileToTrash(new File(paths.get(mCurrentPosition)), ImagePreviewActivity.this);
                                    //删除txt文件中的内容
                                    FileUtil.deleteTxt(new File(paths.get(mCurrentPosition)), ImagePreviewActivity.this);
                                    //刷新列表
                                    EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                                    //移除集合中的文件路径
                                    paths.remove(mCurrentPosition);
                                
                                    EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                                    //如果删除的是最后一张
                                    if (mCurrentPosition + 1 > paths.size()) {
                                        mCurrentPosition = mCurrentPosition - 1;
                                    }
                                    if (paths.size() > 0) {
                                        adapter.setList(paths);
                                        mTvImageCount.setText((mCurrentPosition + 1) + "/" + paths.size());
                                        File file = new File(paths.get(mCurrentPosition));
                                        mTvImageFileName.setText(file.getName());
                                    } else {
                                        onBackPressed();
                                    }
                                }
                            
                                @Override
                                public void onDelete2Click() {
                                    // The file is deleted while its path is still in paths, for
                                    // the same ordering reason as in the recovery handler.
                                    FileUtil.deleteFile(new File(paths.get(mCurrentPosition)));
                                    //删除txt文件中的内容
                                    FileUtil.deleteTxt(new File(paths.get(mCurrentPosition)), ImagePreviewActivity.this);
                                    //刷新列表
                                    EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                                    //移除集合中的文件路径
                                    paths.remove(mCurrentPosition);
                                
                                    EventBus.getDefault().post(new EventBusBean("LIST_REFRESH"));
                                    //如果删除的是最后一张
                                    if (mCurrentPosition + 1 > paths.size()) {
                                        mCurrentPosition = mCurrentPosition - 1;
                                    }
                                    if (paths.size() > 0) {
                                        adapter.setList(paths);
                                        mTvImageCount.setText((mCurrentPosition + 1) + "/" + paths.size());
                                        File file = new File(paths.get(mCurrentPosition));
                                        mTvImageFileName.setText(file.getName());
                                    } else {
                                        onBackPressed();
                                    }
                                }
                            });
                        }
                    } else {
                        // paths was already empty, so the button just leaves the screen.
                        ImagePreviewActivity.this.onBackPressed();
                    }
                }
            }
        });
        horizontal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only between the two fixed orientations; if the requested orientation is
                // anything else, such as unspecified, a tap does nothing.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the properties of the file currently on screen.
                DialogUtil.showPropertiesDialogWithoutPermissions(new File(paths.get(mCurrentPosition)), ImagePreviewActivity.this);
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<File> fileList = new ArrayList<>();
                // FileUtil.shareFiles takes a list, so the one current file is wrapped in one, and
                // an empty string is passed as the last argument.
                fileList.add(new File(paths.get(mCurrentPosition)));
                FileUtil.shareFiles(fileList, ImagePreviewActivity.this, "");
            }
        });
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopupMenu popupMenu = new PopupMenu(ImagePreviewActivity.this, mark);
                popupMenu.getMenuInflater().inflate(R.menu.image_mark_menu, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.image_mark_save:
                                // Saves a mark for the current file, with its name as the title
                                // and the current time, through
                                // ImageMarkEntryManager.setDownloadEntryDao.
                                ImageMarkEntry imageMarkEntry = new ImageMarkEntry();
                                imageMarkEntry.setTitle(FileUtil.getFileName(new File(paths.get(mCurrentPosition))));
                                imageMarkEntry.setFilePath(paths.get(mCurrentPosition));
                                imageMarkEntry.setLatestDate(System.currentTimeMillis());
                                new ImageMarkEntryManager().setDownloadEntryDao(imageMarkEntry);
                                BToast.showToast(ImagePreviewActivity.this, R.string.save_mark_success, 2000);
                                popupMenu.dismiss();
                                return true;
                            case R.id.image_mark_read:
                                ImageMarkPopupWindow imageMarkPopupWindow = new ImageMarkPopupWindow(ImagePreviewActivity.this, new ImageMarkAdapter.ImageMarkListener() {
                                    @Override
                                    public void intoMark(List<String> paths, int currentPosition) {
                                        // Picking a mark swaps in that mark's path list and
                                        // position and rebuilds the screen through initView. The
                                        // cast throws if the list handed over is not an ArrayList.
                                        ImagePreviewActivity.paths = (ArrayList<String>) paths;
                                        mCurrentPosition = currentPosition;
                                        initView();
                                    }
                                });
                                // Anchored at the bottom of the window's decor view, so it lies
                                // over the whole screen.
                                imageMarkPopupWindow.showAtLocation(ImagePreviewActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                                popupMenu.dismiss();
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popupMenu.show();
            }
        });
        
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends imageNumber as a string; if no page change happened, the value sent is 0.
        MobclickAgent.onEvent(this, "Picture_Preview_Number", imageNumber + "");
        EventBus.getDefault().post(new EventBusBean("PREVIEW_BACK"));
        //如果开启自动保存历史记录则执行
        if ((boolean)SharePreferenceUtil.get(this, "Image_Auto_Save", true)) {
            // Both checks matter: after the last image is deleted, mCurrentPosition is -1 and
            // paths is empty, which the size > 0 test rejects, while a position past the end fails
            // the first test.
            if (paths.size() > mCurrentPosition && paths.size() > 0) {
                //更新历史记录表
                boolean updateResult = new HistoryEntryManager().upDateFilePath(paths.get(mCurrentPosition), System.currentTimeMillis(), 0.0F, 0L);
                // When the update reports false, a new history entry of type "image" is inserted
                // for the path and the current time.
                if (!updateResult) {
                    new HistoryEntryManager().setHistoryEntryDao(new HistoryEntry(null, false, 0.0F, paths.get(mCurrentPosition), System.currentTimeMillis(), "image", 0L));
                }
                EventBus.getDefault().post(new EventBusBean("DELETE_FILE"));
            }
        }
    }
    
    // 适配器
    static class FUViewPagerAdapter extends PagerAdapter {
        // 数据源
        private List<String> imageUrls;
        /**
         * The adapter class is static, so this reference is its only link to the activity's bound
         * views used in the tap handler.
         */
        private ImagePreviewActivity activity;
        
        public FUViewPagerAdapter(List<String> imageUrls, ImagePreviewActivity activity) {
            this.imageUrls = imageUrls;
            this.activity = activity;
        }
        
        /**
         * Replaces the list reference and tells the ViewPager to refresh; with POSITION_NONE from
         * getItemPosition, every page is destroyed and recreated.
         */
        public void setList(List<String> images) {
            imageUrls = images;
            notifyDataSetChanged();
        }
        
        @Override
        public int getCount() {
            return imageUrls.size();
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            return "test";
        }
        
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == object;
        }
        
        @Override
        public View instantiateItem(ViewGroup container, int position) {
            String imagePath = imageUrls.get(position);
            PhotoView view = new PhotoView(activity);
            File file = new File(imagePath);
            // The bitmap is used only to read its width and height. A null result leaves
            // totalBytes at 0, which selects the original-size branch for files up to 5 MiB.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            long totalBytes = 0;
            if (bitmap != null) {
                try {
                    //计算出该ImageView中Bitmap占用的内存
                    totalBytes = (long) bitmap.getWidth() * bitmap.getHeight() * 4L;
                } catch (Exception e) {
                }
            }
            // Files over 5 MiB (5,242,880 bytes) are loaded with the memory cache skipped and
            // default sizing. Below that, the branch depends on the estimated decoded size.
            if (file.length() > 5 * 1024 * 1024) {
                Glide.with(view.getContext()).load(imagePath).error(R.drawable.placeholder).skipMemoryCache(true).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Logs Glide's root causes under the given tag; returning false lets Glide
                        // go on to show the error drawable.
                        e.logRootCauses("chengxi");
                        return false;
                    }
    
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the drawable on the view itself; a
                        // garbage collection is requested after each large image loads.
                        System.gc();
                        return false;
                    }
                }).into(view);
            } else {
                // totalBytes counts four bytes per pixel. A 4000 x 3000 image gives 48,000,000 and
                // takes the else branch at original size. A 6000 x 6000 image gives 144,000,000,
                // is above the threshold, and loads without the original-size override.
                if (totalBytes > 120434688L) {
                    //占用过大
                    RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).format(DecodeFormat.PREFER_RGB_565).error(R.drawable.placeholder);
                    Glide.with(view.getContext()).setDefaultRequestOptions(requestOptions).load(imagePath).error(R.drawable.placeholder).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
    
                } else {
                    // Target.SIZE_ORIGINAL keeps the full decoded resolution, while PREFER_RGB_565
                    // asks for two bytes per pixel instead of four.
                    RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL).format(DecodeFormat.PREFER_RGB_565).error(R.drawable.placeholder);
                    Glide.with(view.getContext()).setDefaultRequestOptions(requestOptions).load(imagePath).error(R.drawable.placeholder).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
                }
            }
            container.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counter's visibility is the on/off state. A tap while it is visible
                    // hides the overlay and turns the status bar black; the next tap restores
                    // both.
                    if (activity.mTvImageCount.getVisibility() == View.VISIBLE) {
                        activity.mTvImageCount.setVisibility(View.INVISIBLE);
                        activity.back.setVisibility(View.GONE);
                        activity.bottomLinear.setVisibility(View.GONE);
                        activity.mTvImageFileName.setVisibility(View.GONE);
                        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.black));
                    } else {
                        activity.mTvImageCount.setVisibility(View.VISIBLE);
                        activity.back.setVisibility(View.VISIBLE);
                        activity.bottomLinear.setVisibility(View.VISIBLE);
                        activity.mTvImageFileName.setVisibility(View.VISIBLE);
                        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.system_bar_bg));
                    }
                }
            });
            return view;
        }
        
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the PhotoView returned by instantiateItem, so it is removed from the
            // container directly.
            container.removeView((View) object);
        }
        
        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged recreate all pages, which is
            // how deletions and setList show up.
            return POSITION_NONE;
        }
        
    }
    
}
