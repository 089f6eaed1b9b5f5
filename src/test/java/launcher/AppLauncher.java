/*
 * Launches MainActivity under Robolectric with native graphics, optionally adding push extras
 * taken from system properties. It reports the application class, the lifecycle state, the
 * navigation host's current destination and an indented tree of the visible views, then renders
 * the whole window into a bitmap. The activity is set up and the main looper idled before anything
 * is read, so posted navigation and fragment work has already run.
 */
package launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import com.branelor.app.main.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, as README's start command does; it asserts nothing.
 * Push extras come from -Dpush.secondary_organization_id, -Dpush.content, -Dpush.content_type.
 * Prints the current destination and the views on screen, and writes target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Only properties that are set become extras, so a run without them starts like a plain
        // launch.
        for (String key : new String[] {"secondary_organization_id", "content", "content_type"}) {
            String value = System.getProperty("push." + key);
            if (value != null) {
                intent.putExtra(key, value);
            }
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Application: " + activity.getApplication().getClass().getName());
        System.out.println("Activity state: " + activity.getLifecycle().getCurrentState());
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                NavDestination destination = ((NavHostFragment) fragment).getNavController().getCurrentDestination();
                // Each destination prints by resource entry name and numeric id. It prints none
                // when the controller has no destination yet.
                System.out.println("Current destination: " + (destination == null ? "none"
                        : activity.getResources().getResourceEntryName(destination.getId()) + " (" + destination.getId() + ")"));
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("On screen:");
        print(root, "  ");

        // The decor view is measured and laid out at a fixed 1080 by 1920 before drawing, because
        // a view that was never laid out draws nothing into the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so the file goes under target in the run's working directory, and
        // that directory must already exist for the stream to open.
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window picture: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resource package, are looked up by name.
        // Views with no id or with other ids print no name.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
