/*
 * Immutable menu item of one of two kinds; which constructor is used fixes the kind.
 */
package com.quarerio.zxwknight.models;

public final class MenuMetadata {
    public static final int ITEM_ENTRY = 1;
    public static final int ITEM_INTENT = 2;
    /**
     * A listener gives ITEM_INTENT with a null path, and a path gives ITEM_ENTRY with a null
     * listener, so check type before reading either field.
     */
    public final int type;
    public final String path;
    public final OnClickListener onClickListener;

    public MenuMetadata( final OnClickListener onClickListener) {
        type = ITEM_INTENT;
        this.onClickListener = onClickListener;
        this.path = null;
    }

    public MenuMetadata(final String path) {
        type = ITEM_ENTRY;
        this.path = path;
        this.onClickListener = null;
    }

    public interface OnClickListener {
        void onClick();
    }
}
