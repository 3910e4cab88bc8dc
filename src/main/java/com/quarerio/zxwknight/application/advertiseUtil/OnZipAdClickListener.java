/*
 * A single close callback with an empty default, so overriding it is optional.
 */
package com.quarerio.zxwknight.application.advertiseUtil;

public interface OnZipAdClickListener {

    default void onClosedCilck(){

    }

}
