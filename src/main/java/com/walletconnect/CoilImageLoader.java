/*
 * Builds a Coil request that loads the given data into the given ImageView and enqueues it on the
 * supplied loader, so the method returns before the image arrives.
 */
package com.walletconnect;

public final class CoilImageLoader {
    public static void loadImage(coil.request.ImageRequest.Builder builder, String data, android.widget.ImageView view, coil.ImageLoader imageLoader) {
        coil.request.ImageRequest request = builder
                .data(data)
                .target(view)
                .build();
        imageLoader.enqueue(request);
    }
}
