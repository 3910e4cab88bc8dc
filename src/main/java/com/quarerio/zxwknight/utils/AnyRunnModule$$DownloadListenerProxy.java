/*
 * Forwards each Aria task listener callback to the matching method of an AnyRunnModule.
 * setListener must supply the module before any callback arrives, because every callback
 * dereferences obj.
 */
package com.quarerio.zxwknight.utils;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

/**
 * Apt Download Proxy
 */
public final class AnyRunnModule$$DownloadListenerProxy extends
    AptNormalTaskListener<DownloadTask> {

  private AnyRunnModule obj;

  @Override public void onPre(DownloadTask task) {
    obj.onPre(task);
  }

  @Override public void onTaskRunning(DownloadTask task) {
    obj.running(task);
  }

  @Override public void onTaskResume(DownloadTask task) {
    obj.taskResume(task);
  }

  /**
   * The exception is dropped here; taskFail receives only the task.
   */
  @Override public void onTaskFail(DownloadTask task, Exception e) {
    obj.taskFail(task);
  }

  @Override public void onTaskStop(DownloadTask task) {
    obj.taskStop(task);
  }

  @Override public void onTaskStart(DownloadTask task) {
    obj.taskStart(task);
  }

  @Override public void onWait(DownloadTask task) {
    obj.onWait(task);
  }

  @Override public void onTaskComplete(DownloadTask task) {
    obj.taskComplete(task);
  }

  @Override public void onTaskCancel(DownloadTask task) {
    obj.taskCancel(task);
  }

  @Override public void setListener(Object o) {
    // This cast throws ClassCastException if anything other than an AnyRunnModule is passed.
    obj = (AnyRunnModule) o;
  }
}
