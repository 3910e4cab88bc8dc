/*
 * Two public Integer fields, icon and name, both null until assigned.
 */
package com.quarerio.zxwknight.models;

public class MenuPopupWindowBean {
    public Integer icon;
    public Integer name;
}
