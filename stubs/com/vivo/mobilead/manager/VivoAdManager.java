// Stand-in for the vivo ad SDK com.vivo.mobilead (not served; ad services are not rebuilt): the SDK entry. Init reports success (it has nothing
// to reach).
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig adConfig, VInitCallback callback) {
        if (callback != null) {
            callback.suceess();
        }
    }
}
