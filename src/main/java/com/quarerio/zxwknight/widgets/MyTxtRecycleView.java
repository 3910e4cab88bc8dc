/*
 * Turns a book's paragraphs into page strings for a vertical RecyclerView, maps paragraph indexes
 * back to chapters, and watches touches and scrolls. getPageList must run first, because it stores
 * the chapter list and paragraph counts that the chapter lookups and getmPageParagraphNumber read.
 * Taps in a central band that do not move sideways are reported to the registered listener as
 * center clicks, and scroll events are forwarded to it too. Downward scrolling adds up while no
 * reward is held; once the total passes fifteen view heights at rest, a reward dialog opens,
 * unless the stored VIP flag grants the reward at once.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetec.txtreaderlib.interfaces.IChapter;
import com.eltetec.txtreaderlib.main.ParagraphData;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.BuyActivity;
import com.quarerio.zxwknight.application.advertiseUtil.OnReaderAdClickListener;
import com.quarerio.zxwknight.utils.AdvertiseUtilManager;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyTxtRecycleView extends RecyclerView {
    private Context mContext;
    private OnTouchOrScrollListener mOnTouchOrScrollListener;
    private LinearLayoutManager mLinearLayoutManager;
    private String TAG = "MyTxtRecycleView";
    /**
     * Set on each ACTION_DOWN inside the center band and cleared by sideways movement there; read
     * on ACTION_UP to decide whether to report a center click.
     */
    private Boolean isCenterTouchClick = true;
    private PointF pointF = new PointF();
    private int mPageParagraphNumber;
    private List<IChapter> mIChapter = new ArrayList<>();
    private int mTotalParagraphNumber;
    /**
     * Pixels of downward scrolling counted while isReward is false; compared with fifteen view
     * heights when scrolling stops.
     */
    private int mScrollDistance = 0;
    /**
     * Once true, onScrolled stops counting and onScrollStateChanged no longer opens the reward
     * dialog.
     */
    private boolean isReward = false;
    private ProgressDialog loadingDialog;

    public MyTxtRecycleView(Context context) {
        super(context);
        mContext = context;
    }

    public MyTxtRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MyTxtRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Must be called before getLinearLayoutManager, which returns null until then.
     */
    public void setLinearLayoutManager() {
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.setLayoutManager(mLinearLayoutManager);
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return mLinearLayoutManager;
    }


    /**
     * 获取分页数据列表，默认分为章节个数，如果每章节段落数大于100段，则重新分配
     *
     */

    public List<String> getPageList(List<IChapter> iChapter, ParagraphData data) {
        // Replaces any chapters stored by an earlier call, so the chapter lookups always use the
        // list from the latest pagination.
        mIChapter.clear();
        mIChapter.addAll(iChapter);

        List<String> pageList = new ArrayList<>();
        int mChapterNumber = iChapter.size();

        // With no chapters the text counts as one chapter, so it becomes a single page unless the
        // 100-paragraph cap below splits it.
        if (0 == mChapterNumber) {
            mChapterNumber = 1;
        }
        mTotalParagraphNumber = data.getParagraphNum();
        // An empty book gives an empty list and leaves mPageParagraphNumber as the previous call
        // set it.
        if (0 == mTotalParagraphNumber) {
            return pageList;
        }

        // Integer division; for example 350 paragraphs in 2 chapters gives 175 paragraphs per
        // page.
        mPageParagraphNumber = mTotalParagraphNumber / mChapterNumber;

        // Pages over 100 paragraphs are capped at 100, and the page count is recomputed in whole
        // hundreds: 350 / 100 = 3.
        if (mPageParagraphNumber > 100) {
            mChapterNumber = mTotalParagraphNumber / 100;
            mPageParagraphNumber = 100;
        }

        //分页个数（没有章节的按照100段一个章节分）
        int remainder = mTotalParagraphNumber - mChapterNumber * mPageParagraphNumber;
        // Continuing the example: remainder = 350 - 3 * 100 = 50, so 3 + 50/100 = 3 pages, and the
        // non-zero 50 % 100 adds a fourth. The pages hold paragraphs 0-99, 100-199, 200-299 and
        // 300-349.
        int mPageNumber = mChapterNumber + remainder / mPageParagraphNumber;
        // Uncapped case: 10 paragraphs in 3 chapters gives 3 per page and remainder 1, so 3 + 1/3
        // = 3 pages, plus one for 1 % 3, and the fourth page holds only paragraph 9.
        if (remainder % mPageParagraphNumber != 0) {
            mPageNumber++;
        }

        // Page i takes paragraphs from mPageParagraphNumber * i up to but not including the next
        // page's start, stopping at the last paragraph; each paragraph ends with a newline.
        for (int i = 0; i < mPageNumber; i++) {
            int startParagraph = mPageParagraphNumber * i;
            String sumChapterStr = "";
            while (startParagraph < mPageParagraphNumber * (i + 1) && startParagraph < mTotalParagraphNumber) {
                String chapterStr = data.getParagraphStr(startParagraph);
                sumChapterStr = sumChapterStr + chapterStr + "\n";
                startParagraph++;
            }
            pageList.add(sumChapterStr);
        }

        return pageList;
    }

    public List<IChapter> getIChapter() {
        return mIChapter;
    }

    public int getTotalParagraphNumber() {
        return mTotalParagraphNumber;
    }

    /**
     * 获取段落的所属的章节
     *
     */

    public IChapter getRvChapterFromParagraphIndex(int paragraphIndex) {
        // An empty chapter list makes the result null.
        if (null != mIChapter && mIChapter.size() > 0) {

            // Indexes at or past the total map to the last chapter, and indexes up to 1 map to the
            // first chapter without a range check; any other index takes the first chapter whose
            // inclusive range contains it, or null if none does.
            if (paragraphIndex >= mTotalParagraphNumber) {
                return mIChapter.get(mIChapter.size() - 1);
            } else if (paragraphIndex <= 1) {
                return mIChapter.get(0);
            } else {
                for (IChapter chapter : mIChapter) {
                    int startParagraphPos = chapter.getStartParagraphIndex();
                    int endParagraphPos = chapter.getEndParagraphIndex();
                    if (paragraphIndex >= startParagraphPos && paragraphIndex <= endParagraphPos) {
                        return chapter;
                    }
                }
            }
        }
        return null;
    }


    public String getChapterTitle(int paragraphIndex) {
        String title;
        IChapter chapter = getRvChapterFromParagraphIndex(paragraphIndex);

        if (null != chapter && mIChapter.size() > 0) {
            title = chapter.getTitle();
        } else {
            // With no matching chapter, the title falls back to the bookmark string resource.
            title = mContext.getString(R.string.txt_reader_bookmark_);
        }

        return title;
    }

    public int getmPageParagraphNumber() {
        return mPageParagraphNumber;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Every touch is intercepted, so child item views never receive touch events and all
        // gestures go to onTouchEvent below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Example: a width of 1000 gives a band 350 wide, so left_htf = 325, rit_htf = 675, and x
        // must be strictly between them.
        int htf = (int) (this.getWidth() * 0.35f);//TXT中间点可交互的区域宽度
        int left_htf = this.getWidth() / 2 - htf / 2;//最小x
        int rit_htf = left_htf + htf;//最大x
        int x = (int) e.getX();//当前触点的x
        // Touches outside the band skip the click logic, but every event still goes to super for
        // scrolling.
        if (x > left_htf && x < rit_htf) {//触点在中间区域
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN://按下
                    isCenterTouchClick = true;
                    pointF.set(e.getX(), e.getY());
                    break;
                case MotionEvent.ACTION_UP://抬起
                    // MOVE events outside the band are never checked, so only sideways movement
                    // inside the band cancels the click.
                    if (isCenterTouchClick) {
                        if (null != mOnTouchOrScrollListener) {
                            mOnTouchOrScrollListener.onCenterTouchClick();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (isRelMove(pointF, e)) {
                        isCenterTouchClick = false;
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }


    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (RecyclerView.SCROLL_STATE_IDLE == state) {
            if (null != mOnTouchOrScrollListener) {
                mOnTouchOrScrollListener.onScrollStateChanged();
            }
            // Example: at a height of 2000 the total must exceed 30000. The total is not reset
            // here; only the dialog's cancel and video options and an ad error reset it.
            if (mScrollDistance > 15*getHeight() && !isReward) {
                showTxtVideoDialog();
            }
        }
    }

    /**
     * 通知滑动监听，并在未获得奖励时累计向下滑动的距离
     *
     * @param dx x滑动距离
     * @param dy y滑动距离
     */

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (null != mOnTouchOrScrollListener) {
            mOnTouchOrScrollListener.onScrolled(dx, dy);
        }
        // Only positive dy is counted, so scrolling back up never lowers the total.
        if (dy > 0 && !isReward) {
            mScrollDistance += dy;
        }
    }

    private boolean isRelMove(PointF point, MotionEvent e) {
        // Any nonzero horizontal change counts as movement, so a purely vertical drag still counts
        // as a click.
        if (e.getAction() == MotionEvent.ACTION_MOVE && Math.abs(e.getX() - point.x) > 0) {
            return true;
        }
        return false;
    }


    public void setOnCenterTouchListener(OnTouchOrScrollListener onCenterTouchListener) {
        mOnTouchOrScrollListener = onCenterTouchListener;
    }

    public interface OnTouchOrScrollListener {
        void onCenterTouchClick();

        void onScrolled(int dx, int dy);

        void onScrollStateChanged();
    }

    private void showTxtVideoDialog() {
        // A VIP user gets the reward at once and never sees the dialog. Option 0 logs the cancel,
        // requests the reader splash ad and resets the distance; option 2 opens BuyActivity with
        // its source extra; option 3 resets the distance and may load the video ad.
        boolean vip_status = (boolean) SharePreferenceUtil.get(mContext, "is_vip", false);
        if (vip_status) {
            isReward = true;
        } else {
            //显示看视频话框
            UZPopupDialog dialog = new UZPopupDialog(mContext,
                    R.style.ZipDialog, "", "reader");
            dialog.show();

            dialog.setOnZipClickListener(new UZPopupDialog.OnClickListener() {
                @Override
                public void onClick(int id) {
                    if (id == 0) {
                        MobclickAgent.onEvent(mContext, "Cancel_Reader_Reward_Alert");
                        dialog.dismiss();
                        // The cast requires the view to have been created with an Activity
                        // context.
                        new AdvertiseUtilManager().InsertReaderSplashAd((Activity) mContext);
                        mScrollDistance = 0;
                    } else if (id == 2) {
                        MobclickAgent.onEvent(mContext, "Enter_VIP_Page", "Enter_Reader");
                        Intent intent = new Intent(mContext, BuyActivity.class);
                        intent.putExtra("BayActivity_source", "Enter_Reader");
                        mContext.startActivity(intent);
                        dialog.dismiss();
                    } else if (id == 3) {
                        mScrollDistance = 0;
                        boolean isFastClickPlay = FileUtil.isFastDoubleClick();
                        // The loading dialog and the video request happen only when
                        // FileUtil.isFastDoubleClick returns true.
                        if (isFastClickPlay) {
                            MobclickAgent.onEvent(mContext, "Show_Reader_Reward_Alert");
                            loadingDialog = new ProgressDialog(mContext);
                            loadingDialog.setTitle(R.string.loading_advertisement_title);
                            loadingDialog.setMessage(mContext.getString(R.string.loading_advertisement_text));
                            loadingDialog.setCanceledOnTouchOutside(false);
                            // The loading dialog cannot be dismissed by the user, so only the ad
                            // callbacks loadSuccesss and error close it.
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();
                            dialog.dismiss();
                            loadVideoAd();
                        }
                    }
                }
            });
        }
    }

    private void loadVideoAd() {
        // Clears the reward before the request. The finish callback sets it, which stops distance
        // counting and the dialog; error clears it again and resets the distance so counting
        // restarts from zero.
        isReward = false;
        boolean vip_status = (boolean) SharePreferenceUtil.get(mContext, "is_vip", false);
        if (vip_status) {
            return;
        }
        new AdvertiseUtilManager().readerVideoAd((Activity) mContext, new OnReaderAdClickListener() {
            @Override
            public void loadSuccesss() {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void finish() {
                isReward = true;
            }

            @Override
            public void error() {
                isReward = false;
                mScrollDistance = 0;
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void close() {

            }
        });
    }
}
