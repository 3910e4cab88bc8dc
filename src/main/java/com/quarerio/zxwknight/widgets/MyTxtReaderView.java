/*
 * Text reader view that extends the library TxtReaderView with chapter lookup by progress or
 * paragraph, tap-zone paging, a single edge toast per drag, and a reward prompt after repeated
 * page turns. Taps outside text selection are split into left, center and right zones: the center
 * goes to the center-area listener, and the sides turn pages unless the listener consumed the tap.
 * Forward page animations count toward a threshold of 15; for users without the VIP flag, reaching
 * it opens a dialog offering an ad, a purchase page or a reward video, with pageTurnCount and
 * isReward carrying this state between calls. Style and text-size changes are saved, the page
 * cache is marked for refresh, and a library task redraws the pages, finishing in
 * actionLoadListener.
 */
package com.quarerio.zxwknight.widgets;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.eltetec.txtreaderlib.interfaces.ICenterAreaClickListener;
import com.eltetec.txtreaderlib.interfaces.IChapter;
import com.eltetec.txtreaderlib.interfaces.ILoadListener;
import com.eltetec.txtreaderlib.interfaces.IReaderViewDrawer;
import com.eltetec.txtreaderlib.main.LoadListenerAdapter;
import com.eltetec.txtreaderlib.main.NormalPageDrawer;
import com.eltetec.txtreaderlib.main.TxtConfig;
import com.eltetec.txtreaderlib.main.TxtReaderBaseView;
import com.eltetec.txtreaderlib.main.TxtReaderView;
import com.eltetec.txtreaderlib.tasks.DrawPrepareTask;
import com.eltetec.txtreaderlib.tasks.TxtConfigInitTask;
import com.eltetec.txtreaderlib.utils.TxtBitmapUtil;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.BuyActivity;
import com.quarerio.zxwknight.application.advertiseUtil.OnReaderAdClickListener;
import com.quarerio.zxwknight.utils.AdvertiseUtilManager;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MyTxtReaderView extends TxtReaderView{
    private Context context;
    private String TAG = "MyTxtReaderView";
    private ICenterAreaClickListener centerAreaClickListener;
    /**
     * True until an edge toast is shown during a drag, so each gesture shows at most one toast.
     * onActionUp sets it back to true.
     */
    private boolean edgeToastEnabled = true;
    /**
     * Created lazily by getDrawer and reused for every later page animation.
     */
    private IReaderViewDrawer drawer = null;
    private ProgressDialog loadingDialog;
    /**
     * Passed to UZPopupDialog when the reward prompt opens.
     */
    private String filePath = "";
    /**
     * Counts forward page animations since the last reset. Reaching 15 triggers the reward prompt
     * while isReward is false.
     */
    private int pageTurnCount = 0;
    /**
     * Set to true by the VIP check or by a finished reward video; once true, no further prompts
     * appear.
     */
    private boolean isReward = false;

    public MyTxtReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyTxtReaderView(Context context) {
        super(context);
        this.context = context;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public IChapter getChapterFromProgress(int progress){
        final List<IChapter> chapters = getChapters();
        if (chapters != null && chapters.size() > 0){
            // Out-of-range progress is clamped to 0–100 before the conversion.
            if (progress < 0){
                progress = 0;
            }
            if (progress > 100){
                progress = 100;
            }
            int number = (int) ((progress / 100F) * readerContext.getParagraphData().getCharNum());
            int paragraphNum = readerContext.getParagraphData().getParagraphNum();
            int paraIndex = readerContext.getParagraphData().findParagraphIndexByCharIndex(number);
            // Progress 100, or a paragraph index at or past the end, always maps to the last
            // chapter. The end index is exclusive, so the range loop below could not return it.
            if (progress == 100 || paraIndex >= paragraphNum){
                return chapters.get(chapters.size() - 1);
            }
            Log.d("getChapterFromProgress", "---" + paraIndex);
            // Paragraph index 0 or 1 always maps to the first chapter.
            if (paraIndex <= 1){
                return chapters.get(0);
            }
            for (IChapter item : chapters){
                int start = item.getStartParagraphIndex();
                int end = item.getEndParagraphIndex();
                if (paraIndex >= start && paraIndex < end){
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as getChapterFromProgress, but it takes a paragraph index directly. A negative
     * index falls into the index <= 1 branch and returns the first chapter.
     */
    public IChapter getChapterFromParagraphIndex(int index){
        final List<IChapter> chapters = getChapters();
        if (chapters != null && chapters.size() > 0){
            int paragraphNum = readerContext.getParagraphData().getParagraphNum();

            if (index >= paragraphNum){
                return chapters.get(chapters.size() - 1);
            }
            Log.d("getChapterFromProgress", "---" + index);
            if (index <= 1){
                return chapters.get(0);
            }
            for (IChapter item : chapters){
                int start = item.getStartParagraphIndex();
                int end = item.getEndParagraphIndex();
                if (index >= start && index < end){
                    return item;
                }
            }
        }
        return null;
    }

    @Override
    public void setOnCenterAreaClickListener(ICenterAreaClickListener centerAreaClickListener) {
        this.centerAreaClickListener = centerAreaClickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A tap during text selection or handle dragging ends the selection: the view returns to
        // Normal mode, releases the slider, redraws and consumes the tap without turning a page.
        if (CurrentMode == TxtReaderBaseView.Mode.PressSelectText
                || CurrentMode == TxtReaderBaseView.Mode.SelectMoveForward
                || CurrentMode == TxtReaderBaseView.Mode.SelectMoveBack) {
            CurrentMode = TxtReaderBaseView.Mode.Normal;
            onReleasedSlider();
            invalidate();
            return true;
        }
        if (dealCenterClickAndDoChangePage(e)){
            return true;
        }
        return false;
    }

    /**
     * Splits the view width into zones using CenterClickArea, clamped to [0, 1]. For example,
     * width 1080 with scale 0.3 gives centerWidth 324, leftPos 378 and rightPos 702. Then x < 378
     * means previous page, x > 702 means next page, and 378 < x < 702 means center. A tap exactly
     * at 378 or 702 falls in no zone and does nothing. The method only acts in Normal mode after
     * the reader context has finished initialising.
     */
    private boolean dealCenterClickAndDoChangePage(MotionEvent e){
        if (CurrentMode == TxtReaderBaseView.Mode.Normal && readerContext.InitDone()) {
            float clickScale = readerContext.getTxtConfig().CenterClickArea;
            if (clickScale < 0) clickScale = 0.0f;
            if (clickScale > 1) clickScale = 1.0f;

            int centerWidth = (int) (getWidth() * clickScale);
            int leftPos = getWidth() / 2 - centerWidth / 2;
            int centerHeight = getHeight() / 2;
            int rightPos = leftPos + centerWidth;
            int x = (int) e.getX();
            float y = e.getY();
            boolean isPreArea = x < leftPos;
            boolean isNextArea = x > rightPos;
            boolean isValidTouch = false;
            boolean isCenterArea = false;
            if (x > leftPos && x < rightPos) {
                isCenterArea = true;
            }

            // The listener's return value decides whether the tap is consumed. Without a listener,
            // isValidTouch stays false, so side taps always turn pages.
            if (isCenterArea) { // 处理中间点击事件
                if (centerAreaClickListener != null) {
                    isValidTouch = centerAreaClickListener.onCenterClick(clickScale);
                }
            } else {
                if (centerAreaClickListener != null) {
                    isValidTouch = centerAreaClickListener.onOutSideCenterClick(clickScale);
                }
            }
            if (!isValidTouch) {
                if (isPreArea && !this.isFirstPage()) { // 上一页
                    // Fakes a 15-pixel drag starting from the relevant edge before turning the
                    // page and starting the animation. No page turn happens on the first page
                    // going back or the last page going forward.
                    mDown.x = 0;
                    mTouch.x = mDown.x + 15;
                    tryDoPagePre();
                    this.startPagePreAnimation();
                    return true;
                } else if (isNextArea && !this.isLastPage()) { // 下一页
                    mDown.x = getWidth();
                    mTouch.x = mDown.x - 15;
                    tryDoPageNext();
                    this.startPageNextAnimation();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onPageMove(MotionEvent event) {
        mTouch.x = event.getX();
        mTouch.y = event.getY();
        checkMoveState();
        // When a drag goes back from the first page or forward from the last, a toast is shown
        // once, and that move step returns without invalidate, so the view is not redrawn for it.
        if (edgeToastEnabled) {
            if (this.getMoveDistance() > 0 && this.isFirstPage()) {
                edgeToastEnabled = false;
                BToast.showToast(context, context.getString(R.string.browser_toast_text1),2000);
                return;
            }
            if (this.getMoveDistance() < 0 && this.isLastPage()) {
                edgeToastEnabled = false;
                BToast.showToast(context, context.getString(R.string.browser_toast_text2),2000);
                return;
            }
        }
        invalidate();
    }

    @Override
    protected void onActionUp(MotionEvent event) {
        // Re-arms the edge toast and lets the page-up animation finish the drag, but only in
        // Normal mode.
        if (CurrentMode == Mode.Normal) {
            edgeToastEnabled = true;
            startPageUpAnimation(event);
        }
    }

    @Override
    protected void startPagePreAnimation() {
        getDrawer().startPagePreAnimation();
    }

    @Override
    protected void startPageNextAnimation() {
        // Every forward animation counts, whether it comes from a tap or from the base class. Once
        // the count reaches 15, each further forward turn calls setTxtVideoDialog again until the
        // count is reset or isReward becomes true.
        pageTurnCount++;
        if (pageTurnCount >= 15 && !isReward){
            setTxtVideoDialog();
        }
        getDrawer().startPageNextAnimation();
    }

    private IReaderViewDrawer getDrawer(){
        if (drawer == null){
            drawer = new NormalPageDrawer(this, readerContext, mScroller);
        }
        return drawer;
    }

    /**
     * Reads the is_vip preference, which defaults to false. VIP users only get isReward set, which
     * stops all later prompts. For others, the dialog's Type 0 logs a cancel event, shows an
     * inserted ad and resets the count; Type 2 opens BuyActivity with its source extra and leaves
     * the count as it is; Type 3 resets the count and starts the video ad flow. The context must
     * be an Activity for the ad calls to work.
     */
    private void setTxtVideoDialog(){
        boolean vip = (boolean) SharePreferenceUtil.get(context, "is_vip",false);
        if (!vip) {
            UZPopupDialog dialog = new UZPopupDialog(context, R.style.ZipDialog, filePath, "reader");
            dialog.show();
            dialog.setOnZipClickListener(new UZPopupDialog.OnClickListener() {
                @Override
                public void onClick(int Type) {
                    if (Type == 0) {
                        MobclickAgent.onEvent(context,"Cancel_Reader_Reward_Alert");
                        dialog.dismiss();
                        AdvertiseUtilManager advertiseUtilManager = new AdvertiseUtilManager();
                        advertiseUtilManager.InsertReaderSplashAd((Activity) context);
                        pageTurnCount = 0;
                    } else if (Type == 2) {
                        MobclickAgent.onEvent(context, "Enter_VIP_Page", "Enter_Reader");
                        Intent intent = new Intent(context, BuyActivity.class);
                        intent.putExtra("BayActivity_source", "Enter_Reader");
                        context.startActivity(intent);
                        dialog.dismiss();
                    } else if (Type == 3) {
                        pageTurnCount = 0;
                        // The loading dialog and video load run only when
                        // FileUtil.isFastDoubleClick() returns true; the count is reset either
                        // way.
                        if (FileUtil.isFastDoubleClick()) {
                            MobclickAgent.onEvent(context,"Show_Reader_Reward_Alert");
                            loadingDialog = new ProgressDialog(context);
                            loadingDialog.setTitle(R.string.loading_advertisement_title);
                            loadingDialog.setMessage(context.getString(R.string.loading_advertisement_text));
                            loadingDialog.setCanceledOnTouchOutside(false);
                            // The loading dialog cannot be cancelled by the user; it is closed
                            // only by the ad's loadSuccesss or error callback.
                            loadingDialog.setCancelable(false);
                            loadingDialog.show();
                            dialog.dismiss();
                            loadVideoAd();
                        }
                    }
                }
            });
        } else {
            isReward = true;
        }
    }

    /**
     * 设置背景色和文字色
     */
    @Override
    public void setStyle(int bgColor, int textColor) {
        super.setStyle(bgColor, textColor);

        // The progress is saved before the bitmaps and pages are rebuilt, so the reader position
        // survives the redraw.
        saveProgress();

        TxtConfig.saveTextColor(getContext(),textColor);
        TxtConfig.saveBackgroundColor(getContext(),bgColor);
        this.readerContext.getTxtConfig().textColor = textColor;
        this.readerContext.getTxtConfig().backgroundColor = bgColor;

        // The old background bitmap is recycled before a replacement is made. A new one is created
        // only when the page size is known, so with a zero-size page only super.setStyle takes
        // effect.
        if (readerContext.getBitmapData().getBgBitmap() != null) {
            readerContext.getBitmapData().getBgBitmap().recycle();
        }

        int width = this.readerContext.getPageParam().PageWidth;
        int height = this.readerContext.getPageParam().PageHeight;
        if (width > 0 && height > 0) {
            try {
                Bitmap bitmap = TxtBitmapUtil.createBitmap(bgColor, width, height);
                this.readerContext.getBitmapData().setBgBitmap(bitmap);
            }catch (Exception e){

            }
            // Marks the three cached pages for redraw, then DrawPrepareTask rebuilds them and
            // reports to actionLoadListener.
            this.refreshTag(1, 1, 1);
            new DrawPrepareTask().Run(actionLoadListener, readerContext);
        }
    }

    /**
     * Shared by setStyle and customReload. On success it rechecks the move state, redraws, and
     * posts a progress update for the middle page to the view's message queue, so it runs after
     * the current frame work.
     */
    private ILoadListener actionLoadListener = new LoadListenerAdapter() {
        @Override
        public void onSuccess() {
            checkMoveState();
            postInvalidate();
            post(new Runnable() {
                @Override
                public void run() {
                    onPageProgress(MyTxtReaderView.this.readerContext.getPageData().MidPage());
                }
            });
        }
    };

    /**
     * Saves the progress, marks all three cached pages as stale, and runs TxtConfigInitTask with
     * the shared listener. Nothing is reloaded until the page has a non-zero size.
     */
    public void customReload() {
        this.saveProgress();

        readerContext.getPageData().refreshTag[0] = 1;
        readerContext.getPageData().refreshTag[1] = 1;
        readerContext.getPageData().refreshTag[2] = 1;

        int width = this.readerContext.getPageParam().PageWidth;
        int height = this.readerContext.getPageParam().PageHeight;
        if (width > 0 && height > 0) {
            new TxtConfigInitTask().Run(actionLoadListener, readerContext);
        }
    }

    @Override
    public void setTextSize(int size) {
        TxtConfig txtConfig = this.readerContext.getTxtConfig();
        // The new size is stored before customReload runs, so the reload starts only after the
        // setting is saved.
        TxtConfig.saveTextSize(getContext(),size);
        customReload();
    }

    private void loadVideoAd(){
        // Cleared first, so prompts can return if the video does not finish; only the finish
        // callback sets it back to true.
        isReward = false;
        boolean vip = (boolean) SharePreferenceUtil.get(context, "is_vip",false);
        if (!vip) {
            AdvertiseUtilManager advertiseUtilManager = new AdvertiseUtilManager();
            advertiseUtilManager.readerVideoAd((Activity) context, new OnReaderAdClickListener() {
                @Override
                public void loadSuccesss() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void finish() {
                    isReward = true;
                }

                // A failed load resets the page count and closes the loading dialog, so the next
                // prompt needs another 15 forward turns.
                @Override
                public void error() {
                    isReward = false;
                    pageTurnCount = 0;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void close() {

                }
            });
        }
    }
}
