/*
 * Glide transformation that paints a bitmap through a shader into a rounded rectangle, with all
 * four corners rounded or only the top two. The dp radius is turned into whole pixels once, in the
 * constructor. The output keeps the source's own size rather than outWidth and outHeight. The
 * cache key, equals and hashCode use class, radius and corner type, so subclass instances get
 * separate cache entries.
 */
package com.valrofen.app.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.valrofen.app.util.SizeUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 圆角处理，圆角半径单位 dp，cornerType 决定哪些角是圆的
 */
public class GlideRoundedCornersTransform extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP
    }

    private final float radius;
    private final CornerType cornerType;

    public GlideRoundedCornersTransform(Context context, float radius, CornerType cornerType) {
        // dp2px rounds to an int before storing, so the radius is always a whole number of pixels.
        this.radius = SizeUtils.dp2px(context, radius);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the areas outside the rounded rectangle stay transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP with no matrix maps source pixels one to one, which fits because the result has
        // the source's size.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // For TOP, a plain rectangle from the radius down repaints the lower part and squares the
        // bottom corners. Math.min keeps its top inside the image: radius 20 on a 12 px tall image
        // starts it at 12 and draws nothing.
        if (cornerType == CornerType.TOP) {
            // 下面两个角补成直角
            canvas.drawRect(0, Math.min(radius, height), width, height, paint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Compares exact classes, so a FixXY instance never equals a base instance with the same
        // radius and type.
        return o != null && o.getClass() == getClass()
                && ((GlideRoundedCornersTransform) o).radius == radius
                && ((GlideRoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return (getClass().getName() + radius + cornerType).hashCode();
    }
}
