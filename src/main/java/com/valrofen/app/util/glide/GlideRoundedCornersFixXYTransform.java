/*
 * Rounded-corner variant that first scales the bitmap to exactly the requested size, ignoring
 * aspect ratio, so the rounded corners land on the target's edges instead of the source's.
 */
package com.valrofen.app.util.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * 先把图片拉伸到控件大小再做圆角
 */
public class GlideRoundedCornersFixXYTransform extends GlideRoundedCornersTransform {

    public GlideRoundedCornersFixXYTransform(Context context, float radius, CornerType cornerType) {
        super(context, radius, cornerType);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return super.transform(pool, Bitmap.createScaledBitmap(toTransform, outWidth, outHeight, true), outWidth, outHeight);
    }
}
