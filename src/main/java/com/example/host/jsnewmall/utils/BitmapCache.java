/*
 * Holds the bitmaps that Volley's ImageLoader fetches in memory, keyed by the string Volley
 * passes, and drops the least recently used ones once their total bytes pass the limit.
 */
package com.example.host.jsnewmall.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/** Volley's image cache in memory, up to 8 MB of bitmaps. */
public class BitmapCache implements ImageLoader.ImageCache {
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Sizes are counted in bytes, e.g. a 512x512 ARGB_8888 bitmap counts as 1 MB.
            return bitmap.getByteCount();
        }
    };

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
