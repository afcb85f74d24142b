/*
 * Robolectric test of how BaseActivity reacts to a new screenshot. An empty subclass is started
 * over a MediaStore picture provider kept in memory. Each insert into the provider notifies
 * observers, and the activity is expected to query the newest row, show a share dialog with the
 * picture, and close the dialog when any of its rows is tapped. screenshot() writes a PNG into the
 * cache directory, inserts its path, runs the main looper and returns a dialog only if a new one
 * appeared. The test also checks that a paused activity ignores new screenshots and reacts again
 * once resumed.
 */
package com.example.host.jsnewmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.uu1.nmw.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /**
     * Empty subclass, so BaseActivity can be started with no screen of its own.
     */
    public static class ShotActivity extends BaseActivity {
    }

    /** The picture table of MediaStore: each insert adds a row on top and tells the observers. */
    public static class Pictures extends ContentProvider {
        /**
         * Static, so the rows outlive any provider instance and build up over the shots.
         */
        static final MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Selection, projection and sort order are ignored; only the last added row, the
            // newest shot, is returned.
            MatrixCursor newest = new MatrixCursor(rows.getColumnNames());
            if (rows.moveToLast()) {
                newest.addRow(new Object[]{rows.getString(0), rows.getLong(1)});
            }
            return newest;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // DATE_ADDED is stored in seconds, as MediaStore columns use.
            rows.addRow(new Object[]{values.getAsString(MediaStore.Images.ImageColumns.DATA), System.currentTimeMillis() / 1000});
            // This notification is what tells the activity's observer that a picture was added.
            getContext().getContentResolver().notifyChange(uri, null);
            return uri;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ActivityController<ShotActivity> controller;
    private int shots;

    @Before
    public void setUp() {
        // Registered under the MediaStore authority, so EXTERNAL_CONTENT_URI resolves to this
        // provider.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        controller = Robolectric.buildActivity(ShotActivity.class).setup();
    }

    /** Saves a new screenshot file, adds it to MediaStore and returns the dialog showing then (or null). */
    private Dialog screenshot() throws Exception {
        // The counter gives each shot its own file name.
        File file = new File(controller.get().getCacheDir(), "Screenshots/Screenshot_" + (++shots) + ".png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        // Dialogs are compared by identity, so a dialog left over from an earlier shot counts as
        // no dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        controller.get().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // Runs the queued observer callback and whatever it posts.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest == before ? null : latest;
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Every tested row must close the dialog once the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aScreenshotOpensTheShareDialogAndEachRowShares() throws Exception {
        Dialog dialog = screenshot();
        assertTrue(dialog.isShowing());
        ImageView picture = dialog.findViewById(R.id.iv);
        // After 1.5 seconds of looper time the loading indicator is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, dialog.findViewById(R.id.avLoad).getVisibility());
        // The picture may load off the main thread, so this polls up to 250 times at 20 ms, about
        // 5 seconds, running the looper each time.
        for (int i = 0; i < 250 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(picture.getDrawable());

        click(dialog, R.id.ln_share_weixin);
        // The share could not go ahead, and the activity toasts that WeChat is missing.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Cleared so each check sees only the toast of its own tap.
        ShadowToast.reset();
        // The last dialog is closed, so each share row gets a fresh screenshot and dialog.
        click(screenshot(), R.id.ln_share_pengyou);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // QQ is not available: the stand-in reports an error, which the page leaves unshown.
        click(screenshot(), R.id.ln_share_qq);
        click(screenshot(), R.id.ln_share_qqzone);
        assertNull(ShadowToast.getLatestToast());
        click(screenshot(), R.id.ln_dissmiss_dialog);

        // Paused, the page no longer reacts; resumed, it does again.
        controller.pause();
        // While paused, the insert opens no new dialog.
        assertNull(screenshot());
        controller.resume();
        Dialog again = screenshot();
        assertNotNull(again);
        // After resuming, the returned dialog is the newest one shown.
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
