// Stand-in for the GroMore mediation ad SDK com.bytedance.msdk (not served; ad services are not rebuilt): the SDK configuration.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public static class Builder {
        public Builder setAppId(String appId) {
            return this;
        }

        public Builder setAppName(String appName) {
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig();
        }
    }
}
