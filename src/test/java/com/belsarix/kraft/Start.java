/*
 * Drives the app through Robolectric as the system would. launch starts the launcher activity,
 * waits for the splash's threads, then starts the intent the splash sent. start builds and resumes
 * any activity named by an intent. The start test renders the screen with native graphics and
 * saves it as a PNG.
 */
package com.belsarix.kraft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its user does, from the manifest's launcher activity through the screen it
 * hands on to, and saves a picture of that screen. Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Starts the launcher activity, waits for its thread to hand on, and starts that screen. */
    public static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launcher);
        // Only live threads are listed, and a class named with the splash class's name plus "$" is
        // one of its inner classes. Joining them ensures the splash's hand-on has run before the
        // next started activity is read.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(splash.getClass().getName() + "$")) {
                thread.join();
            }
        }
        // If the splash started nothing this is null, and start then throws NullPointerException.
        return start(shadowOf(splash).getNextStartedActivity());
    }

    /** Starts the activity that the intent names, as the system would. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, as the system would.
        Activity started = Robolectric.buildActivity(activity, intent).setup().get();
        // Runs the main-looper tasks that are already due, so layout and posted work finish before
        // callers read views; delayed tasks still wait.
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    @Test
    public void start() throws Exception {
        View screen = launch().getWindow().getDecorView();
        // Uses the laid-out size of the decor view; a width or height of zero would make
        // createBitmap throw IllegalArgumentException.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // Resolved against the working directory, which is the project folder under Maven.
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + file);
    }
}
