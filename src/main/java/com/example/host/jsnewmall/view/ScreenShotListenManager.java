/*
 * Watches the internal and external image stores and reports a new screenshot to the listener.
 * startListen records the start time and registers one MediaObserver per store. Each observer runs
 * on the main looper and calls handleChange with its own store's URI. handleChange reads the
 * newest row and reports its path only if the path contains a keyword, the picture is not older
 * than listening, and the path differs from the last one reported. stopListen unregisters
 * whichever observers are set.
 */
package com.example.host.jsnewmall.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches MediaStore for new pictures while listening and reports each new one whose path names a
 * screenshot.
 */
public class ScreenShotListenManager {
    /**
     * Keywords are matched as substrings of the lower-cased path, so any Latin keyword added here
     * must itself be lower case or it can never match.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "截屏", "截图"};
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context context;
    /**
     * Observers get this handler, so onChange, the store query and every read or write of
     * startTime and lastPath run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private long startTime;
    /**
     * The same newest row can come back on repeated change notifications; comparing against this
     * path reports it once.
     */
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        this.context = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    /**
     * Resetting startTime makes pictures added before this call be ignored by handleChange.
     */
    public void startListen() {
        startTime = System.currentTimeMillis();
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ContentResolver resolver = context.getContentResolver();
        resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    /**
     * Can be called when not listening; nulling each observer makes a second call do nothing.
     */
    public void stopListen() {
        ContentResolver resolver = context.getContentResolver();
        if (internalObserver != null) {
            resolver.unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            resolver.unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    /** Looks at the newest picture of the store and reports it once if it is a screenshot taken since listening began. */
    private void handleChange(Uri contentUri) {
        // Sorting by DATE_ADDED descending puts the newest picture in the first row;
        // try-with-resources closes the cursor on every return.
        try (Cursor cursor = context.getContentResolver().query(contentUri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            // DATE_ADDED is stored in seconds, so it is scaled to milliseconds to compare with
            // startTime.
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)) * 1000;
            // The one-second slack covers DATE_ADDED's whole-second resolution: with startTime
            // 5,300 ms, a shot at 5.8 s is stored as 5 s, which gives 5,000 ms and still passes
            // against 4,300.
            if (path == null || dateAdded < startTime - 1000 || path.equals(lastPath) || !isScreenShot(path)) {
                return;
            }
            // lastPath is updated even when no listener is set, so a later listener is not told
            // about this picture.
            lastPath = path;
            if (listener != null) {
                listener.onShot(path);
            }
        } catch (SecurityException e) {
            // no permission yet to read the store: nothing to report
        }
    }

    private static boolean isScreenShot(String path) {
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each observer keeps its URI, so a change is looked up in the store where it happened.
     */
    private class MediaObserver extends ContentObserver {
        private final Uri contentUri;

        MediaObserver(Uri contentUri) {
            super(handler);
            this.contentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleChange(contentUri);
        }
    }
}
