/*
 * Saves bitmaps as JPEG files and builds fixed-size thumbnails from a music file's embedded cover
 * or from a video frame. Every method prints and swallows its exceptions, and both thumbnail
 * methods return null when they fail.
 */
package com.quarerio.zxwknight.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * Creates the directory with any parents if it is missing, then writes the image at JPEG
     * quality 100, replacing any file with the same name. Errors only print a stack trace, so the
     * caller gets no sign that saving failed.
     */
    public static void saveBitmap(Bitmap bitmap, String path, String fileName) {
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File imageFile = new File( path, fileName);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                // Closing in finally releases the file even when compress or flush throws.
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取音乐文件的封面
     * @param filePath  音乐文件路径
     * @param width     输出缩略图的宽度
     * @param height    输出缩略图的高度
     * @param kind      未使用
     * @return 指定大小的封面缩略图，失败时为null
     */
    public static Bitmap getMusicThumbnail(String filePath, int width, int height, int kind){
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            byte[] data;
            try {
                retriever.setDataSource(filePath);
                data = retriever.getEmbeddedPicture();
            } finally {
                // The retriever is released whether or not reading the source succeeds.
                retriever.release();
            }
            // A file without an embedded picture leaves data null, so this line throws, the catch
            // prints it, and the method returns null.
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // extractThumbnail center-crops to width by height, and OPTIONS_RECYCLE_INPUT recycles
            // the full-size decoded bitmap afterwards.
            bitmap = ThumbnailUtils.extractThumbnail(
                    bitmap,width,height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null)
            return null;
        else
            return bitmap;
    }

    /**
     * 获取视频文件截图
     * @param filePath  视频文件路径
     * @param width     指定输出视频缩略图的宽度
     * @param height    指定输出视频缩略图的高度
     * @param kind      参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND。
     * @return 指定大小的视频缩略图
     */
    public static Bitmap getVideoThumbnail(String filePath, int width,
                                           int height, int kind) {
        Bitmap bitmap = null;
        try {
            // kind picks the frame size ThumbnailUtils decodes; that frame is then cropped to
            // width by height.
            bitmap = ThumbnailUtils.createVideoThumbnail(filePath, kind);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap,width,height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null)
            return null;
        else
            return bitmap;
    }
}
