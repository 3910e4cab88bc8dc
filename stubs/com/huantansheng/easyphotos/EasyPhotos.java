// Stand-in for EasyPhotos com.huantansheng.easyphotos (not served): picking goes through the system picker; the entry.
package com.huantansheng.easyphotos;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public final class EasyPhotos {
    private EasyPhotos() {
    }

    /** An album builder for activity. The system picker shows the album and offers a camera itself, so the
     *  camera switch, width flag and image engine have nothing to do here. */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean showCamera, boolean useWidth, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }
}
