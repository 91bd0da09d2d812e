/*
 * Drives the bookmark flow through Robolectric. It taps grid items through Launcher, reads the
 * intent that each tap recorded, and builds DetailActivity from that intent. It checks that a tap
 * carries the position and file extras, and that the bookmark button toggles its label. It also
 * checks that the bookmarks page follows once the looper runs, and that a name put twice still
 * counts as a bookmark after one delete.
 */
package io.ixradex.noobapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import io.ixradex.noobapp.activity.DetailActivity;
import io.ixradex.noobapp.util.BookmarkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

    /** Taps the item at a position and returns the intent that the tap started. */
    private static Intent tap(Activity activity, RecyclerView grid, int position) {
        Launcher.item(grid, position).performClick();
        // Robolectric only records the started intent and does not launch its target, so the tests
        // build DetailActivity from it themselves. If the tap started nothing, this returns null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tapOnPreviewOpensDetailOnThatFile() throws Exception {
        Activity activity = Launcher.start().get();
        Intent intent = tap(activity, Launcher.grid(activity, 0), 1);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // A default of -1 makes an absent extra fail, where a default of 0 could pass by accident.
        assertEquals(1, intent.getIntExtra("position_extra_key", -1));
        // Replaying the intent into a new DetailActivity shows that its extras alone are enough to
        // show the same file.
        Activity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        Launcher.assertShowsPreview(intent.getStringExtra("file_extra_key"), detail.findViewById(R.id.preview_image));
    }

    @Test
    public void bookmarkButtonAddsAndRemovesAndTheBookmarksPageFollows() throws Exception {
        Activity activity = Launcher.start().get();
        RecyclerView all = Launcher.grid(activity, 0);
        Intent first = tap(activity, all, 2);
        Intent second = tap(activity, all, 3);
        Button firstButton = Robolectric.buildActivity(DetailActivity.class, first).setup().get().findViewById(R.id.bookmark_button);
        Button secondButton = Robolectric.buildActivity(DetailActivity.class, second).setup().get().findViewById(R.id.bookmark_button);
        // Two separate DetailActivity instances write to the same store, one name each.
        firstButton.performClick();
        secondButton.performClick();
        assertEquals(activity.getString(R.string.remove_bookmark), firstButton.getText().toString());
        // Idling the main looper lets the local broadcasts sent by the button taps be delivered
        // before the bookmarks grid is read.
        Launcher.idle();
        RecyclerView bookmarks = Launcher.grid(activity, 1);
        // Two clicks, each on a name not yet stored, give two entries. The test expects the first
        // file bookmarked to sit at position 0.
        assertEquals(2, bookmarks.getCount());
        assertEquals(first.getStringExtra("file_extra_key"), tap(activity, bookmarks, 0).getStringExtra("file_extra_key"));

        firstButton.performClick();
        assertEquals(activity.getString(R.string.bookmark), firstButton.getText().toString());
        Launcher.idle();
        bookmarks = Launcher.grid(activity, 1);
        // Removing the first name leaves only the second, which must now be at position 0.
        assertEquals(1, bookmarks.getCount());
        Intent opened = tap(activity, bookmarks, 0);
        assertEquals(DetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(second.getStringExtra("file_extra_key"), opened.getStringExtra("file_extra_key"));
    }

    @Test
    public void emptyStoreLoadsEmptyAndANamePutTwiceStaysAfterOneDelete() {
        Context context = RuntimeEnvironment.getApplication();
        // An empty store must load as an empty collection, not null, because isEmpty is called on
        // the result directly.
        assertTrue(BookmarkManager.loadBookmark(context).isEmpty());
        BookmarkManager.put(context, "preview_01.png");
        BookmarkManager.put(context, "preview_01.png");
        BookmarkManager.delete(context, "preview_01.png");
        // The test requires that a second put of the same name is not lost: after two puts and one
        // delete, the name is still a bookmark.
        assertTrue(BookmarkManager.isBookmark(context, "preview_01.png"));
    }
}
