/*
 * Loads remote images into views through Glide: plain, centre-cropped with rounded corners, or as
 * an avatar with a default head picture. Each entry point first checks canLoad and skips the
 * request when the context is null or is a finishing or destroyed activity.
 */
package com.galrirex.common;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.galrirex.R;
import com.galrirex.common.utils.ScreenUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {
    public static void loadPic(Context context, String url, ImageView imageView) {
        if (canLoad(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    public static void loadPic(Context context, String url, ImageView imageView, int radius) {
        // Rounds all four corners.
        loadPic(context, url, imageView, radius, RoundedCornersTransformation.CornerType.ALL);
    }

    public static void loadPic(Context context, String url, ImageView imageView, int radius, RoundedCornersTransformation.CornerType type) {
        if (canLoad(context)) {
            // CenterCrop runs before rounding, so the corners are cut from the cropped image. The
            // radius is in dp: 8 dp at density 2.0 gives 16 px. A margin of 0 places the corners
            // at the image edges.
            RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                    new RoundedCornersTransformation(ScreenUtil.dip2px(context, radius), 0, type)));
            Glide.with(context).load(url).apply(options).into(imageView);
        }
    }

    public static void loadAvater(Context context, String url, ImageView imageView) {
        if (canLoad(context)) {
            // The default head shows while loading and on failure; dontAnimate stops the
            // placeholder from cross-fading into the result.
            Glide.with(context).load(url)
                    .apply(new RequestOptions().placeholder(R.mipmap.default_head).error(R.mipmap.default_head).dontAnimate())
                    .into(imageView);
        }
    }

    // Results arrive asynchronously; Glide refuses an activity that is already going away.
    private static boolean canLoad(Context context) {
        // Non-activity contexts, such as the application context, always pass.
        return context != null && !(context instanceof Activity
                && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()));
    }
}
