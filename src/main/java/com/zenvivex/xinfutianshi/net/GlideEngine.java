/*
 * Adapts Glide to PictureSelector's ImageEngine through one shared instance. Grid and folder
 * thumbnails are cropped to fixed sizes with a placeholder. The preview loader decodes to a Bitmap
 * so it can choose, by the bitmap's shape, between the normal ImageView and the long-image view,
 * and it reports loading start and end through the optional callback.
 */
package com.zenvivex.xinfutianshi.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.zenvivex.xinfutianshi.R;

/**
 * PictureSelector 的图片加载引擎，用 Glide 加载列表、文件夹封面和预览图(长图交给 longImageView)。
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created lazily on the first createGlideEngine call and reused after that.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // asBitmap makes Glide deliver a decoded Bitmap, whose width and height decide below which
        // view shows it.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // The callback is optional; every use is null-checked, so callers may pass null.
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            // The loading indicator is hidden before the null check, so a null resource still ends
            // the loading state but leaves both views unchanged.
            @Override
            protected void setResource(@Nullable Bitmap resource) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource == null) {
                    return;
                }
                // longImg can be true only when a long-image view exists. Without one, even a very
                // tall bitmap goes to the normal ImageView.
                boolean longImg = longImageView != null && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                if (longImageView != null) {
                    longImageView.setVisibility(longImg ? View.VISIBLE : View.GONE);
                }
                // Exactly one of the two views ends up visible, so a preview page that is reused
                // does not keep showing the previous image in the other view.
                imageView.setVisibility(longImg ? View.GONE : View.VISIBLE);
                if (longImg) {
                    // longImageView is non-null here because longImg requires it.
                    longImageView.setImage(ImageSource.cachedBitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are decoded at 180 by 180 and centre-cropped, and the placeholder shows
        // until the bitmap arrives.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Grid cells use the same crop and placeholder as folder covers, but at 200 by 200.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder).into(imageView);
    }
}
