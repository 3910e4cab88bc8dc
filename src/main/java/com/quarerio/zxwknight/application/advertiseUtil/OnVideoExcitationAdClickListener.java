/*
 * Two abstract callbacks; loadSuccesss hands the loaded ad over as a View.
 */
package com.quarerio.zxwknight.application.advertiseUtil;

import android.view.View;

public interface OnVideoExcitationAdClickListener {

    /**
     * 关闭
     */
    void colse();

    /**
     * 加载完成
     * @param ad
     */
    void loadSuccesss(View ad);


}
