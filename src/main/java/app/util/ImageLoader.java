/*
 * Wraps Glide requests that show an image from a resource id, Uri, File, URL or Bitmap in an
 * ImageView. The main variants add the shared placeholder and error drawable plus a RoundedCorners
 * transform built from the target view; the Simple and Bitmap variants drop the transform, and one
 * URL variant also drops the placeholder. Most requests cache the transformed result on disk,
 * while the radius variant caches both source and result. Each request is bound to the given
 * Context through Glide.with.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import com.beldario.app.R;
import app.transform.RoundedCorner;
import app.transform.RoundedCorners;

public class ImageLoader {

    // ==================== 基础加载方法 ====================

    /*****加载资源图片*****/
    public static void loadResImage(Context context, int resImage, ImageView imageView) {
        // The same drawable covers both loading and failure, so a failed load looks the same as
        // one still in progress.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_default_img_place)
                .error(R.drawable.bg_default_img_place)
                .transform(new RoundedCorners(imageView))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(resImage).apply(requestOptions).into(imageView);
    }

    /**
     * Alias of loadResImage with identical options.
     */
    public static void loadImage(Context context, int resImage, ImageView imageView) {
        loadResImage(context, resImage, imageView);
    }

    public static void showUrlImage(Context context, String url, ImageView imageView) {
        // Alias of loadUrlImage, so the rounded transform and placeholder apply here too.
        loadUrlImage(context, url, imageView);
    }

    /*****加载Uri图片*****/
    public static void loadUriImage(Context context, Uri uri, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_default_img_place)
                .error(R.drawable.bg_default_img_place)
                .transform(new RoundedCorners(imageView))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);
    }

    /*****加载文件图片*****/
    public static void loadFileImage(Context context, File file, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_default_img_place)
                .error(R.drawable.bg_default_img_place)
                .transform(new RoundedCorners(imageView))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(file).apply(requestOptions).into(imageView);
    }

    /*****加载url图片*****/
    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_default_img_place)
                .error(R.drawable.bg_default_img_place)
                .transform(new RoundedCorners(imageView))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    // --- 无占位图加载方法 ---
    /*****加载url图片(无占位图)*****/
    public static void loadUrlImageWithoutPlaceholder(Context context, String url, ImageView imageView) {
        // With no placeholder or error drawable, the view shows nothing while loading and after a
        // failure.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new RoundedCorners(imageView))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    /*****加载Bitmap图片*****/
    public static void loadBitmapImage(Context context, Bitmap bitmap, ImageView imageView) {
        // A Bitmap is already decoded, so only placeholder and caching options are applied and no
        // rounded transform.
        Glide.with(context).load(bitmap).apply(new RequestOptions()
                .placeholder(R.drawable.bg_default_img_place)
                .error(R.drawable.bg_default_img_place)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        ).into(imageView);
    }

    /*****加载Uri图片(简单版)*****/
    public static void loadUriImageSimple(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).apply(new RequestOptions()
                .placeholder(R.drawable.bg_default_img_place)
                .error(R.drawable.bg_default_img_place)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        ).into(imageView);
    }

    /*****加载文件图片(简单版)*****/
    public static void loadFileImageSimple(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).apply(new RequestOptions()
                .placeholder(R.drawable.bg_default_img_place)
                .error(R.drawable.bg_default_img_place)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        ).into(imageView);
    }

    /*****加载url图片(简单版)*****/
    public static void loadUrlImageSimple(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions()
                .placeholder(R.drawable.bg_default_img_place)
                .error(R.drawable.bg_default_img_place)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        ).into(imageView);
    }

    /*****加载url图片(圆角)*****/
    public static void loadUrlImageWithRadius(Context context, String url, ImageView imageView, float radius) {
        // RoundedCorner takes an explicit radius as well as the view, unlike RoundedCorners;
        // DiskCacheStrategy.ALL stores both the original download and the transformed result, so a
        // request with a different radius can reuse the source.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_default_img_place)
                .error(R.drawable.bg_default_img_place)
                .transform(new RoundedCorner(radius, imageView))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }
}
