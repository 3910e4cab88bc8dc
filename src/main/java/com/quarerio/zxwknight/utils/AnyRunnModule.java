/*
 * Wraps Aria downloads for one caller. The constructor registers this object so Aria delivers task
 * events through the generated proxy, and the running, resume, stop, fail and complete events are
 * passed on to the OnProClickListener. start creates a task and returns its id, which stop, cancel
 * and resume then take. unRegister ends event delivery.
 */
package com.quarerio.zxwknight.utils;

import android.content.Context;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;

public class AnyRunnModule {

    private Context mContext;
    /**
     * Must be set before a running, resume, stop, fail or complete event arrives, because those
     * methods call it without a null check.
     */
    private OnProClickListener listener;

    public void setOnProClickListener(OnProClickListener listener) {
        this.listener = listener;
    }

    public AnyRunnModule(Context mContext) {
        this.mContext = mContext;
        Aria.download(this).register();
    }

    public interface OnProClickListener {

        public void onProClick(DownloadTask task);

        public void onResumeClick(DownloadTask task);

        public void onStopClick(DownloadTask task);

        public void onErrorClick(DownloadTask task);

        public void onOverClick(DownloadTask task);
    }

    // 下载回调由 AnyRunnModule$$DownloadListenerProxy 转发
    protected void onPre(DownloadTask task) {
    }

    /**
     * Start, wait, pre and cancel events are received but ignored.
     */
    void taskStart(DownloadTask task) {
    }

    void onWait(DownloadTask task) {
    }

    protected void running(DownloadTask task) {
        listener.onProClick(task);
    }

    void taskResume(DownloadTask task) {
        listener.onResumeClick(task);
    }

    void taskStop(DownloadTask task) {

        listener.onStopClick(task);
    }

    void taskCancel(DownloadTask task) {
    }

    void taskFail(DownloadTask task) {
        listener.onErrorClick(task);
    }

    void taskComplete(DownloadTask task) {
        listener.onOverClick(task);
    }


    public long start(String urls, String path){
        // The task is created through Aria.download(mContext), while stop, cancel and resume go
        // through Aria.download(this). Each needs the id returned here.
        return Aria.download(mContext).load(urls)
                .setFilePath(path)
                .create();
    }

    public void stop(long id){
        Aria.download(this).load(id).stop();
    }

    public void cancel(long id){
        Aria.download(this).load(id).cancel(false);
    }

    public void unRegister(){
        Aria.download(this).unRegister();
    }

    public void resume(long id){
        Aria.download(this).load(id).resume();
    }
}
