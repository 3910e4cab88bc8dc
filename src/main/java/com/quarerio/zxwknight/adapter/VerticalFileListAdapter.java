/*
 * Renders FileBean entries as file rows. Each row shows the name, an item count for folders or
 * size plus relative modified time for files, an icon picked by FileUtil, and a more button that
 * opens a MenuListPopupWindow for that file. Image files are drawn from the file itself through
 * Glide. Video and audio files use a hidden "_thumb.jpg" file beside them if one exists; otherwise
 * AsyncImageLoader is asked to make one, and its callback is matched against the icon's tag so
 * that a reused row never takes another file's thumbnail. The row's look comes from
 * FileBean.isChecked, the static edit-mode flags on two activities and CopyPasteUtil's cut state.
 * The adapter also feeds FastScrollBar through getPosition, getKeyword and getKeywordLength.
 */
package com.quarerio.zxwknight.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quarerio.zxwknight.R;
import com.quarerio.zxwknight.activity.FileCategoryActivity;
import com.quarerio.zxwknight.activity.MainActivity;
import com.quarerio.zxwknight.httpserver.util.TimeUtils;
import com.quarerio.zxwknight.models.FileBean;
import com.quarerio.zxwknight.utils.CopyPasteUtil;
import com.quarerio.zxwknight.utils.FileUtil;
import com.quarerio.zxwknight.utils.SharePreferenceUtil;
import com.quarerio.zxwknight.widgets.FastScrollBar;
import com.quarerio.zxwknight.widgets.MenuListPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class VerticalFileListAdapter extends BaseAdapter implements FastScrollBar.FastScrollBarAdapter {
    private List<FileBean> mlists;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * A single loader is shared by every row this adapter binds.
     */
    private AsyncImageLoader asyncImageLoader;

    /**
     * Holds only the most recent popup; each tap on a more button replaces it.
     */
    private MenuListPopupWindow mMenuPopWindow;


    public VerticalFileListAdapter(Context context, List<FileBean> listBean, ListView listView) {

        mContext = context;
        mInflater = LayoutInflater.from(context);
        mlists = listBean;
        asyncImageLoader = new AsyncImageLoader();
    }

    public void refreshData(List<FileBean> list) {
        mlists = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mlists.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids move when entries are added, removed or reordered.
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_vertical_file_list, null);
            viewHolder.select_cbx = convertView.findViewById(R.id.select_cbx);
            viewHolder.file_name_tv = convertView.findViewById(R.id.file_name_tv);
            viewHolder.file_num_tv = convertView.findViewById(R.id.file_num_tv);
            viewHolder.file_type_icon = convertView.findViewById(R.id.file_icon_img);
            viewHolder.file_more_img = convertView.findViewById(R.id.file_more_img);
            viewHolder.file_icon_img_type = convertView.findViewById(R.id.file_icon_img_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (mlists.size() > position) {
            final File file = mlists.get(position).getFile();
            // The preference is read on every bind, so a change shows on the next redraw; the
            // default of 0 gives single-line names.
            Integer LineNumber = (Integer) SharePreferenceUtil.get(mContext, "Line_Number_show", 0);
            // 1--文件夹或文件名最多显示2行，0-最多显示一行
            if (LineNumber == 1) {
                viewHolder.file_name_tv.setSingleLine(false);
                viewHolder.file_name_tv.setMaxLines(2);
                viewHolder.file_name_tv.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                viewHolder.file_name_tv.setSingleLine(true);
                // In single-line mode, the place where a long name is cut off comes from FileUtil
                // rather than being fixed here.
                viewHolder.file_name_tv.setEllipsize(FileUtil.setTruncationMode(mContext));
            }
            viewHolder.file_name_tv.setText(file.getName());
            if (file.isDirectory()) {
                // The count is followed directly by the localized "item" string.
                viewHolder.file_num_tv.setText(FileUtil.getFileNumber(file) + mContext.getString(R.string.item));
            } else {
                viewHolder.file_num_tv.setText(FileUtil.getFileSize(file) + mContext.getString(R.string.file_time) + TimeUtils.timeCompare(mContext, file.lastModified()));
            }

            final int res = FileUtil.getFileIcon(file);
            // The untyped tag holds the File. Its toString is the absolute path, which the loader
            // callback compares with the path it was given to tell whether this row still shows
            // the same file.
            viewHolder.file_type_icon.setTag(file.getAbsoluteFile());
            //如果是图片格式的文件，直接加载显示图片
            if (res == R.drawable.ic_file_img) {
                viewHolder.file_icon_img_type.setVisibility(View.GONE);
                // The path string is stored under a keyed tag, so the untyped tag used by the
                // callback check is left unchanged.
                viewHolder.file_type_icon.setTag(R.id.file_icon_img, file.toString());
                // The image is loaded without the memory cache, while Glide's disk cache keeps
                // both the source and the resized result.
                Glide.with(mContext.getApplicationContext()).load(file).skipMemoryCache(true) // 不使用内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into((viewHolder.file_type_icon));

            } else if (res == R.drawable.ic_file_video || res == R.drawable.ic_file_music) {
                //如果是视频或音频文件，读取同目录下该文件的缩略图
                File videoFileParentFile = file.getParentFile();
                // Throws NullPointerException for a file with no parent, before any path is built.
                Objects.requireNonNull(videoFileParentFile);
                // If FileUtil.getFormatName gives "mp4", then /sdcard/Movies/clip.mp4 maps to
                // /sdcard/Movies/.clip_thumb.jpg. String.replace swaps every occurrence of ".mp4"
                // in the name, not only the last one.
                String mediaThumbnailFileName = videoFileParentFile.getAbsolutePath() + "/." + file.getName().replace("." + FileUtil.getFormatName(file.getName()), "_thumb.jpg");
                if (FileUtil.fileIsExists(mediaThumbnailFileName)) {
                    Glide.with(mContext.getApplicationContext()).load(new File(mediaThumbnailFileName)).into(viewHolder.file_type_icon);
                    // A video badge or a sound badge is laid over the thumbnail so the two media
                    // kinds can be told apart.
                    if (res == R.drawable.ic_file_video) {
                        viewHolder.file_icon_img_type.setVisibility(View.VISIBLE);
                        Glide.with(mContext.getApplicationContext()).load(R.mipmap.icon_flag_video).into(viewHolder.file_icon_img_type);
                    } else {
                        viewHolder.file_icon_img_type.setVisibility(View.VISIBLE);
                        Glide.with(mContext.getApplicationContext()).load(R.mipmap.icon_flag_sound).into(viewHolder.file_icon_img_type);
                    }

                } else {
                    // The loader gets the source path and the bare hidden thumbnail name, built
                    // the same way as above, and reports back through the callback.
                    asyncImageLoader.loadDrawable(mContext, file.getAbsolutePath(), "." + file.getName().replace("." + FileUtil.getFormatName(file.getName()), "_thumb.jpg"), new AsyncImageLoader.ImageCallback() {
                        @Override
                        public void imageLoaded(String imagePath, String path) {
                            // The callback only draws when the row's tag still names the requested
                            // file; a row that has since been reused for another file is left
                            // alone.
                            if (path.equals(viewHolder.file_type_icon.getTag().toString())) {
                                Glide.with(mContext.getApplicationContext()).load(new File(imagePath)).into(viewHolder.file_type_icon);
                                // Any type other than "video" that reaches this point gets the
                                // sound badge.
                                if (FileUtil.getFileType(new File(path)).equals("video")) {
                                    viewHolder.file_icon_img_type.setVisibility(View.VISIBLE);
                                    Glide.with(mContext.getApplicationContext()).load(R.mipmap.icon_flag_video).into(viewHolder.file_icon_img_type);
                                } else {
                                    viewHolder.file_icon_img_type.setVisibility(View.VISIBLE);
                                    Glide.with(mContext.getApplicationContext()).load(R.mipmap.icon_flag_sound).into(viewHolder.file_icon_img_type);
                                }
                            } else if (imagePath.equals("NullMap" + viewHolder.file_type_icon.getTag().toString())) {
                                Glide.with(mContext.getApplicationContext()).load(res).into(viewHolder.file_type_icon);
                                if (FileUtil.getFileType(new File(path)).equals("video")) {
                                    viewHolder.file_icon_img_type.setVisibility(View.VISIBLE);
                                    Glide.with(mContext.getApplicationContext()).load(R.mipmap.icon_flag_video).into(viewHolder.file_icon_img_type);
                                } else {
                                    viewHolder.file_icon_img_type.setVisibility(View.VISIBLE);
                                    Glide.with(mContext.getApplicationContext()).load(R.mipmap.icon_flag_sound).into(viewHolder.file_icon_img_type);
                                }
                            }


                        }
                    });

                    // The generic type icon is shown while the thumbnail is being requested.
                    Glide.with(mContext.getApplicationContext()).load(res).into(viewHolder.file_type_icon);
                }
            } else {
                // The badge is hidden explicitly because a reused row may still show one from a
                // media file.
                viewHolder.file_icon_img_type.setVisibility(View.GONE);
                Glide.with(mContext.getApplicationContext()).load(res).into((viewHolder.file_type_icon));
            }
            /**
             * 操作菜单事件
             */
            viewHolder.file_more_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records an analytics event before the menu opens.
                    MobclickAgent.onEvent(mContext, "Click_FileList_Edit_Menu");
                    // Each tap builds a new popup anchored to the tapped button and bound to this
                    // row's file.
                    mMenuPopWindow = new MenuListPopupWindow(mContext, v, file);
                    mMenuPopWindow.show();
                }
            });
            /**
             * 选择事件
             */
            if (mlists.size() > position && mlists.get(position).isChecked()) {
                viewHolder.select_cbx.setEnabled(true);
                convertView.setBackgroundResource(R.color.half_transparent);
            } else {
                viewHolder.select_cbx.setEnabled(false);
                convertView.setBackgroundResource(R.drawable.selector_setting_item);
            }

            // Either activity's static edit flag makes the checkboxes visible.
            if (MainActivity.mEditMode || FileCategoryActivity.mEditMode) {
                viewHolder.select_cbx.setVisibility(View.VISIBLE);

            } else {
                viewHolder.select_cbx.setVisibility(View.GONE);
                // Outside edit mode, a row is dimmed when it is waiting in a cut, either as the
                // single source, matched by absolute path, or as part of the source list. This has
                // to run after the background reset above so the dimming is not overwritten.
                if (CopyPasteUtil.getIsCut() && ((CopyPasteUtil.getmSourceFile() != null && CopyPasteUtil.getmSourceFile().getAbsolutePath().equals(mlists.get(position).getFile().getAbsolutePath())) || (CopyPasteUtil.getmSourceFileList() != null && CopyPasteUtil.getmSourceFileList().contains(mlists.get(position).getFile())))) {
                    convertView.setBackgroundResource(R.color.half_transparent);
                }
            }
        }
        return convertView;
    }

    @Override
    public int getPosition(FileBean fileBean) {
        // indexOf compares with equals and returns -1 when the bean is not in the list.
        return mlists.indexOf(fileBean);
    }

    @Override
    public FileBean getKeyword(int pos) {
        // A negative position falls back to the first entry, so on an empty list get(0) throws
        // IndexOutOfBoundsException.
        return pos >= 0 ? mlists.get(pos) : mlists.get(0);
    }

    @Override
    public int getKeywordLength() {
        return mlists.size();
    }

    public void setListItem(int position) {
        // Flips the checked state but does not redraw; the row's look only changes after
        // notifyDataSetChanged runs.
        mlists.get(position).setChecked(!mlists.get(position).isChecked(), mContext);
    }

    private class ViewHolder {
        private TextView file_name_tv;
        private TextView file_num_tv;
        private ImageView file_type_icon;
        private ImageView file_more_img;
        private ImageView file_icon_img_type;
        private ImageView select_cbx;
    }


}
