// Stand-in for EasyPhotos com.huantansheng.easyphotos (not served): picking goes through the system picker; how the album loads its pictures.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
