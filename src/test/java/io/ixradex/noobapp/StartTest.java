/*
 * Checks that the launcher's first page lists every asset in the preview folder, in reverse name
 * order. Each item is matched by comparing the top-left pixel of its image with the pixel decoded
 * from the asset file. It also checks that the marker image is visible on items 0 and 7 and gone
 * on item 1.
 */
package io.ixradex.noobapp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensOnAllPreviewsInReverseNameOrderWithMarkers() throws Exception {
        Activity activity = Launcher.start().get();
        RecyclerView grid = Launcher.grid(activity, 0);
        String[] files = activity.getAssets().list("preview");
        Arrays.sort(files);
        assertEquals(files.length, grid.getCount());
        for (int position = 0; position < files.length; position++) {
            ImageView image = Launcher.item(grid, position).findViewById(R.id.data_image);
            // Position 0 maps to the last name after sorting: with files a, b and c, positions 0,
            // 1 and 2 expect c, b and a.
            Launcher.assertShowsPreview(files[files.length - 1 - position], image);
        }
        assertEquals(View.VISIBLE, Launcher.item(grid, 0).findViewById(R.id.bookmark_image).getVisibility());
        assertEquals(View.GONE, Launcher.item(grid, 1).findViewById(R.id.bookmark_image).getVisibility());
        assertEquals(View.VISIBLE, Launcher.item(grid, 7).findViewById(R.id.bookmark_image).getVisibility());
    }
}
