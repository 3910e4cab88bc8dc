/*
 * Lists audio files for playback and fills in each row's title, nickname and cover lazily. A row
 * whose entry has no nickname shows placeholders, is registered in holderList under its path, and
 * starts getAudioInfo on a background thread. That thread posts a what 1 message, and handling it
 * updates the registered row and replaces the list entry so later binds draw it directly. Rows
 * also show saved playback progress and highlight the track MusicPlayerManager reports as current.
 * The last row offers an action that deletes history for every listed path and then posts what 2
 * to redraw all rows.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.greendao.HistoryEntryManager;
import com.quarerio.zxwknight.music.AudioInfo;
import com.quarerio.zxwknight.utils.MediaUtils;
import com.music.player.lib.bean.BaseAudioInfo;
import com.music.player.lib.manager.MusicPlayerManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MusicListAdapter extends RecyclerView.Adapter<MusicListAdapter.MyHolder> {
    private Context context;
    /**
     * Stored as the caller's own list, and handlerMessage replaces its entries in place, so the
     * caller sees the loaded metadata as well.
     */
    private List<AudioInfo> list;
    private OnMusicListClickListener listener;
    /**
     * Maps audio path to the holder last bound for it, so results from a background thread reach
     * the row's views. Only rows still awaiting metadata are added, and a holder's old entry is
     * dropped when it is bound again.
     */
    private HashMap<String,MyHolder> holderList = new HashMap<>();
    public void setMusicListClickListener(OnMusicListClickListener listener) {
        this.listener = listener;
    }

    public interface OnMusicListClickListener {
        void onClick(int position);
    }

    public MusicListAdapter(Context context, List<AudioInfo> list) {
        this.context = context;
        this.list = list;
    }
    /**
     * Created without a Looper argument, so it runs on the Looper of the thread constructing the
     * adapter; messages from both worker threads are processed there, where the views can be
     * touched.
     */
    private Handler handler = new Handler((msg) -> {
        handlerMessage(msg);
        return true;
    });
    public void handlerMessage(Message msg){
        // what 1 carries one file's loaded metadata in a Bundle; any other value, such as the one
        // sent after history deletion, only redraws every row.
        if (msg.what == 1){
            Bundle bundle = (Bundle) msg.obj;
            String filePath = bundle.getString("filePath");
            String AudioInfoNickName = bundle.getString("AudioInfoNickName");
            String AudioName = bundle.getString("AudioName");
            Bitmap bitmap = bundle.getParcelable("bitmap");
            // The holder is absent if it was rebound to another row in the meantime; in that case
            // only the list entry is updated.
            MyHolder myHolder = holderList.get(filePath);
            if (myHolder != null) {
                myHolder.imageView.setImageBitmap(bitmap);
                myHolder.text1.setText(AudioName);
                myHolder.text2.setText(AudioInfoNickName);
            }
            // The new AudioInfo replaces the entry at the first matching path; when the nickname
            // is non-null, the next bind of that position takes the direct branch instead of
            // loading again.
            AudioInfo audioInfo = new AudioInfo();
            audioInfo.setAudioPath(filePath);
            audioInfo.setAudioName(AudioName);
            audioInfo.setNickname(AudioInfoNickName);
            audioInfo.setAudioBitmap(bitmap);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAudioPath().equals(audioInfo.getAudioPath())){
                    list.set(i,audioInfo);
                    break;
                }
            }
        }else {
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(context).inflate(R.layout.music_popupwindow_list_item, parent, false);
        return new MyHolder(viewItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holderList.values().remove(holder);
        // A null nickname marks an entry whose metadata has not been loaded yet.
        if (list.get(position).getNickname() == null){
            holder.text1.setText("- -");
            holder.text2.setText("- -");
            holder.imageView.setImageResource(R.mipmap.music_player_cover_placeholder);
            holderList.put(list.get(position).getAudioPath(),holder);
            getAudioInfo(list.get(position).getAudioPath());
        }else {
            // The title is only the file name; for example, a path ending in /music/a.mp3 shows
            // a.mp3.
            holder.text1.setText(new File(list.get(position).getAudioPath()).getName());
            holder.text2.setText(list.get(position).getNickname());
            holder.imageView.setImageBitmap(list.get(position).getAudioBitmap());
        }
        // The seekbar history value is shown as a percentage: 42 gives the music_seekbar_text
        // string followed by 42%. Zero hides the label, and INVISIBLE keeps its space so rows stay
        // aligned.
        HistoryEntryManager historyEntryManager = new HistoryEntryManager();
        long historyTimer = historyEntryManager.getHistoryTimer(list.get(position).getAudioPath(),"seekbar");
        if (historyTimer != 0){
            holder.historyText.setVisibility(View.VISIBLE);
            holder.historyText.setText(context.getString(R.string.music_seekbar_text) + " " + historyTimer +"%");
        }else {
            holder.historyText.setVisibility(View.INVISIBLE);
        }
        // Only the last position shows the second container, for example position 4 of a five-item
        // list.
        if (position == list.size() -1){
            holder.linearLayout2.setVisibility(View.VISIBLE);
        }else {
            holder.linearLayout2.setVisibility(View.GONE);
        }
        String path = list.get(position).getAudioPath();
        BaseAudioInfo baseAudioInfo = MusicPlayerManager.getInstance().getCurrentPlayerMusic();
        // Binding requires the player to have a current track; with none, requireNonNull throws
        // NullPointerException.
        Objects.requireNonNull(baseAudioInfo);
        if (path.equals(baseAudioInfo.getAudioPath())){
            holder.text1.setTextColor(Color.parseColor("#28FFAC"));
            holder.text2.setTextColor(Color.parseColor("#28FFAC"));
        }else {
            holder.text1.setTextColor(Color.parseColor("#FFFFFF"));
            holder.text2.setTextColor(Color.parseColor("#FFFFFF"));
        }
        // 添加item点击事件
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips taps on a row that is no longer bound, such as one being removed, where
                // the position is NO_POSITION.
                if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onClick(holder.getBindingAdapterPosition());
                }
            }
        });
        holder.linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History lookups and deletes run off the calling thread. Each path with a nonzero
                // history key has that record deleted, and the what 2 message then makes the
                // handler redraw every row so the progress labels update.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < list.size(); i++) {
                            HistoryEntryManager historyEntryManager = new HistoryEntryManager();
                            long timer = historyEntryManager.getHistory(list.get(i).getAudioPath());
                            if (timer != 0){
                                historyEntryManager.deleteHistory(timer);
                            }
                        }
                        Message message = Message.obtain();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout,linearLayout2;
        ImageView imageView;
        TextView historyText,text1,text2;
        public MyHolder(View itemView) {
            super(itemView);
            linearLayout = itemView.findViewById(R.id.music_list_linearlayout);
            linearLayout2 = itemView.findViewById(R.id.music_list_linearlayout2);
            imageView = itemView.findViewById(R.id.music_list_item_image);
            historyText = itemView.findViewById(R.id.music_list_item_history);
            text1 = itemView.findViewById(R.id.music_list_item_text1);
            text2 = itemView.findViewById(R.id.music_list_item_text2);
        }
    }
    /**
     * Reads metadata for one path on a new thread and always ends by posting a what 1 message
     * through handler.
     */
    private void getAudioInfo(String filePath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaUtils mediaUtils = new MediaUtils();
                // Supplies the nickname; the title is taken from the file name instead.
                AudioInfo audioInfo = mediaUtils.queryLocationMusicsAudio(filePath);
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(filePath);
                    byte[] picture = retriever.getEmbeddedPicture();
                    // For a file with no embedded picture, getEmbeddedPicture returns null, so
                    // picture.length throws and the catch block posts the placeholder cover
                    // instead.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bitmap",bitmap);
                    bundle.putString("AudioInfoNickName",audioInfo.getNickname());
                    bundle.putString("AudioName",new File(filePath).getName());
                    bundle.putString("filePath",filePath);
                    Message message = Message.obtain();
                    message.obj = bundle;
                    message.what = 1;
                    handler.sendMessage(message);
                }catch (Exception e){
                    // Posts the same message shape as the success path, so the entry is always
                    // filled in.
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.music_player_cover_placeholder);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bitmap",bitmap);
                    bundle.putString("AudioInfoNickName",audioInfo.getNickname());
                    bundle.putString("AudioName",new File(filePath).getName());
                    bundle.putString("filePath",filePath);
                    Message message = Message.obtain();
                    message.obj = bundle;
                    message.what = 1;
                    handler.sendMessage(message);
                }finally {
                    // release is wrapped because it can throw, and a failure there must not escape
                    // the worker thread.
                    try {
                        retriever.release();
                    }catch (Exception ignored){
                    }
                }
            }
        }).start();
    }
}
