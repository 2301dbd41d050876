/*
 * main runs this class's single test through JUnitCore and turns the outcome into the process exit
 * code, printing each failure's trace first. start prepares the device, builds and records the
 * launch screen, advances the main looper by three seconds so its delayed start can fire, then
 * records the activity it started. show prints a screen's title and texts and saves a PNG of its
 * decor view.
 */
package com.lanleren.accessiblemedicine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanleren.accessiblemedicine.app.LaunchScreenControllerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here (README: "Start the app"): launches LaunchScreenControllerActivity,
 * lets its 3 s pass and, for each screen that opens, prints its title and visible texts and writes a screenshot to
 * target/screens/. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exit status is 0 only when the run succeeded, so a script can tell a failed start from a
        // good one.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Device.prepare();
        Activity screen = Robolectric.buildActivity(LaunchScreenControllerActivity.class).setup().get();
        show(screen, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Device.next reads the launch screen's last started intent. If nothing was started in
        // those three seconds, that intent is null and this call throws.
        show(Device.next(screen), 2);
    }

    private static void show(Activity screen, int number) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("== Screen " + number + ": " + screen.getClass().getSimpleName() + " — " + screen.getTitle());
        Device.texts(root).forEach(text -> System.out.println("   " + text));
        // The bitmap takes the decor view's laid-out size. NATIVE graphics mode makes draw produce
        // real pixels, and a zero width or height would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens/" + number + "-" + screen.getClass().getSimpleName() + ".png");
        // Creates target/screens under the working directory when missing. The result is ignored,
        // and a failure shows up when the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + file);
    }
}
