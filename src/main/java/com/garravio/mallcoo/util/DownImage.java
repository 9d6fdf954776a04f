/*
 * Keeps one process-wide volley ImageLoader that fetches images on RestUtil's request queue and
 * checks an in-memory bitmap cache first. Callers either ask for an image by address with a
 * listener, optionally capped in size, or bind a NetworkImageView to an address. The last helper
 * swaps a PNG address for its JPEG one.
 */
package com.garravio.mallcoo.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.garravio.mallcoo.util.http.RestUtil;

/**
 * Image downloads through one volley ImageLoader with a memory cache.
 */
public class DownImage {
    private static DownImage instance;
    private final ImageLoader imageLoader;

    private DownImage() {
        // LruCache counts entries here, not bytes, because sizeOf is not overridden. At most 50
        // bitmaps stay, and the least recently used is dropped first.
        final LruCache<String, Bitmap> cache = new LruCache<>(50);
        imageLoader = new ImageLoader(RestUtil.getInstance().getQueue(), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static synchronized DownImage getInstance(Context context) {
        // synchronized keeps two threads from building two loaders at once.
        if (instance == null) instance = new DownImage();
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void singleDownloadImg(String url, int width, int height, ImageLoader.ImageListener listener) {
        // Width and height cap the decoded size. Volley keys its cache by address and size, so one
        // address asked for at two sizes is stored as two entries.
        imageLoader.get(url, listener, width, height);
    }

    public void singleDownloadImgFull(String url, ImageLoader.ImageListener listener) {
        imageLoader.get(url, listener);
    }

    public void batchDownloadImg(ImageLoader loader, String url, int width, int height, ImageLoader.ImageListener listener) {
        loader.get(url, listener, width, height);
    }

    public void batchDownloadImg(ImageLoader loader, NetworkImageView view, String url, int width, int height) {
        view.setImageUrl(url, loader);
    }

    /** The JPEG form of a PNG image address (the image server serves both). */
    public String getURLpng2jpg(String url) {
        // The suffix check ignores case, so "a.PNG" becomes "a.jpg" once its last four characters
        // are cut. Null and other addresses come back unchanged.
        return url != null && url.toLowerCase().endsWith(".png") ? url.substring(0, url.length() - 4) + ".jpg" : url;
    }
}
