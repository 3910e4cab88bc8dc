package com.quarerio.zxwknight.widgets;

import android.graphics.Bitmap;

/**
 * A row of the video list: the video's full path, its thumbnail, sum 1 once the thumbnail is
 * loaded (0 before), and color "color" to highlight the row once ("nothing" otherwise).
 */
public class VideoListItem {
    private String name;
    private Bitmap img;
    private int sum;
    private String color;

    public VideoListItem(String name, Bitmap img, int sum, String color) {
        this.name = name;
        this.img = img;
        this.sum = sum;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public Bitmap getImg() {
        return img;
    }

    public void setImg(Bitmap img) {
        this.img = img;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
