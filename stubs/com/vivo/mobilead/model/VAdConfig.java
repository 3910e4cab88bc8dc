// Stand-in for the vivo ad SDK com.vivo.mobilead (not served; ad services are not rebuilt): the SDK configuration.
package com.vivo.mobilead.model;

public class VAdConfig {
    public static class Builder {
        public Builder setMediaId(String mediaId) {
            return this;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        /** What the app lets the SDK use; this SDK uses nothing. */
        public Builder setCustomController(VCustomController controller) {
            return this;
        }

        public VAdConfig build() {
            return new VAdConfig();
        }
    }
}
