// Stand-in for the Pangle (CSJ) ad SDK com.bytedance.sdk.openadsdk (not served; ad services are not rebuilt): the settings of one ad request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setAdLoadType(TTAdLoadType type) { return this; }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) { return this; }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) { return this; }

        public Builder setAdCount(int count) { return this; }

        public AdSlot build() {
            return slot;
        }
    }
}
