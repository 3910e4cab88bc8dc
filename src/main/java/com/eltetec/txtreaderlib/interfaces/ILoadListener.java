package com.eltetec.txtreaderlib.interfaces;

import com.eltetec.txtreaderlib.bean.TxtMsg;

/**
 * Result of loading a file. onSuccess runs on the main thread; onFail may run on the loading
 * thread.
 */
public interface ILoadListener {
    void onSuccess();

    void onFail(TxtMsg msg);

    void onMessage(String message);
}
