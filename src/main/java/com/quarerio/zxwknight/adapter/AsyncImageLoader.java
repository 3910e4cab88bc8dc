/*
 * Builds 40dp thumbnails for audio and video files on a new thread and hands the result back
 * through a Handler created on the calling thread. On success the bitmap is saved next to the
 * source file under fileName and that path is posted. Otherwise "NullMap" plus the source path is
 * posted, and the handler turns it into a callback whose second argument is "NullMap".
 */
package com.quarerio.zxwknight.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.quarerio.zxwknight.utils.BitmapUtil;
import com.quarerio.zxwknight.utils.CommonUtil;
import com.quarerio.zxwknight.utils.FileUtil;

import java.io.File;
import java.util.Objects;

public class AsyncImageLoader {
    public AsyncImageLoader() {
    }

    public String loadDrawable(final Context context, final String filePath, final String fileName, final ImageCallback imageCallback) {
        // new Handler() binds to the calling thread's Looper, so loadDrawable must be called from
        // a thread that has one.
        final Handler handler = new Handler() {
            public void handleMessage(Message message) {
                String msg = (String) message.obj;
                // Failure gives imageLoaded("NullMap<path>", "NullMap"); success gives
                // imageLoaded(savedThumbnailPath, filePath).
                if (msg.contains("NullMap")) {
                    imageCallback.imageLoaded(msg, "NullMap");
                } else {
                    imageCallback.imageLoaded(msg, filePath);
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                File datFile = new File(filePath);
                String type = FileUtil.getFileType(datFile);
                Bitmap bitmap = null;
                Message message = Message.obtain();
                // Only the "mp3" and "video" types get a thumbnail; any other type leaves bitmap
                // null and takes the NullMap path. message.what is 1 or 2, but the handler ignores
                // it.
                if (type.equals("mp3")) {
                    message.what = 1;
                    //获取音乐缩略图
                    bitmap = BitmapUtil.getMusicThumbnail(datFile.getAbsolutePath(),
                            CommonUtil.dip2px(context, 40), CommonUtil.dip2px(context, 40),
                            3);
                } else if (type.equals("video")) {
                    message.what = 2;
                    //获取视频缩略图
                    bitmap = BitmapUtil.getVideoThumbnail(datFile.getAbsolutePath(),
                            CommonUtil.dip2px(context, 40), CommonUtil.dip2px(context, 40),
                            3);
                }
                String imageUrl = null;
                if (bitmap == null) {
                    //记录加载失败路径地址
                    imageUrl = "NullMap" + datFile.getAbsolutePath();
                } else {
                    //把生成缩略图记录下来
                    File coverFile = datFile.getParentFile();
                    Objects.requireNonNull(coverFile);
                    BitmapUtil.saveBitmap(bitmap, coverFile.getAbsolutePath(), fileName);
                    // The same location saveBitmap was given: the parent directory, "/" and
                    // fileName.
                    imageUrl = datFile.getParentFile().getAbsolutePath() + "/" + fileName;
                }
                message.obj = imageUrl;
                handler.sendMessage(message);
            }
        }.start();
        // Always returns null; the result arrives only through imageCallback.
        return null;
    }

    // 回调接口
    public interface ImageCallback {
        public void imageLoaded(String imageDrawable, String imageUrl);
    }
}
