/*
 * Reader-ad callbacks whose five methods all default to empty bodies, so an implementer overrides
 * only the events it handles.
 */
package com.quarerio.zxwknight.application.advertiseUtil;

public interface OnReaderAdClickListener {


    default void loadSuccesss(){

    }

    default void error(){

    }

    default void close(){

    };

    /**
     * 已经显示过一次广告了
     */
    default void lastAdHasShown(){

    };
    default void finish(){

    };
}
