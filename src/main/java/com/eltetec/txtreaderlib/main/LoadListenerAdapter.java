package com.eltetec.txtreaderlib.main;

import com.eltetec.txtreaderlib.bean.TxtMsg;
import com.eltetec.txtreaderlib.interfaces.ILoadListener;

/**
 * ILoadListener with empty bodies, to override only what is needed.
 */
public class LoadListenerAdapter implements ILoadListener {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFail(TxtMsg msg) {
    }

    @Override
    public void onMessage(String message) {
    }
}
