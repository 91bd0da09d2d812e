package io.ixradex.noobapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

/**
 * Starts the app as its launcher does, and finds its grids and their items.
 */
public class Launcher {

    public static ActivityController<? extends Activity> start() throws ClassNotFoundException {
        // The launch intent comes from the manifest, so the tests start whichever activity is the
        // launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws if the launcher class is not an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).setup();
        // Runs work that setup posted to the main looper, such as fragment transactions and
        // broadcasts.
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The grid on pager page 0 (all previews) or 1 (bookmarks). */
    public static RecyclerView grid(Activity activity, int page) {
        View view = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
        return view.findViewById(R.id.recycler_view);
    }

    /** The item view at a position, bound through the grid's adapter as the grid binds it. */
    public static View item(RecyclerView grid, int position) {
        // A null convertView makes a fresh holder and binds it, so the clicks reach the listeners
        // set in onBindViewHolder.
        return grid.getAdapter().getView(position, null, grid);
    }

    /** Asserts that an image view shows the preview file of that name, by its solid colour. */
    public static void assertShowsPreview(String fileName, ImageView view) throws IOException {
        // Pixel (0, 0) alone identifies the file, since each preview is one solid colour.
        int asset = BitmapFactory.decodeStream(view.getContext().getAssets().open("preview/" + fileName)).getPixel(0, 0);
        assertEquals(asset, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
    }
}
