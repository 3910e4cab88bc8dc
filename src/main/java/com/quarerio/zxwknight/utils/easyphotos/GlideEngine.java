/*
 * Image engine for EasyPhotos that loads each photo Uri into its ImageView through Glide, with
 * requests tied to the given context.
 */
package com.quarerio.zxwknight.utils.easyphotos;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * EasyPhotos 图片加载引擎, loading pictures with Glide.
 */
public class GlideEngine implements ImageEngine {

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to get it.
     */
    private static final GlideEngine INSTANCE = new GlideEngine();

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
