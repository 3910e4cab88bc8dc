/*
 * Copies a single file or a whole directory tree on background threads and reports progress and
 * the outcome through callbacks. The static fields hold what was picked for copy or cut and are
 * shared app-wide until replaced. pasteFile and pasteDirectory each build a fresh CopyPasteImp and
 * wrap its worker-thread callbacks so that handleCopyResult runs on the Activity's UI thread,
 * while handleCopyProgress is called straight from the worker thread. A directory is first
 * measured on one thread. Its totals stay on the same CopyPasteImp, which then copies the tree on
 * a second thread, so progress can be set against the whole size.
 */
package com.quarerio.zxwknight.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

/***********复制黏贴工具类***********/
public class CopyPasteUtil {
    private static File mSourceFile; //源文件或者源文件夹（单个）
    private static List<File> mSourceFileList; //源文件或者源文件夹（多个）
    /**
     * Boxed so it can stay unset; getIsCut reads null as false.
     */
    private static Boolean isCut; //是否剪切
    private static String type = ""; //过滤类型

    public static String getType() {
        return type;
    }

    public static void setType(String type) {
        CopyPasteUtil.type = type;
    }

    public static File getmSourceFile() {
        if(mSourceFile!=null){
            return mSourceFile;
        }else{
            return null;
        }
    }

    public static void setmSourceFile(File mSourceFile) {
        CopyPasteUtil.mSourceFile = mSourceFile;
    }

    public static List<File> getmSourceFileList() {
        if(mSourceFileList!=null){
            return mSourceFileList;
        }else{
            return null;
        }
    }

    public static void setmSourceFileList(List<File> mSourceFileList) {
        CopyPasteUtil.mSourceFileList = mSourceFileList;
    }

    public static Boolean getIsCut() {
        if(isCut!=null){
            return isCut;
        }else{
            return false;
        }
    }

    public static void setIsCut(Boolean isCut) {
        CopyPasteUtil.isCut = isCut;
    }
    /**
     * context must be an Activity, since both outcomes are posted with runOnUiThread after a cast.
     * The result carries newPathName on success and oldPathName on failure. Progress and cancel
     * events are ignored here.
     */
    public static void pasteFile(Context context, String oldPathName, String newPathName, OnCopyPasteCallbackListener listener){
        CopyPasteUtil.build().copyFile(oldPathName, newPathName, context, new CopyPasteListener() {
            @Override
            public void onSuccess() {
                //复制成功
                if(listener!=null){
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            listener.handleCopyResult(true,newPathName);
                        }
                    });
                }
            }

            @Override
            public void onFail(String errorMsg) {
                //复制失败
                if(listener!=null){
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            listener.handleCopyResult(false,oldPathName);
                        }
                    });
                }
            }

            @Override
            public void onProgress(long dirFileCount, long hasReadCount, long dirSize, long hasReadSize) {

            }

            @Override
            public void onCancle() {

            }
        },listener);
    }

    /**
     * Measuring comes first so that copyDirectiory runs on the same CopyPasteImp whose dirSize and
     * dirFileCount were just filled. onNext is called once, on the measuring thread, which then
     * starts the copy thread. Results are posted to the UI thread as in pasteFile.
     */
    public static void pasteDirectory(Context context, String oldPathName, String newPathName, OnCopyPasteCallbackListener listener) {
        //获取源文件夹大小
        CopyPasteUtil.build().initValueAndGetDirSize(context, new File(oldPathName), new InitListener() {
            @Override
            public void onNext(long dirFileCount, long dirTotalSize, CopyPasteUtil.CopyPasteImp copyPasteImp) {
                //进行文件夹拷贝
                copyPasteImp.copyDirectiory(context, oldPathName, newPathName, new CopyPasteListener() {
                    @Override
                    public void onSuccess() {
                        if(listener!=null){
                            ((Activity)context).runOnUiThread(new Runnable() {
                                public void run() {
                                    listener.handleCopyResult(true,newPathName);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        if(listener!=null){
                            ((Activity)context).runOnUiThread(new Runnable() {
                                public void run() {
                                    listener.handleCopyResult(false,oldPathName);
                                }
                            });
                        }
                    }

                    @Override
                    public void onProgress(long dirFileCount, long hasReadCount, long dirSize, long hasReadSize) {

                    }

                    @Override
                    public void onCancle() {

                    }
                },listener);
            }
        });
    }

    //构建者模式
    public static CopyPasteUtil.CopyPasteImp build() {
        // Each call gives a new instance, so counters, streams and copyFailed are not shared
        // between paste operations.
        return new CopyPasteUtil.CopyPasteImp();
    }

    /**
     * 复制文件辅助类，进行文件复制
     **/
    public static class CopyPasteImp {

        /**
         * dirSize and dirFileCount are the tree totals found by getDirSize; hasReadSize and
         * hasReadCount are running totals of finished files. Sizes are in bytes, and initDirSize
         * zeroes all four.
         */
        private long dirSize = 0L;
        private long hasReadSize = 0L;
        private long dirFileCount = 0L;
        private long hasReadCount = 0L;

        /**
         * Thread of the latest copyFile or copyDirectiory call on this instance; each call
         * replaces it.
         */
        private Thread copyFileThread;
        /**
         * Set on the first failure during a directory copy, so onFail runs once and onSuccess is
         * held back; copyDirectiory clears it.
         */
        private boolean copyFailed = false;

        /**
         * 复制单个文件
         *
         * @param oldPathName 老文件地址
         * @param newPathName 新文件地址
         */
        public void copyFile(String oldPathName, String newPathName, Context context, CopyPasteUtil.CopyPasteListener call, OnCopyPasteCallbackListener listener) {

            //使用nio包下的类进行文件读写操作
            Runnable copyFileRunnable = new Runnable() {
                @Override
                public void run() {
                    // Streams and channels go into the instance fields so that closeStreams can
                    // close whatever was opened if a later step throws.
                    try {
                        File oldFile = new File(oldPathName);
                        File newFile = new File(newPathName);
                        fileInputStream = new FileInputStream(oldFile);
                        fileOutputStream = new FileOutputStream(newFile);
                        fileChannelOutput = fileOutputStream.getChannel();
                        fileChannelInput = fileInputStream.getChannel();
                        //分配内存，设置读取方式
                        ByteBuffer buffer = ByteBuffer.allocate(1024 * 4);
                        long hasReadSize = 0;
                        long progressCount = 0;
                        // Size in whole MiB, rounded down: a 2.5 MiB file gives 2, and anything
                        // under 1 MiB gives 0.
                        int totalMb = (int)(new File(oldPathName).length() / 1024 / 1024);
                        listener.handleCopyProgress(false,0,totalMb);
                        // Reads and writes 4 KiB at a time; clear at the end of each pass readies
                        // the buffer for the next read.
                        while (fileChannelInput.read(buffer) != -1) {
                            buffer.flip();//设置缓冲区进入读模式
                            int writeSize = 0;
                            writeSize = fileChannelOutput.write(buffer);
                            hasReadSize += writeSize;
                            long mbHasReadSize = (hasReadSize / 1024 / 1024);
                            // For a 2.5 MiB file this reports progress 1 and then 2, and nothing
                            // at all for a file under 1 MiB.
                            if (mbHasReadSize > progressCount) {
                                //每多读取1M时回调一次进度，交给客户端进行处理
                                listener.handleCopyProgress(false,mbHasReadSize,-1);
                                // Logs the MiB boundary in bytes, for example 2 MiB as 2097152.
                                LogUtil.d(mbHasReadSize*1024*1024 + "");
                                progressCount = mbHasReadSize;
                            }
                            buffer.clear();
                        }
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        fileInputStream.close();
                        fileChannelOutput.close();
                        fileChannelInput.close();
                        //复制成功，执行回调
                        listener.handleCopyProgress(true,progressCount,-1);
                        if (call != null) {
                            call.onSuccess();
                        }
                    } catch (Exception e) {
                        closeStreams();
                        //复制失败，执行回调
                        listener.handleCopyProgress(true,0,-1);
                        if (call != null) {
                            call.onFail(e.getMessage());
                        }
                        Log.e("CopyPasteUtil", "CopyPasteUtil copyFile error:" + e.getMessage());
                    }
                }
            };
            copyFileThread = new Thread(copyFileRunnable);
            copyFileThread.start();//开启线程进行复制
        }
        /**
         * 复制文件夹
         * @param oldPathName
         * @param newPathName
         */
        public void copyDirectiory(final Context context, final String oldPathName, final String newPathName, final CopyPasteUtil.CopyPasteListener call, final OnCopyPasteCallbackListener listener) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Runs the recursive copy on its own thread; copyFailed is cleared first so
                    // that a failure from an earlier run on this instance does not block
                    // onSuccess.
                    copyFailed = false;
                    copyDirMethod(context,0,oldPathName, newPathName, call,listener);
                }
            };
            copyFileThread = new Thread(runnable);
            copyFileThread.start();
        }

        /**
         * 复制文件夹辅助方法
         * @param depth 初始深度，写0就好了
         * @param oldPath 旧文件夹路径
         * @param newPath 新文件夹路径
         * @param listener 复制回调
         */
        private void copyDirMethod(Context context, int depth, String oldPath, String newPath, CopyPasteUtil.CopyPasteListener listener, OnCopyPasteCallbackListener progressListener) {
            File newFile = new File(newPath);
            // If the target directory already exists or cannot be created, this level reports
            // onFail (the walk's first failure only) and copies nothing below it.
            if (!newFile.mkdirs()) {
                if (listener != null && !copyFailed) {
                    listener.onFail("mkdirs failed: " + newPath);
                }
                copyFailed = true;
                return;
            }
            // depth is a local copy. Nested calls get 1 or more and never fall to 0 after their
            // decrement, so onSuccess fires at most once, when the outermost call finishes with no failure.
            depth++;//每进入迭代一次深度+1
            File oldFiles = new File(oldPath);

            // listFiles gives null when oldPath is not a readable directory. Nothing is then
            // copied and, at the outermost level, onSuccess still fires.
            File[] files = oldFiles.listFiles();//获取文件列表
            if (files != null) {//如果列表不为空
                for (File file : files) {
                    // A failed file sets copyFailed, but the loop goes on with the remaining
                    // entries; only onSuccess and any further onFail calls are held back.
                    if (file.isFile()) {//如果是文件直接调用文件复制方法，并且回调监听给客户端
                        // The target keeps the source file's name under the already-created
                        // newPath folder.
                        copyFileMethod(file, new File(new File(newPath).getAbsolutePath() + File.separator + file.getName()), listener, progressListener);
                    } else if (file.isDirectory()) {//如果是文件夹则继续调用本方法进行迭代
                        //记录前一个文件夹名，用于迭代时候创建对应的前缀
                        String preOldName = oldPath + "/" + file.getName();
                        String preNewName = newPath + "/" + file.getName();
                        copyDirMethod(context,depth,preOldName, preNewName, listener, progressListener);
                    }
                }
            }
            depth--;//退出迭代，深度-1
            if (depth <= 0 && !copyFailed) {//当深度小于等于0时说明迭代结束了，所以把监听回调给客户端
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        }

        /**
         * Shared by copyFile and copyFileMethod. Each copy overwrites them, so closeStreams
         * reaches only the streams of the copy in progress.
         */
        private FileInputStream fileInputStream;
        private FileOutputStream fileOutputStream;
        private FileChannel fileChannelOutput;
        private FileChannel fileChannelInput;

        private void closeStreams() {
            // Closes all four, skipping any never opened and swallowing close errors so that the
            // rest still get closed.
            Closeable[] closeables = {fileInputStream, fileOutputStream, fileChannelOutput, fileChannelInput};
            for (Closeable c : closeables) {
                if (c != null) {
                    try {
                        c.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        /**
         * 复制文件辅助方法，主要用于{@link #copyDirMethod}方法进行辅助调用
         * @param oldFile
         * @param newFile
         * @param listener
         */
        private synchronized void copyFileMethod(File oldFile, File newFile, CopyPasteUtil.CopyPasteListener listener, OnCopyPasteCallbackListener progressListener) {//同步线程锁，保证只有一个线程在执行复制文件操作
            // Copies one file on the directory copy thread. progressListener gets whole-MiB values
            // for this file only, restarting at 0 for each file, while maxProgress is the whole
            // tree's size from dirSize, so getDirSize must run first. For example, a 1.5 MiB file
            // in a 10 MiB tree gives maxProgress 10 and then one progress call of 1.
            try {
                fileInputStream = new FileInputStream(oldFile);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                fileOutputStream = new FileOutputStream(newFile);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                //分配内存，设置读取方式
                int totalMb = (int)(dirSize / 1024 / 1024);
                fileChannelOutput = fileOutputStream.getChannel();
                fileChannelInput = fileInputStream.getChannel();
                ByteBuffer buffer = ByteBuffer.allocate(1024 * 4);
                long hasReadSize = 0;
                long progressCount = 0;
                progressListener.handleCopyProgress(false,0,totalMb);
                while (fileChannelInput.read(buffer) != -1) {
                    buffer.flip();//设置缓冲区进入读模式
                    int writeSize = 0;
                    writeSize = fileChannelOutput.write(buffer);
                    hasReadSize += writeSize;
                    long mbHasReadSize = (hasReadSize / 1024 / 1024);
                    if (mbHasReadSize > progressCount) {
                        progressListener.handleCopyProgress(false,mbHasReadSize,-1);
                        //判断监听器非空，回调
                        if (listener != null) {
                            // Passes the bytes of finished files plus this file's bytes so far:
                            // after a 3 MiB file, the second file's first MiB reports 4 MiB.
                            listener.onProgress(dirFileCount, hasReadCount, dirSize, this.hasReadSize + hasReadSize);
                        }
                        progressCount = mbHasReadSize;
                    }
                    buffer.clear();
                }
                //读取完单个文件后，同步修改总共读取了多少文件，方便监听能够看到更新后的数据
                hasReadCount++;
                //同时，再更新一下文件夹遍历的的大小，当前递归进来前面的文件夹总大小已经加起来了，现在只需要
                //加上当前文件的文件大小就行，下一次就是加上上一次的加上本次的了
                this.hasReadSize += oldFile.length();
                //判断监听器非空，回调
                if (listener != null) {
                    listener.onProgress(dirFileCount, hasReadCount, dirSize, this.hasReadSize);
                }
                // Marks this file done with its last whole MiB; the outcome for the whole tree
                // comes later from copyDirMethod.
                progressListener.handleCopyProgress(true,progressCount,-1);
                bufferedOutputStream.flush();
                fileOutputStream.flush();
                bufferedInputStream.close();
                bufferedOutputStream.close();
                fileOutputStream.close();
                fileInputStream.close();
                fileChannelOutput.close();
                fileChannelInput.close();
            } catch (IOException e) {
                closeStreams();
                //判断监听器非空，回调
                if (listener != null && !copyFailed) {
                    listener.onFail(e.getMessage());
                }
                copyFailed = true;
            }
        }
        /**
         * 根据输入的路径删除文件夹
         * @param path 文件夹路径
         */
        public void deleteFolder(String path) {
            // Deletes a directory tree depth-first, files and subfolders before the folder itself,
            // since File.delete fails on a non-empty folder. A missing path or a plain file is
            // left untouched, and delete results are not checked.
            File file = new File(path);
            //判断文件夹是否存在
            if (file.exists()) {
                //只处理文件夹，文件不做处理
                if (file.isDirectory()) {
                    //递归删除文件夹的内容
                    String[] filePaths = file.list();
                    if (filePaths != null) {
                        for (String filePath : filePaths) {
                            String pathName = path + File.separator + filePath;
                            File pathNameFile = new File(pathName);
                            if (pathNameFile.isDirectory())
                                deleteFolder(pathName);
                            else
                                pathNameFile.delete();
                        }
                    }
                    file.delete();
                }
            }
        }
        /**
         * 迭代获取文件夹大小
         */
        private void getDirSize(int depth, File dir, CopyPasteUtil.InitListener call) {
            // Adds each file's length and count under dir into dirSize and dirFileCount. depth is
            // back to 0 only in the outermost call once its walk is done, so onNext fires once
            // with the final totals; a folder holding a 2 MiB and a 1 MiB file reports 2 files and
            // 3 MiB. A path that is neither a file nor a directory reports zeros.
            if(dir.isFile()){
                dirSize+= dir.length();
                //遍历文件，文件数量累加
                dirFileCount++;
            }else if(dir.isDirectory()){
                //进入下一层，深度+1
                depth++;
                File[] files = dir.listFiles();
                if(files!=null){
                    for(File file:files){
                        getDirSize(depth,file,call);
                    }
                }
                depth--;
            }
            if(depth<=0){
                if(call!=null){
                    call.onNext(dirFileCount,dirSize,CopyPasteImp.this);
                }
            }
        }
        /**
         * 初始化文件夹大小
         */
        private void initDirSize(){
            // Zeroes the totals so a reused instance does not add to a previous count.
            dirSize = 0;
            hasReadSize = 0;
            dirFileCount = 0;
            hasReadCount = 0;
        }
        /**
         * 迭代出文件大小，并回调客户端
         */
        public void initValueAndGetDirSize(final Context context, final File file, final CopyPasteUtil.InitListener call){
            //迭代获取文件总大小
            //每次计算文件夹大小之前，先置dirSize为0，然后在累加
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The walk and the onNext call both run on this new thread, not the caller's.
                    initDirSize();
                    getDirSize(0, file, call);
                }
            }).start();
        }
    }
    /**
     * 复制黏贴操作回调
     */
    public interface CopyPasteListener {
        /**
         * All of these are called on the worker thread doing the copy, so UI work must be posted,
         * as pasteFile does.
         */
        void onSuccess();
        void onFail(String errorMsg);
        void onProgress(long dirFileCount, long hasReadCount, long dirSize, long progressSize);
        void onCancle();
    }
    public interface InitListener {
        /**
         * Called once, when measuring ends, with the byte total and the instance holding it, so
         * the copy can reuse those totals.
         */
        void onNext(long dirFileCount, long dirTotalSize, CopyPasteImp utils);
    }
    public interface OnCopyPasteCallbackListener {
        /**
         * In the paste helpers PathName is the target on success and the source on failure.
         */
        void handleCopyResult(boolean isSuccess,String PathName);
        //isFinish 为true表示复制结束
        void handleCopyProgress(boolean isFinish,long progress,int maxProgress);
    }
}
