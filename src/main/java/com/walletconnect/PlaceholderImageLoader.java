/*
 * Builds a Coil image request with the placeholder resource id as its data and the given ImageView
 * as its target, then enqueues it on the loader.
 */
package com.walletconnect;

import android.widget.ImageView;

import coil.ImageLoader;
import coil.request.ImageRequest;

public final class PlaceholderImageLoader {
    public static void load(ImageRequest.Builder imageRequestBuilder, Integer placeholder, ImageView target, ImageLoader imageLoader) {
        ImageRequest request = imageRequestBuilder
                .data(placeholder)
                .target(target)
                .build();
        // Enqueue returns at once; the image is set on the view when the request completes.
        imageLoader.enqueue(request);
    }
}
