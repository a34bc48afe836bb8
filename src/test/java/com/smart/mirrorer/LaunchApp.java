/*
 * Builds the launcher activity inside Robolectric with the test backend already running, then
 * reads its window's decor view. That root view is printed depth-first by dump and drawn into a
 * bitmap that is saved as a PNG.
 */
package com.smart.mirrorer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Runs" the app without a device: starts the launcher activity named in AndroidManifest.xml,
 * prints its view tree and saves a PNG of its window. The backend replacement (stubs/) is started first.
 * Not picked up by a plain `mvn test` (name does not end in Test); run it with
 *   tools/build.sh -B test -Dtest=LaunchApp   (PNG in target/screenshots/)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // TestBackend.get starts the server only on its first call, so repeated runs in one JVM
        // share it.
        TestBackend.get();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage returns null when no launcher activity is declared, which
        // would throw here.
        String cls = launch.getComponent().getClassName();
        System.out.println("launcher activity: " + cls);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass = (Class<? extends Activity>) Class.forName(cls);
        // Drives the activity through its start-up lifecycle and attaches its window, so views are
        // measured and laid out before they are read.
        Activity activity = Robolectric.buildActivity(activityClass, launch).setup().visible().get();
        // Runs the tasks queued on the main looper, such as posted layout passes, before the tree
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        dump(root, "");

        // createBitmap throws on a zero width or height, so this relies on the decor view having
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + activityClass.getSimpleName() + ".png");
        // The path is relative to the working directory; mkdirs creates the folder when it is
        // absent.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot " + bitmap.getWidth() + "x" + bitmap.getHeight() + " -> " + out.getAbsolutePath());
    }

    /**
     * Prints one line per view with its class, id, TextView text and left,top position plus size
     * relative to its parent, then recurses into children indented two more spaces.
     */
    private static void dump(View v, String indent) {
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " @" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = " #" + Integer.toHexString(v.getId());
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getName() + id + text
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
