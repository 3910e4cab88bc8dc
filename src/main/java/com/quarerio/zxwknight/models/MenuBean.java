/*
 * Holds four Integer values for a menu entry: icon, a separate night icon, text and color.
 */
package com.quarerio.zxwknight.models;

public class MenuBean {
    /**
     * Boxed Integers stay null until set, and unboxing an unset one to int throws
     * NullPointerException.
     */
    private Integer icon;
    private Integer text;
    private Integer icon_night;
    private Integer color;

    public void setIcon(Integer icon) {
        this.icon = icon;
    }

    public void setText(Integer text) {
        this.text = text;
    }

    public Integer getIcon() {
        return icon;
    }

    public Integer getText() {
        return text;
    }

    public Integer getIcon_night() {
        return icon_night;
    }

    public void setIcon_night(Integer icon_night) {
        this.icon_night = icon_night;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }
}
