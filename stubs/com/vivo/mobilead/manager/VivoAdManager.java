// Stand-in for the vivo ad SDK com.vivo.mobilead (not served; ad services are not rebuilt): the SDK entry. Init keeps the config and reports success (nothing needs
// reaching for it).
package com.vivo.mobilead.manager;

import android.app.Application;

import com.vivo.mobilead.model.VAdConfig;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    private VAdConfig config;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig adConfig, VInitCallback callback) {
        config = adConfig;
        if (callback != null) {
            callback.suceess();
        }
    }
}
