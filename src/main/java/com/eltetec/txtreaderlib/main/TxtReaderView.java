/*
 * Shows a text file as turnable pages and keeps the reading place. Loading runs on a worker
 * thread: readerContext reads the file and the saved record, then the main thread sets the start
 * place and waits in initWhenReady until the view has a size. After that TxtConfigInitTask lays
 * out and draws the pages. Drags and taps set moveDirection, and animateTo runs mScroller, which
 * computeScroll copies into mTouch. endAnimation then turns the page data and redraws through
 * DrawPrepareTask. Jumps by progress, paragraph or chapter all go through PageData.loadFrom, and
 * redrawListener reports the new progress after each redraw.
 */
package com.eltetec.txtreaderlib.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.eltetec.txtreaderlib.bean.FileReadRecordBean;
import com.eltetec.txtreaderlib.bean.TxtChar;
import com.eltetec.txtreaderlib.bean.TxtFileMsg;
import com.eltetec.txtreaderlib.bean.TxtLine;
import com.eltetec.txtreaderlib.bean.TxtMsg;
import com.eltetec.txtreaderlib.bean.TxtPage;
import com.eltetec.txtreaderlib.interfaces.ICenterAreaClickListener;
import com.eltetec.txtreaderlib.interfaces.IChapter;
import com.eltetec.txtreaderlib.interfaces.ILoadListener;
import com.eltetec.txtreaderlib.interfaces.IPageChangeListener;
import com.eltetec.txtreaderlib.interfaces.IReaderViewDrawer;
import com.eltetec.txtreaderlib.tasks.DrawPrepareTask;
import com.eltetec.txtreaderlib.tasks.TxtConfigInitTask;
import com.eltetec.txtreaderlib.utils.TxtBitmapUtil;

import java.util.List;

/**
 * Paged text reader: loads a text file, shows it a page at a time, turns pages by drag or tap
 * with a slide (translate) or cover animation, jumps to a progress, paragraph or chapter, and
 * keeps the reading place per file hash in FileReadRecordDB.
 */
public class TxtReaderView extends TxtReaderBaseView {
    /**
     * Length of a page-turn animation in milliseconds, used both for the Scroller and for the
     * fallback that ends the turn.
     */
    private static final int DURATION = 400;
    /**
     * Bound to the main looper, so posted loading results and the end of an animation run on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IReaderViewDrawer drawer;
    private IPageChangeListener pageChangeListener;
    private ICenterAreaClickListener centerAreaClickListener;
    /** A loaded file waiting for the view to get its size. */
    private ILoadListener pendingListener;
    /** Page being revealed by the current move, and the turn the running animation ends in. */
    int moveDirection = NONE;
    private int turning = NONE;
    private boolean animating;

    public TxtReaderView(Context context) {
        super(context);
    }

    public TxtReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private IReaderViewDrawer drawer() {
        // Created lazily on first use with the shared readerContext and mScroller, so every later
        // move and animation goes through the same drawer.
        if (drawer == null) drawer = new NormalPageDrawer(this, readerContext, mScroller);
        return drawer;
    }

    /**
     * Reads the file off the main thread, then shows it from its saved place. onFail is called on
     * the loading thread, onSuccess on the main thread once the pages are drawn.
     */
    public void loadTxtFile(final String path, final ILoadListener listener) {
        // Clears the previous file's state before the new one is read, so a draw during loading
        // does not use stale pages.
        readerContext.Clear();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A non-null message means the load failed; in that case no record is read and the
                // view is not initialised.
                TxtMsg msg = readerContext.load(path);
                if (msg != null) {
                    listener.onFail(msg);
                    return;
                }
                FileReadRecordBean record = null;
                try {
                    // A missing or unreadable record is not fatal: onMessage reports it and the
                    // file opens at its start.
                    record = new FileReadRecordDB(getContext()).getRecordByHashName(readerContext.getFileMsg().FileHashName);
                } catch (Exception e) {
                    listener.onMessage("no saved progress: " + e);
                }
                // Copied to a final local so the main-thread Runnable can capture it.
                final FileReadRecordBean saved = record;
                // Page data and view state are touched only on the main thread, so the start place
                // and the init step are posted there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (saved != null) {
                            readerContext.getPageData().loadFrom(saved.paragraphIndex, saved.chartIndex);
                        }
                        pendingListener = listener;
                        initWhenReady();
                    }
                });
            }
        }).start();
    }

    private void initWhenReady() {
        // Runs only when a loaded file is waiting and the view has been measured. It is called
        // both after loading and from onSizeChanged, so whichever of the two comes last does the
        // work.
        if (pendingListener == null || getWidth() <= 0 || getHeight() <= 0) return;
        final ILoadListener listener = pendingListener;
        // Cleared first, so a later size change does not repeat the load callback.
        pendingListener = null;
        // The page size must be set before TxtConfigInitTask, because its Run returns without
        // drawing or calling back while either side is zero.
        readerContext.getPageParam().PageWidth = getWidth();
        readerContext.getPageParam().PageHeight = getHeight();
        new TxtConfigInitTask().Run(new LoadListenerAdapter() {
            @Override
            public void onSuccess() {
                readerContext.setInitDone(true);
                invalidate();
                listener.onSuccess();
                onPageProgress(readerContext.getPageData().MidPage());
            }
        }, readerContext);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Once a file is shown, a new size re-lays the text at that size; before then, the size
        // change may be what a pending load was waiting for.
        if (readerContext.InitDone() && w > 0 && h > 0) {
            readerContext.getPageParam().PageWidth = w;
            readerContext.getPageParam().PageHeight = h;
            new TxtConfigInitTask().Run(redrawListener, readerContext);
        } else {
            initWhenReady();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until init is done, so a loading or failed file leaves the view blank.
        if (readerContext.InitDone()) drawer().drawPage(canvas);
    }

    /**
     * Shared callback for every re-layout and redraw: it repaints the view and reports the
     * progress of the page now in the middle slot.
     */
    private final ILoadListener redrawListener = new LoadListenerAdapter() {
        @Override
        public void onSuccess() {
            invalidate();
            onPageProgress(readerContext.getPageData().MidPage());
        }
    };

    // ---------------------------------------------------------------- page moves and turns

    public float getMoveDistance() {
        return mTouch.x - mDown.x;
    }

    /** Works out from the drag which page is being revealed, if there is one that way. */
    public void checkMoveState() {
        float d = getMoveDistance();
        // A drag to the left (negative distance) reveals the next page, and a drag to the right
        // the previous one. There is no direction when no page lies that way. For example, down at
        // x 500 and touch at 300 gives -200, so NEXT unless this is the last page.
        moveDirection = d < 0 && !isLastPage() ? NEXT : d > 0 && !isFirstPage() ? PRE : NONE;
    }

    public boolean isFirstPage() {
        // The first and last page are recognised by an empty neighbouring slot in PageData.
        return !readerContext.getPageData().PrePage().HasData();
    }

    public boolean isLastPage() {
        return !readerContext.getPageData().NextPage().HasData();
    }

    public void tryDoPageNext() {
        if (!isLastPage()) moveDirection = NEXT;
    }

    public void tryDoPagePre() {
        if (!isFirstPage()) moveDirection = PRE;
    }

    protected void startPageNextAnimation() {
        drawer().startPageNextAnimation();
    }

    protected void startPagePreAnimation() {
        drawer().startPagePreAnimation();
    }

    /** On release of a drag: turn towards the revealed page, or slide back when there is none. */
    public void startPageUpAnimation(MotionEvent event) {
        checkMoveState();
        if (moveDirection == NEXT) {
            startPageNextAnimation();
        } else if (moveDirection == PRE) {
            startPagePreAnimation();
        } else {
            animateTo(NONE);
        }
    }

    /** Animates mTouch to a whole page width past mDown (a turn) or back to mDown (NONE). */
    void animateTo(int turn) {
        // A turn towards a missing page becomes a slide back, so the view never animates past the
        // first or last page.
        if ((turn == NEXT && isLastPage()) || (turn == PRE && isFirstPage())) turn = NONE;
        if (turn != NONE) moveDirection = turn;
        turning = turn;
        animating = true;
        float target = mDown.x - turn * getWidth();
        // startScroll takes a start and a delta, so the delta is the target minus the current
        // touch x; the int casts drop any fraction of a pixel.
        mScroller.startScroll((int) mTouch.x, 0, (int) (target - mTouch.x), 0, DURATION);
        invalidate();
        // Ends the turn even when no frame is drawn (computeScroll only runs while drawing).
        handler.removeCallbacks(endAnimation);
        // The fallback fires 450 ms after the start, just after the Scroller should be done;
        // endAnimation ignores the second call.
        handler.postDelayed(endAnimation, DURATION + 50);
    }

    @Override
    protected boolean isPageAnimating() {
        return animating;
    }

    @Override
    public void computeScroll() {
        // Only animations started by animateTo are stepped; otherwise mTouch stays under the
        // finger.
        if (!animating) return;
        if (mScroller.computeScrollOffset()) {
            mTouch.x = mScroller.getCurrX();
            postInvalidate();
        } else {
            // When the Scroller is finished, the turn is ended from here at once instead of
            // waiting for the delayed post.
            endAnimation.run();
        }
    }

    private final Runnable endAnimation = new Runnable() {
        @Override
        public void run() {
            // Both computeScroll and the delayed post can call this; the flag makes the second
            // call do nothing.
            if (!animating) return;
            animating = false;
            handler.removeCallbacks(this);
            mScroller.forceFinished(true);
            // If the reader lost its init state during the animation, no page is turned.
            int turn = readerContext.InitDone() ? turning : NONE;
            turning = NONE;
            moveDirection = NONE;
            // Putting mTouch back on mDown makes the move distance zero again, so the next frame
            // draws the page at rest.
            mTouch.set(mDown.x, mDown.y);
            if (turn == NEXT) {
                readerContext.getPageData().turnNext();
            } else if (turn == PRE) {
                readerContext.getPageData().turnPre();
            }
            if (turn != NONE) {
                // After a turn the page slots hold different pages. DrawPrepareTask redraws those
                // tagged for refresh, then redrawListener repaints and reports progress; a slide
                // back only needs a repaint.
                new DrawPrepareTask().Run(redrawListener, readerContext);
            } else {
                invalidate();
            }
        }
    };

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // CenterClickArea is clamped to 0..1 and is the width share of the middle band. For
        // example, with a width of 1080 and an area of 0.4, left is 324 and taps between 324 and
        // 756 count as centre taps.
        float area = Math.max(0, Math.min(1, readerContext.getTxtConfig().CenterClickArea));
        float left = getWidth() * (1 - area) / 2;
        float x = e.getX();
        if (x > left && x < getWidth() - left) {
            // A centre tap never turns a page; it is consumed only when the listener returns true.
            return centerAreaClickListener != null && centerAreaClickListener.onCenterClick(area);
        }
        // The listener may claim an outside tap, which stops the page turn.
        if (centerAreaClickListener != null && centerAreaClickListener.onOutSideCenterClick(area)) {
            return true;
        }
        // The animation starts from the tapped side's edge with zero move distance, so a left tap
        // turns back and any other outside tap turns forward.
        mDown.set(x <= left ? 0 : getWidth(), e.getY());
        mTouch.set(mDown.x, mDown.y);
        if (x <= left) {
            tryDoPagePre();
            startPagePreAnimation();
        } else {
            tryDoPageNext();
            startPageNextAnimation();
        }
        return true;
    }

    @Override
    protected void onPageMove(MotionEvent event) {
        mTouch.set(event.getX(), event.getY());
        checkMoveState();
        invalidate();
    }

    @Override
    protected void onActionUp(MotionEvent event) {
        // Release turns pages only in Normal mode, so letting go during a text selection does not
        // flip the page.
        if (CurrentMode == Mode.Normal) startPageUpAnimation(event);
    }

    /** Ends a text selection. */
    protected void onReleasedSlider() {
        CurrentMode = Mode.Normal;
        invalidate();
    }

    // ---------------------------------------------------------------- places, chapters, progress

    /** Reports the page's place in the text (0..1; the last page gives 1). */
    public void onPageProgress(TxtPage page) {
        TxtLine first = page == null ? null : page.FirstLine();
        if (pageChangeListener == null || first == null) return;
        ParagraphData data = readerContext.getParagraphData();
        // The middle page counts as 1 when it is the last one. Otherwise progress is the page's
        // first char over all chars. For example, a paragraph starting at char 500 with the line
        // starting at 20, in 2000 chars, gives 520 / 2000 = 0.26.
        float progress = page == readerContext.getPageData().MidPage() && isLastPage() ? 1f
                : (data.getParaStartCharIndex(first.ParagraphIndex) + first.Start) / (float) data.getCharNum();
        pageChangeListener.onCurrentPage(progress);
    }

    /** Shows the page at the given percent (0..100) of the text. */
    public void loadFromProgress(int progress) {
        ParagraphData data = readerContext.getParagraphData();
        if (data.getParagraphNum() == 0) return;
        // The percent is clamped to 0..100 and scaled to a char index. For example, 50 of 2000
        // chars gives char 1000; the paragraph holding it is capped at the last paragraph, and the
        // char is then made relative to that paragraph's start.
        int charIndex = (int) (Math.max(0, Math.min(100, progress)) / 100f * data.getCharNum());
        int paragraph = Math.min(data.findParagraphIndexByCharIndex(charIndex), data.getParagraphNum() - 1);
        loadFromProgress(paragraph, charIndex - data.getParaStartCharIndex(paragraph));
    }

    /** Shows the page that holds the given char of the given paragraph. */
    public void loadFromProgress(int paragraphIndex, int charIndex) {
        readerContext.getPageData().loadFrom(paragraphIndex, charIndex);
        // Before init only the place is stored; the first layout then starts from it.
        if (readerContext.InitDone()) {
            new DrawPrepareTask().Run(redrawListener, readerContext);
        }
    }

    /** The first char of the shown page, or null before a file is shown. */
    public TxtChar getCurrentFirstChar() {
        TxtLine first = readerContext.getPageData().MidPage().FirstLine();
        if (!readerContext.InitDone() || first == null) return null;
        // The returned char holds only the paragraph index and the top-left text origin of the
        // page, not the char's own place in its line.
        TxtChar c = new TxtChar(first.ParagraphIndex);
        c.Left = readerContext.getPageParam().PaddingLeft;
        c.Top = readerContext.getPageParam().PaddingTop;
        return c;
    }

    public List<IChapter> getChapters() {
        return readerContext.getChapters();
    }

    private IChapter chapterOf(int paragraphIndex) {
        for (IChapter chapter : getChapters()) {
            // Both bounds are inclusive, and the first chapter in list order whose range holds the
            // paragraph wins; null when none does.
            if (paragraphIndex >= chapter.getStartParagraphIndex() && paragraphIndex <= chapter.getEndParagraphIndex()) {
                return chapter;
            }
        }
        return null;
    }

    /** The chapter the shown page starts in; null before the first chapter. */
    public IChapter getCurrentChapter() {
        return chapterOf(readerContext.getPageData().getStartParagraph());
    }

    /** The chapter at the given percent (0..100) of the text. */
    public IChapter getChapterFromProgress(int progress) {
        ParagraphData data = readerContext.getParagraphData();
        int charIndex = (int) (Math.max(0, Math.min(100, progress)) / 100f * data.getCharNum());
        return chapterOf(Math.min(data.findParagraphIndexByCharIndex(charIndex), data.getParagraphNum() - 1));
    }

    public void jumpToNextChapter() {
        List<IChapter> chapters = getChapters();
        if (chapters.isEmpty()) return;
        IChapter current = getCurrentChapter();
        // Inside a chapter, the next one is getIndex() + 1, which is used as the list position.
        // Before the first chapter, the next is chapter 0. In any other case the value is -1, so
        // nothing happens, as it also does past the last chapter.
        int next = current != null ? current.getIndex() + 1
                : readerContext.getPageData().getStartParagraph() < chapters.get(0).getStartParagraphIndex() ? 0 : -1;
        if (next >= 0 && next < chapters.size()) {
            loadFromProgress(chapters.get(next).getStartParagraphIndex(), 0);
        }
    }

    public void jumpToPreChapter() {
        IChapter current = getCurrentChapter();
        // There is no jump when the page lies before the first chapter or already in it.
        if (current != null && current.getIndex() > 0) {
            loadFromProgress(getChapters().get(current.getIndex() - 1).getStartParagraphIndex(), 0);
        }
    }

    /** Stores the shown page's place under the file's hash. */
    public void saveCurrentProgress() {
        TxtFileMsg msg = readerContext.getFileMsg();
        // Nothing is stored before a file is shown or when it has no hash, because the hash is the
        // record's key.
        if (!readerContext.InitDone() || msg == null || msg.FileHashName == null) return;
        FileReadRecordBean bean = new FileReadRecordBean();
        bean.fileName = msg.FileName;
        bean.filePath = msg.FilePath;
        bean.fileHashName = msg.FileHashName;
        bean.paragraphIndex = readerContext.getPageData().getStartParagraph();
        // The start paragraph and start char of the page are what loadTxtFile passes to loadFrom
        // on the next open.
        bean.chartIndex = readerContext.getPageData().getStartChar();
        new FileReadRecordDB(getContext()).insertData(bean);
    }

    public void saveProgress() {
        saveCurrentProgress();
    }

    // ---------------------------------------------------------------- settings

    public TxtReaderContext getTxtReaderContext() {
        return readerContext;
    }

    public void setPageChangeListener(IPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnCenterAreaClickListener(ICenterAreaClickListener listener) {
        centerAreaClickListener = listener;
    }

    public int getTextSize() {
        return readerContext.getTxtConfig().textSize;
    }

    public int getBackgroundColor() {
        return readerContext.getTxtConfig().backgroundColor;
    }

    public void setPageSwitchByTranslate() {
        readerContext.getTxtConfig().SwitchByTranslate = true;
        invalidate();
    }

    public void setPageSwitchByCover() {
        readerContext.getTxtConfig().SwitchByTranslate = false;
        invalidate();
    }

    /** Marks the previous, current and next page (1) for drawing again. */
    public void refreshTag(int pre, int mid, int next) {
        // Slots 0, 1 and 2 are the previous, middle and next page, the same order DrawPrepareTask
        // walks.
        int[] tag = readerContext.getPageData().refreshTag;
        tag[0] = pre;
        tag[1] = mid;
        tag[2] = next;
    }

    /** Saves and applies the colors: a new background and all pages drawn again. */
    public void setStyle(int bgColor, int textColor) {
        TxtConfig config = readerContext.getTxtConfig();
        config.backgroundColor = bgColor;
        config.textColor = textColor;
        TxtConfig.saveBackgroundColor(getContext(), bgColor);
        TxtConfig.saveTextColor(getContext(), textColor);
        PageParam param = readerContext.getPageParam();
        // The colors are only saved when the view has no size yet; the background is built later
        // by TxtConfigInitTask.
        if (param.PageWidth > 0 && param.PageHeight > 0) {
            Bitmap old = readerContext.getBitmapData().getBgBitmap();
            // The old background is recycled before it is replaced, so its pixel memory is freed
            // at once.
            if (old != null && !old.isRecycled()) old.recycle();
            readerContext.getBitmapData().setBgBitmap(TxtBitmapUtil.createBitmap(bgColor, param.PageWidth, param.PageHeight));
            // All three pages are tagged, so the new colors reach the neighbouring pages too, not
            // just the one shown.
            refreshTag(1, 1, 1);
            new DrawPrepareTask().Run(redrawListener, readerContext);
        }
    }

    /** Saves the size and lays the text out again at it. */
    public void setTextSize(int size) {
        TxtConfig.saveTextSize(getContext(), size);
        // TxtConfigInitTask reads the settings back from storage, so the size must be saved first
        // or the old size would be laid out again.
        new TxtConfigInitTask().Run(redrawListener, readerContext);
    }
}
