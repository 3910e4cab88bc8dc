// Stand-in for the vivo ad SDK com.vivo.mobilead (not served; ad services are not rebuilt): the settings of one ad request.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private String positionId;

    public String getPositionId() {
        return positionId;
    }

    public static class Builder {
        private final AdParams params = new AdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public Builder setWxAppid(String wxAppId) { return this; }

        public Builder setSplashOrientation(int orientation) { return this; }

        public Builder setFetchTimeout(int timeoutMs) { return this; }

        public Builder setRefreshIntervalSeconds(int seconds) { return this; }

        public AdParams build() {
            return params;
        }
    }
}
