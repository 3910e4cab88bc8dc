// Stand-in for EasyPhotos com.huantansheng.easyphotos (not served): picking goes through the system picker; one picked image.
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {
    /** A readable file with the image. */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
