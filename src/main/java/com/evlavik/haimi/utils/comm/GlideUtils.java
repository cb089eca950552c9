package com.evlavik.haimi.utils.comm;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into ImageViews with Glide: plain (centre-cropped), fitted inside, circular or
 * with rounded corners. A url may be a web address or a local file path. Where a resource id
 * comes first, it is shown while loading and when the url fails or is empty.
 */
public class GlideUtils {

    /** Corner radius in dp when the caller gives none. */
    private static final int DEFAULT_CORNER_DP = 5;

    private GlideUtils() {
    }

    public static void showImg(ImageView view, String url) {
        load(view, url, new RequestOptions().centerCrop());
    }

    public static void showImg(ImageView view, int resId) {
        load(view, resId, new RequestOptions().centerCrop());
    }

    public static void showImg(ImageView view, int placeholder, String url) {
        load(view, url, withPlaceholder(new RequestOptions().centerCrop(), placeholder));
    }

    /** Shows the whole picture scaled to fit inside the view, as in a preview. */
    public static void showImgInside(ImageView view, String url) {
        load(view, url, new RequestOptions().centerInside());
    }

    public static void circleImg(ImageView view, String url) {
        load(view, url, new RequestOptions().circleCrop());
    }

    public static void circleImg(ImageView view, int resId) {
        load(view, resId, new RequestOptions().circleCrop());
    }

    public static void circleImg(ImageView view, int placeholder, String url) {
        load(view, url, withPlaceholder(new RequestOptions().circleCrop(), placeholder));
    }

    public static void concerImg(ImageView view, String url) {
        load(view, url, corner(DEFAULT_CORNER_DP));
    }

    public static void concerImg(ImageView view, int resId) {
        load(view, resId, corner(DEFAULT_CORNER_DP));
    }

    /** Shows a resource with corners of radiusDp dp. */
    public static void concerImg(ImageView view, int resId, int radiusDp) {
        load(view, resId, corner(radiusDp));
    }

    /** Shows the url with corners of radiusDp dp, and the placeholder while loading or on failure. */
    public static void concerImg(ImageView view, int placeholder, String url, int radiusDp) {
        load(view, url, withPlaceholder(corner(radiusDp), placeholder));
    }

    private static RequestOptions corner(int radiusDp) {
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(WindowUtils.dp2px(radiusDp)));
    }

    private static RequestOptions withPlaceholder(RequestOptions options, int placeholder) {
        return options.placeholder(placeholder).error(placeholder).fallback(placeholder);
    }

    private static void load(ImageView view, String url, RequestOptions options) {
        Glide.with(view).load(url).apply(options).into(view);
    }

    private static void load(ImageView view, int resId, RequestOptions options) {
        Glide.with(view).load(resId).apply(options).into(view);
    }
}
