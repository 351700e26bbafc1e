/*
 * Starts the StubServer through TestSupport, launches SplashActivity and builds MainActivity from
 * the intent it starts. It then runs the main looper for about two seconds so the loads can land.
 * Afterwards it prints every visible, non-empty text of the window and writes the rendered window
 * to a PNG file. The NATIVE graphics mode lets root.draw produce real pixels instead of a blank
 * bitmap.
 */
package com.elnotro.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnotro.client.activity.MainActivity;
import com.elnotro.client.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (README): starts the backend stand-in, launches the manifest's launcher under
 * Robolectric, prints the texts on screen and saves a picture of it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // 50 rounds of idling plus a 40 ms sleep, about 2 s in all, give answers arriving on other
        // threads time to post their work to the main looper.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(40);
        }
        View root = main.getWindow().getDecorView();
        print(root);
        // Clamps to 1×1 because createBitmap rejects a zero width or height, which a window that
        // was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        // Creates the target directory so the output stream can open even when it does not exist
        // yet.
        out.getParentFile().mkdirs();
        try (FileOutputStream f = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("picture: " + out.getAbsolutePath());
    }

    private static void print(View v) {
        // A view that is not visible skips its whole subtree, so texts under a hidden parent are
        // not printed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
