// Stand-in for the Tencent GDT (YLH) ad SDK com.qq.e (not served; ad services are not rebuilt): global settings.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setChannel(int value) {
    }
}
