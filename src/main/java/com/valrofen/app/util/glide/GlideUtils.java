/*
 * Static helpers that start Glide loads into an ImageView, each setting caching, decode format,
 * placeholder and error drawables, and a shape such as a circle, rounded corners, a crop or a fit.
 * Most of them build a RequestOptions, get a RequestManager from Glide.with on a view, Context or
 * Fragment, apply the options and hand the ImageView or a CustomViewTarget to into(), after which
 * Glide loads in the background. A few round the bitmap themselves in a CustomViewTarget with
 * RoundedBitmapDrawable instead of using a Glide transform. The class keeps no state between
 * calls, and a new load into an ImageView replaces the one already running there. Most methods
 * catch and print any exception thrown while the request is being built.
 */
package com.valrofen.app.util.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import com.valrofen.app.R;
import com.valrofen.app.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.SoftReference;

/**
 * <Pre>
 * 说明:本项目用的是glide图片加载框架，图片加载统一使用这个工具类，
 * 如果需要再添加一些工具方法请统一在这个类中添加
 * </Pre>
 */
public class GlideUtils {

    /**
     * 简单加载图片（无占位图）
     */
    public static void loadImage(Object url, ImageView view) {
        // Resource id 0 is passed as both placeholder and error drawable through the
        // three-argument int overload of initImages.
        initImages(url, 0, view);
    }

    /**
     * When canCache is false, only the disk cache is turned off and the memory cache stays in use,
     * so an image already held in memory can still be shown.
     */
    public static void initImages(Object url, int defaultResId, ImageView view,boolean canCache) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);
            // PREFER_RGB_565 decodes opaque images at 2 bytes per pixel instead of the 4 bytes of
            // ARGB_8888; Glide may still use ARGB_8888 for images that need alpha.
            RequestOptions options = new RequestOptions().diskCacheStrategy(canCache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                    .skipMemoryCache(false).format(DecodeFormat.PREFER_RGB_565);
            // The return value is not needed because a RequestOptions made with new is changed in
            // place. With defaultResId 0 no placeholder or error drawable is set at all.
            if (defaultResId != 0) {
                options.placeholder(defaultResId).error(defaultResId);
            }
            // sf.get() returns view here, because the parameter still holds the view strongly for
            // the length of this call. Glide.with(View) ties the request to the lifecycle of the
            // Fragment or Activity that holds the view.
            Glide.with(sf.get()).load(url).apply(options).into(view);

        } catch (Exception e) {
            // This only catches exceptions thrown while the request is built, such as a null view.
            // A load that fails later is reported asynchronously and shows the error drawable
            // instead.
            e.printStackTrace();
        }
    }

    // 加载图片
    public static void initImages(Object url, int defaultResId, ImageView view) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);

            // Unlike the canCache overload, this one sets placeholder and error even when
            // defaultResId is 0 and keeps Glide's default caching.
            RequestOptions options = new RequestOptions().placeholder(defaultResId)
                    .error(defaultResId);
            Glide.with(sf.get()).load(url).apply(options).into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片加载不能做缓存
     *
     * @param url
     * @param defaultResId
     * @param view
     */
    public static void initImagesNoCache(Object url, int defaultResId, ImageView view) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);

            RequestOptions options = new RequestOptions().placeholder(defaultResId)
                    .error(defaultResId);
            // The cache settings come after apply(options), so they hold whatever options
            // contains. The image is neither read from nor written to the memory or disk cache, so
            // each call fetches and decodes it again.
            Glide.with(sf.get()).load(url).apply(options).skipMemoryCache(true).diskCacheStrategy(
                    DiskCacheStrategy.NONE
            ).into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 加载图片
    public static void initImages(Object url, Drawable defaultImage, ImageView view) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);

            RequestOptions options = new RequestOptions().placeholder(defaultImage)
                    .error(defaultImage);
            Glide.with(sf.get()).load(url).apply(options).into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载图片
    public static void initImages(Object url, ImageView view) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);
            // The placeholder and error are set to resource id 0, and the cache and format stay at
            // Glide's defaults.
            RequestOptions options = new RequestOptions().placeholder(0).error(0);
            Glide.with(sf.get()).load(url).apply(options).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆形图片
     */
    public static void initRoundImages(Object url, ImageView view) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);

            // CircleCrop crops the bitmap to a circle that fits the smaller side. The default head
            // icon is shown both while loading and when the load fails.
            RequestOptions options = new RequestOptions().bitmapTransform(
                    new CircleCrop())
                    .placeholder(R.drawable.icon_head_default_3)
                    .error(R.drawable.icon_head_default_3);

            // thumbnail(0.1f) starts a second load of the same url at a tenth of the size, and its
            // result is shown until the full-size image arrives.
            Glide.with(sf.get())
                    .load(url)
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆形图片
     */
    public static void initRoundImages(Object url, int defaultResId, ImageView view) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);

            // A defaultResId of 0 falls back to the head icon: 0 gives icon_head_default_3, and
            // any other id is used as given for both placeholder and error.
            RequestOptions options = new RequestOptions().bitmapTransform(
                    new CircleCrop())
                    .placeholder(defaultResId == 0 ? R.drawable.icon_head_default_3 : defaultResId)
                    .error(defaultResId == 0 ? R.drawable.icon_head_default_3 : defaultResId);

            Glide.with(sf.get())
                    .load(url)
                    .apply(options)
                    .thumbnail(0.1f)
                    .into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按指定变换加载图片
     */
    public static void initRoundImages(Object url, int defaultResId, ImageView view,
            Transformation<Bitmap> transformation) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);
            // The caller's transformation replaces the circle crop used by the other
            // initRoundImages overloads, and defaultResId is used as given, with no fallback for
            // 0.
            RequestOptions options = new RequestOptions().bitmapTransform(transformation)
                    .placeholder(defaultResId)
                    .error(defaultResId);

            Glide.with(sf.get())
                    .load(url)
                    .apply(options)
                    .thumbnail(0.1f)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its usual handling, so the
                            // error drawable is still shown on failure.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model,
                                Target<Drawable> target, DataSource dataSource,
                                boolean isFirstResource) {
                            // Returning false here too means Glide still sets the loaded drawable
                            // on the view, so this listener has no effect on the result.
                            return false;
                        }
                    })
                    .into(view);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initRoundCircleImages(Object url, ImageView view, int borderRadius) {
        try {

            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);
            RequestOptions options = new RequestOptions();
            // A borderRadius of 0 or less skips the rounding, and the image is loaded without any
            // transform.
            if (borderRadius > 0) {
                // borderRadius is in dp and is turned into pixels with the view's context before
                // RoundedCorners gets it. No placeholder is set, so the view keeps its old content
                // until the load finishes.
                options.transform(new RoundedCorners(
                        SizeUtils.dp2px(sf.get().getContext(), borderRadius)));
            }

            Glide.with(sf.get()).load(url).apply(options).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片
     */
    public static void initRoundCircleImages(Object url, int defaultResId, ImageView view,
            int borderRadius) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);

            RequestOptions options = new RequestOptions()
                    .placeholder(defaultResId)
                    .error(defaultResId);
            // The radius check is the same as in the overload above. The placeholder and error
            // drawable are set whether or not the corners are rounded.
            if (borderRadius > 0) {
                options.transform(new RoundedCorners(
                        SizeUtils.dp2px(sf.get().getContext(), borderRadius)));
            }

            Glide.with(sf.get()).load(url).apply(options).into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initRoundCircleImages(Context mContext, Object url, int defaultResId, ImageView view,
            float borderRadius, GlideRoundedCornersTransform.CornerType cornerType) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);

            RequestOptions options = new RequestOptions().placeholder(defaultResId).error(defaultResId);
            if (borderRadius > 0) {
                // optionalTransform applies GlideRoundedCornersTransform only to resource types it
                // can transform and skips the others without failing. The float radius is passed
                // on unconverted.
                options.optionalTransform(new GlideRoundedCornersTransform(mContext,borderRadius,cornerType));
            }

            Glide.with(sf.get()).load(url).apply(options).into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆形用户头像（无动画）
     */
    public static void loadAvatar(Object url, ImageView view) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);
            RequestOptions options = new RequestOptions().bitmapTransform(
                    new CircleCrop())
                    .placeholder(R.drawable.icon_head_default_3)
                    .error(R.drawable.icon_head_default_3);
            // dontAnimate turns off the transition, so the avatar replaces the placeholder at
            // once. It still holds after apply(options), because options sets no animation flag.
            Glide.with(sf.get()).load(url).dontAnimate().apply(options).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadAvatarWithBorder(Object url, ImageView view) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);
            RequestOptions options = new RequestOptions().bitmapTransform(
                    new CircleCrop())
                    .placeholder(R.drawable.icon_head_default_3)
                    .error(R.drawable.icon_head_default_3);
            // This transform call comes after apply(options) and replaces the CircleCrop that
            // options set for bitmaps. The final shape therefore comes only from
            // GlideCircleWithBorder, built with 6 and the parsed color.
            Glide.with(sf.get()).load(url).dontAnimate().apply(options).transform(
                    new GlideCircleWithBorder(6, Color.parseColor("#84BCFF")))
                  .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Center-crops the image and shows it with rounded corners of borderRadius, in dp, converted
     * by SizeUtils.dp2px. The rounding is not a Glide transform, so the cached result is only
     * center-cropped. The target is bound to imageView, so a later load into it cancels this one,
     * and it leaves onResourceLoading empty, so the placeholder in options is not drawn while
     * loading.
     */
    public static void initRoundCircleImages(Context context, Object url, int defaultResId, ImageView imageView,
            int borderRadius) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(imageView);

            // CenterCrop is the only Glide transform here, so the bitmap is cropped to the view's
            // size before the target gets it and is rounded afterwards.
            RequestOptions options = new RequestOptions().transform(
                    new CenterCrop())
                    .placeholder(defaultResId)
                    .error(defaultResId);

            Glide.with(sf.get())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                              @Override
                              public void onResourceReady(Bitmap resource,
                                      Transition<? super Bitmap> transition) {
                                  // The null check keeps the view unchanged if no bitmap arrives.
                                  // The rounding is done per call on the drawable, not on the
                                  // bitmap that is cached.
                                  if (resource != null) {
                                      RoundedBitmapDrawable circularBitmapDrawable =
                                              RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                                      // The radius is converted with the view's context on every
                                      // delivery. For example, 8 dp on a 3x-density screen gives
                                      // 24 pixels.
                                      circularBitmapDrawable.setCornerRadius(
                                              SizeUtils.dp2px(sf.get().getContext(),
                                                      borderRadius)); //设置四个角的弧度
                                      imageView.setImageDrawable(circularBitmapDrawable);
                                  }
                              }

                              // On failure, defaultResId is loaded straight into imageView with the
                              // same options, so the fallback is center-cropped but not rounded.
                              // That request targets the ImageView, which this target hands over
                              // first, so a failing defaultResId ends in its error image and does
                              // not come back here.
                              @Override
                              public void onLoadFailed(@Nullable Drawable placeholder) {
                                  setRequest(null);
                                  Glide.with(sf.get())
                                          .asBitmap()
                                          .load(defaultResId)
                                          .apply(options)
                                          .into(imageView);
                              }

                              @Override
                              protected void onResourceCleared(@Nullable Drawable placeholder) {
                                  // Glide may recycle the bitmap once it is cleared, so the view
                                  // has to stop drawing it. Putting the placeholder in its place
                                  // does that.
                                  imageView.setImageDrawable(placeholder);
                              }
                          }
                    );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param url
     * @param view
     * @param borderRadius
     */
    public static void initRoundCircleImages(Context context, Object url, ImageView view,
            int borderRadius) {
        try {
            // Glide.with(context) ties the request to that context's lifecycle rather than to the
            // view's host. The transforms run in order: CenterCrop first fills the target size,
            // then RoundedCorners rounds the corners of the cropped bitmap.
            Glide.with(context).load(url).apply(new RequestOptions().transforms(
                    new CenterCrop(), new RoundedCorners(
                            SizeUtils.dp2px(context, borderRadius)))).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片，以 RGB_565 格式解码
     *
     * @param context
     * @param url
     * @param view
     * @param borderRadius
     */
    public static void initRoundCircleImagesNoTrans(Context context, Object url, ImageView view,
            int borderRadius) {
        try {
            // The format is set before apply(...), and the applied options leave it alone, so the
            // RGB_565 preference still holds. The transforms are the same crop-then-round pair as
            // in the overload above.
            Glide.with(context).load(url).format(DecodeFormat.PREFER_RGB_565).apply(
                    new RequestOptions().transforms(new CenterCrop(),
                            new RoundedCorners(
                                    SizeUtils.dp2px(context, borderRadius))))
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param url
     * @param resId
     * @param view
     * @param borderRadius
     */
    public static void loadRoundCircleImages(Context context, Object url, int resId, ImageView view,
            int borderRadius) {
        try {
            // The multi-argument transform keeps the same order as transforms(...): crop first,
            // then round. resId is used as both placeholder and error drawable.
            RequestOptions options = new RequestOptions().transform(
                    new CenterCrop(), new RoundedCorners(
                            SizeUtils.dp2px(context, borderRadius)))
                    .placeholder(resId)
                    .error(resId);
            Glide.with(context).load(url).apply(options)
                    .into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片，按 FitCenter 缩放，上下不会被裁减
     *
     * @param context
     * @param url
     * @param view
     * @param borderRadius
     */
    public static void initRoundCircleImagesFixCenter(Context context, Object url, ImageView view,
            int borderRadius) {
        try {
            // FitCenter scales the image to fit inside the target, so nothing is cropped. The
            // corners are then rounded on the edges of that scaled bitmap, which can be smaller
            // than the view on one axis.
            Glide.with(context).load(url).apply(new RequestOptions().transforms(
                    new FitCenter(), new RoundedCorners(
                            SizeUtils.dp2px(context, borderRadius)))).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按指定圆角类型加载图片
     *
     * @param context
     * @param url
     * @param resId
     * @param view
     */
    public static void initRoundCircleImagesFixXY(Context context, Object url, int resId, ImageView view,
            int borderRadius, GlideRoundedCornersFixXYTransform.CornerType cornerType) {
        try {
            // resId is used as both placeholder and error. context is used only by
            // GlideRoundedCornersFixXYTransform, while the request itself is bound to the view.
            RequestOptions options = new RequestOptions().placeholder(resId).error(resId);
            options.transform(
                    new GlideRoundedCornersFixXYTransform(context, borderRadius, cornerType));
            Glide.with(view).load(url).apply(options).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载圆角图片
     *
     * @param context
     * @param url
     * @param view
     * @param borderRadius
     */
    public static void initRoundNoTransformCircleImages(Context context, Object url, ImageView view,
            int borderRadius) {
        try {
            // RoundedCorners alone rounds the decoded bitmap without cropping it to the view. If
            // the ImageView's own scale type crops the bitmap for display, the rounded corners can
            // fall outside the visible area.
            Glide.with(context).load(url).apply(
                            new RequestOptions().transforms(new RoundedCorners(
                                    SizeUtils.dp2px(context, borderRadius)))).into(
                            view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载指定尺寸的圆角图片
     *
     * @param context
     * @param url
     * @param imageView
     * @param borderRadius
     */
    public static void initRoundCircleImages(Context context, Object url, ImageView imageView,
            int borderRadius, int width, int height) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(imageView);
            // No placeholder or error drawable is set, so until the bitmap arrives the view shows
            // whatever it showed before.
            RequestOptions options = new RequestOptions().transform(
                    new CenterCrop());

            // override(width, height) sizes the decode to these pixel values instead of the view's
            // measured size, so CenterCrop crops to exactly width by height.
            Glide.with(sf.get())
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .override(width, height)
                    .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(context.getResources(),
                                                resource);
                                circularBitmapDrawable.setCornerRadius(
                                        SizeUtils.dp2px(context, borderRadius)); //设置四个角的弧度
                                imageView.setImageDrawable(circularBitmapDrawable);
                            }
                        }

                        // Left empty, so when the load fails the view is not changed and no error
                        // image appears.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            imageView.setImageDrawable(placeholder);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载指定尺寸的圆角图片
     *
     * @param fragment
     * @param url
     * @param imageView
     * @param borderRadius
     */
    public static void initRoundCircleImages(Fragment fragment, Object url, ImageView imageView,
            int borderRadius, int width, int height) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(imageView);
            RequestOptions options = new RequestOptions().transform(
                    new CenterCrop());

            // The request follows the fragment's lifecycle, so it is paused and cleared along with
            // the fragment rather than the view's host.
            Glide.with(fragment)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .override(width, height)
                    .into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                // The resources and the dp conversion come from
                                // fragment.getContext() at the moment the bitmap is delivered, not
                                // when the load was started.
                                RoundedBitmapDrawable circularBitmapDrawable =
                                        RoundedBitmapDrawableFactory.create(fragment.getContext().getResources(),
                                                resource);
                                circularBitmapDrawable.setCornerRadius(
                                        SizeUtils.dp2px(fragment.getContext(), borderRadius)); //设置四个角的弧度
                                imageView.setImageDrawable(circularBitmapDrawable);
                            }
                        }

                        // As in the Context overload, a failure leaves the view untouched.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            imageView.setImageDrawable(placeholder);
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 顶部两个角的圆角处理，四个角的开关参数当前未使用
     *
     * @param mContext     面板绘制必传
     * @param url          图片url
     * @param defaultResId 默认图 ，加载异常也显示此图
     * @param view         显示图片的控件
     * @param borderRadius 圆角半径
     * @param topLeft      左上角圆角
     * @param topRight     右上角圆角
     * @param bottomLeft   左下角圆角
     * @param bottomRight  右下角圆角
     */
    public static void initRoundCircleImages(Context mContext, Object url, int defaultResId, ImageView view,
            boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight,
            int borderRadius) {
        try {
            SoftReference<ImageView> sf = new SoftReference<ImageView>(view);

            RequestOptions options = new RequestOptions().placeholder(defaultResId)
                    .error(defaultResId);
            // This uses transform, not optionalTransform, and does not check borderRadius first,
            // so the transform is applied even with a radius of 0. The int radius is widened to
            // float.
            options.transform(
                    new GlideRoundedCornersTransform(mContext, borderRadius, GlideRoundedCornersTransform.CornerType.TOP));
            Glide.with(sf.get()).load(url).apply(options).into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initRoundCircleCenterCropImages(Context mContext, Object url, int defaultResId,
            ImageView view, int borderRadius) {
        // There is no try/catch here, so an exception thrown while the request is built reaches
        // the caller, unlike in most methods in this class.
        SoftReference<ImageView> sf = new SoftReference<ImageView>(view);

        RequestOptions options = new RequestOptions().placeholder(defaultResId).error(defaultResId);
        // The transforms run in the listed order: the rounded-corners transform comes first and
        // CenterCrop second, the reverse of the crop-then-round pairs used above.
        options.transform(
                new GlideRoundedCornersTransform(mContext, borderRadius, GlideRoundedCornersTransform.CornerType.ALL),
                new CenterCrop());
        Glide.with(sf.get()).load(url).apply(options).into(view);
    }

    /**
     * 加载四角圆角并居中裁剪的图片
     *
     * @param mContext
     * @param url
     * @param view
     * @param borderRadius
     */
    public static void initRoundCircleCenterCropImages(Context mContext, Object url, ImageView view,
            int borderRadius) {
        // This overload has no placeholder or error drawable. The rounded-corners transform runs
        // before CenterCrop, with CornerType.ALL fixed.
        SoftReference<ImageView> sf = new SoftReference<ImageView>(view);
        RequestOptions options = new RequestOptions().transform(
                new GlideRoundedCornersTransform(mContext, borderRadius, GlideRoundedCornersTransform.CornerType.ALL),
                new CenterCrop());
        Glide.with(sf.get()).load(url).apply(options).into(view);
    }

    public static void initRoundCircleCenterCropImages(Context mContext, Object url, ImageView view,
        int borderRadius, GlideRoundedCornersTransform.CornerType cornerType) {
        SoftReference<ImageView> sf = new SoftReference<ImageView>(view);
        // This is the same transform order as above, but the caller picks which corners are
        // rounded through cornerType.
        RequestOptions options = new RequestOptions().transform(
            new GlideRoundedCornersTransform(mContext, borderRadius, cornerType),
            new CenterCrop());
        Glide.with(sf.get()).load(url).apply(options).into(view);
    }

    /**
     * 将gif图片改为静态图片
     *
     * @param context
     * @param gifUrl
     */
    public static void changeGifToPicture(Context context, String gifUrl, ImageView imageView) {
        try {
            // asBitmap decodes only a still bitmap, so a GIF gives its first frame and no
            // animation.
            Glide.with(context).asBitmap().load(gifUrl).into(new CustomViewTarget<ImageView, Bitmap>(imageView) {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    if (resource != null) {
                        // The BitmapDrawable is built without a Resources argument, and it is set
                        // straight on the view because this target does not set it itself.
                        BitmapDrawable drawable = new BitmapDrawable(resource);
                        imageView.setImageDrawable(drawable);
                    }
                }

                // Left empty, so when the load fails the view keeps its previous image.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }

                @Override
                protected void onResourceCleared(Drawable placeholder) {
                    // The placeholder replaces the bitmap once Glide clears it, because Glide may
                    // reuse or recycle that bitmap after it is cleared.
                    imageView.setImageDrawable(placeholder);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载GIF图片
     */
    public static void initGifImages(Context context, Object url, ImageView view) {
        try {

            // asGif only decodes GIF data, so a url that points to another format fails and no
            // error drawable is set.
            Glide.with(context).asGif().load(url).into(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载GIF图片
     */
    public static void initGifImages(Context context, Object url, ImageView view,
            int placeholderResourceId, int errorResourceId) {
        try {

            // The placeholder and error ids are separate, unlike the single defaultResId used
            // elsewhere in this class.
            Glide.with(context).asGif().load(url).placeholder(
                    placeholderResourceId).error(errorResourceId).into(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
