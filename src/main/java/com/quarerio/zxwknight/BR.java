package com.quarerio.zxwknight;

/** What the data-binding compiler generates: ids of bindable variables (none but _all here). */
public class BR {
    public static final int _all = 0;
}
