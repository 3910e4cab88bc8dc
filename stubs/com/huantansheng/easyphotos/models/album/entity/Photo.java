// Stand-in for EasyPhotos com.huantansheng.easyphotos (not served): picking goes through the system picker; one picked image.
package com.huantansheng.easyphotos.models.album.entity;

import android.net.Uri;

public class Photo {
    public String name;
    public Uri uri;
    public String path;

    public Photo(String name, Uri uri, String path) {
        this.name = name;
        this.uri = uri;
        this.path = path;
    }
}
