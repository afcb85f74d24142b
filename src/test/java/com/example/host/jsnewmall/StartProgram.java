/*
 * Runs the app under Robolectric against a StubServer on a fixed 360x640 dp xhdpi screen. It
 * launches MainActivity from a launcher intent, prints every visible non-empty text, and writes
 * the rendered screen to a PNG. Native graphics mode makes root.draw produce real pixels. The
 * server is stopped in finally, even when launching or saving fails.
 */
package com.example.host.jsnewmall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start command (README), not a test: starts the stand-in server, launches MainActivity from
 * its launcher intent under Robolectric (the phone), prints the texts it shows and saves its screen
 * as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            // Builds the same MAIN/LAUNCHER intent a home screen would send, aimed at the app's
            // package.
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.uu1.nmw");
            MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
            // Runs the tasks queued on the main looper, so posted work is done before the screen
            // is read.
            shadowOf(getMainLooper()).idle();
            View root = main.getWindow().getDecorView();
            System.out.println("== MainActivity shows:");
            printTexts(root);
            // The bitmap takes the decor view's laid-out size; createBitmap throws if either side
            // is zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, and FileOutputStream
            // throws if target does not exist.
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen saved as " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first and prints each visible TextView with text. Buttons and EditTexts
     * also count, since they are TextViews. A view that is not VISIBLE is skipped together with
     * all of its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
