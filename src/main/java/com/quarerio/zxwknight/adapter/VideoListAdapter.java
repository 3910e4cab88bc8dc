/*
 * Shows video rows with a thumbnail, the file name and a saved playback percentage. Thumbnails are
 * made on background threads and passed to the thread that owns the Handler. Message 1 carries a
 * Bundle with the path and the bitmap; the bitmap is stored on every VideoListItem with that name,
 * which is then marked done with sum 1, and set on every tracked ImageView tagged with that path.
 * Message 2 only redraws the list. The last row shows a control that deletes the history of every
 * listed video on a background thread and then sends message 2.
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.quarerio.zxwknight.widgets.VideoListItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends ArrayAdapter {
    private final int resourceId;
    private Context context;
    private List<VideoListItem> listItems;
    /**
     * getView adds every icon it creates, so the handler can reach views by their path tag after
     * they are built.
     */
    private ArrayList<ImageView> image = new ArrayList<>();
    /**
     * A Handler built with no Looper binds to the thread that creates the adapter, so that thread
     * needs a Looper and runs all the updates below.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bundle = (Bundle) msg.obj;
                String videoPath = bundle.getString("file");
                Bitmap bitmap;
                try {
                    // If reading the bitmap from the bundle fails, the generic video drawable is
                    // used instead.
                    bitmap = bundle.getParcelable("bitmap");
                } catch (Exception e) {
                    bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_file_video);
                }
                for (VideoListItem item : listItems) {
                    if (item.getName().equals(videoPath)) {
                        item.setImg(bitmap);
                        // Setting sum to 1 stops getView from starting another thumbnail thread
                        // for this item.
                        item.setSum(1);
                    }
                }
                for (ImageView iconView : image) {
                    if (videoPath != null && videoPath.equals(iconView.getTag())) {
                        iconView.setImageBitmap(bitmap);
                    }
                }
            } else if (msg.what == 2) {
                notifyDataSetChanged();
            }
        }
    };

    public VideoListAdapter(Context context, int textViewResourceId, List<VideoListItem> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        resourceId = textViewResourceId;
        listItems = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoListItem item = (VideoListItem) getItem(position);
        View view = LayoutInflater.from(getContext()).inflate(resourceId, null);

        TextView videoName = view.findViewById(R.id.video_list_item_text);
        TextView videoHistory = view.findViewById(R.id.video_list_item_historyText);
        // Until message 1 sets sum to 1, each bind of the item starts a new thumbnail thread.
        if (item.getSum() == 0) {
            threadVideoThumbNail(item.getName(), item.getName());
        }
        // The "color" mark holds for one draw only: it is reset to "nothing" here, so the next
        // redraw shows the default color.
        if (item.getColor().equals("color")) {
            videoName.setTextColor(Color.GREEN);
            videoHistory.setTextColor(Color.GREEN);
            item.setColor("nothing");
        }

        ImageView videoIcon = view.findViewById(R.id.video_list_item_img);
        videoIcon.setImageBitmap(item.getImg());
        // The path tag lets the handler find this icon when the thumbnail arrives.
        videoIcon.setTag(item.getName());
        image.add(videoIcon);
        File file = new File(item.getName());
        videoName.setText(file.getName());
        HistoryEntryManager hm = new HistoryEntryManager();
        long seekBar = hm.getHistoryTimer(item.getName(), "seekbar");
        // INVISIBLE rather than GONE keeps the row height the same whether or not history exists.
        if (seekBar != 0) {
            videoHistory.setVisibility(View.VISIBLE);
            videoHistory.setText(context.getString(R.string.music_seekbar_text) + " " + seekBar + "%");
        } else {
            videoHistory.setVisibility(View.INVISIBLE);
        }
        // Only the row at the last position gets the clear-history control.
        if (listItems.size() - 1 == position) {
            LinearLayout linearLayout = view.findViewById(R.id.video_list_item_linear2);
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            for (VideoListItem videoListItem : listItems) {
                                // An id of 0 is taken to mean no history entry, so nothing is
                                // deleted for that video.
                                long historyId = new HistoryEntryManager().getHistory(videoListItem.getName());
                                if (historyId != 0) {
                                    new HistoryEntryManager().deleteHistory(historyId);
                                }
                            }
                            // The database work runs off the main thread, and the redraw is sent
                            // back through the handler as message 2.
                            Message message = Message.obtain();
                            message.what = 2;
                            handler.sendMessage(message);
                        }
                    }).start();
                }
            });
        }
        return view;
    }


    /**
     * Highlights the row of the video now playing, as getView does once for a "color" item.
     */
    public void refresh(int position) {
        listItems.get(position).setColor("color");
        notifyDataSetChanged();
    }

    /**
     * 获取视频的缩略图
     */
    public Bitmap getVideoThumbNail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            return retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            // Errors from release are caught here as well, so a failed release cannot replace a
            // frame already being returned.
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * path is what the retriever reads; name is sent under "file" and matched against item names
     * and icon tags in the handler.
     */
    private void threadVideoThumbNail(final String path, final String name) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getVideoThumbNail(path);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bitmap", bitmap);
                bundle.putString("file", name);
                Message msg = Message.obtain();
                msg.obj = bundle;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }
}
