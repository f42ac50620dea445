/*
 * Launches the app in Robolectric and walks its chain of activity starts. It registers
 * MediaStoreProvider under the "media" authority, then resolves the LAUNCHER activity. It builds
 * each activity and runs the main looper for two simulated seconds. Each activity reached is
 * printed and screenshotted. The loop then follows the intent that activity started, until an
 * activity starts nothing.
 */
package com.tallelor.panaflex.urdu.banner.maker;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import mediastore.MediaStoreProvider;

/**
 * The start on the Robolectric host (see README): launches the manifest's LAUNCHER activity, lets
 * the splash delay pass, follows the started intent, and prints each activity reached with a
 * screenshot in target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Registered before the first activity is built, so the provider is already there from the
        // first onCreate.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        // Takes the first match. get(0) throws if the manifest declares no launcher activity for
        // this package.
        ResolveInfo launcher = ApplicationProvider.getApplicationContext().getPackageManager().queryIntentActivities(launch, 0).get(0);
        // setClassName makes the implicit launch intent explicit; launch and next are the same
        // object.
        Intent next = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        while (next != null) {
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            System.out.println("Reached " + activity.getClass().getSimpleName() + ", screen: " + screenshot(activity));
            // getNextStartedActivity hands over the pending intent and consumes it; null ends the
            // loop.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static File screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens under the working directory. A second visit to the same activity
        // class overwrites its PNG.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
