package com.qualanex.toolslibrary.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads an image url or file path into an ImageView with Glide; the placeholder also shows on error.
 */
public class ImageLoader {

    public static void load(ImageView imageView, String url, int placeholder) {
        Glide.with(imageView)
                .load(url)
                .apply(RequestOptions.placeholderOf(placeholder).error(placeholder))
                .into(imageView);
    }
}
