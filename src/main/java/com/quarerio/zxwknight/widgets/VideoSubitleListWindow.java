/*
 * Builds a side panel that lists either subtitle entries or audio-track entries in a vertical
 * RecyclerView, chosen by type. The constructor stores both lists, inflates the layout, lets
 * initView pick one adapter, and sizes the panel from the activity's content area. Item taps from
 * the chosen adapter go to OnClickListener as onItemClick for subtitles or onItem2Click for
 * tracks. The adapter's back action dismisses the panel, and showAtLocation slides it in from the
 * right.
 */
package com.quarerio.zxwknight.widgets;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.adapter.SubitleListAdapter;
import com.quarerio.zxwknight.adapter.SubitleListAdapter1;
import com.quarerio.zxwknight.models.SubtitleBean1;

import java.util.List;

public class VideoSubitleListWindow extends PopupWindow {
    /**
     * Only one of the two lists is shown, depending on type.
     */
    private List<SubtitleBean1> lists;
    private List<SubtitleBean1> lists1;
    private String type;
    private SubitleListAdapter adapter;
    private SubitleListAdapter1 adapter1;
    private RecyclerView recyclerView;
    private View view;
    private Context context;
    private OnClickListener listener;

    public void setOnItemClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick switches subtitles and onItem2Click switches audio tracks.
     */
    public interface OnClickListener {
        //切换字幕
        void onItemClick(SubtitleBean1 bean, int position);

        //切换音轨
        void onItem2Click(SubtitleBean1 bean, int position);
    }

    public VideoSubitleListWindow(Context context,List<SubtitleBean1> lists,List<SubtitleBean1> lists1,
                                  String type) {
        this.context = context;
        this.lists = lists;
        this.type = type;
        this.lists1 = lists1;
        view = LayoutInflater.from(context).inflate(R.layout.video_subitle_list_popupwindow, null);
        setContentView(view);
        // initView reads type, lists and lists1, so those fields must be assigned before this
        // call.
        initView();
        Activity activity = (Activity) context;
        int widthPixels = activity.findViewById(android.R.id.content).getWidth();
        int heightPixels = activity.findViewById(android.R.id.content).getHeight();
        int width = 0;
        int height = 0;
        // Portrait keeps the full size, while landscape uses the shorter side for both. For
        // example, 2400x1080 gives 1080, and setWidth then computes 1080 / 3 * 2 = 720, dividing
        // first in integer math. A square area leaves both at 0.
        if (heightPixels > widthPixels) {
            width = widthPixels;
            height = heightPixels;
        } else if (widthPixels > heightPixels) {
            width = heightPixels;
            height = heightPixels;
        }
        setWidth(width / 3 * 2);
        setHeight(height);
        setFocusable(false);
        setOutsideTouchable(true);
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.video_subitle_list_recycler);
        // Exactly "subitle" selects lists with the subtitle adapter; any other value selects
        // lists1 with the track adapter. type must not be null.
        if (type.equals("subitle")){
            adapter = new SubitleListAdapter(context, lists);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new SubitleListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SubtitleBean1 bean,int position) {
                    // listener is read only when a tap happens, so it may be set after
                    // construction, but it must be set before the first tap.
                    listener.onItemClick(bean,position);
                }
                @Override
                public void onBackClick() {
                    dismiss();
                }
            });
        }else {
            adapter1 = new SubitleListAdapter1(context, lists1);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter1);
            adapter1.setOnItemClickListener(new SubitleListAdapter1.OnItemClickListener() {
                @Override
                public void onItemClick(SubtitleBean1 bean,int position) {
                    listener.onItem2Click(bean,position);
                }
                @Override
                public void onBackClick() {
                    dismiss();
                }
            });
        }

    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Slides the content from one panel width to the right back to 0 over 500 ms.
        ObjectAnimator popupAnim = ObjectAnimator.ofFloat(getContentView(), "translationX",
                getWidth(), 0);
        popupAnim.setDuration(500);
        popupAnim.start();
    }

}
