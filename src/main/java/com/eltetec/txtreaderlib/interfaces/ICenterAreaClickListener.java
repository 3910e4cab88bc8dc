package com.eltetec.txtreaderlib.interfaces;

/**
 * Taps on the reader: widthPercentage is the share of the width that counts as the center band.
 * Returning true consumes the tap, so no page is turned.
 */
public interface ICenterAreaClickListener {
    boolean onCenterClick(float widthPercentage);

    boolean onOutSideCenterClick(float widthPercentage);
}
