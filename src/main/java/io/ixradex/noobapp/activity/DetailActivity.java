/*
 * Loads the asset named by the intent's file_extra_key from the preview folder into the image
 * view, and lets the button add or remove that name in BookmarkManager's store. After each tap,
 * the button's text is read back from the store and a local broadcast under BookmarkFragment's
 * filter is sent.
 */
package io.ixradex.noobapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import io.ixradex.noobapp.R;
import io.ixradex.noobapp.fragment.BookmarkFragment;
import io.ixradex.noobapp.util.BookmarkManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one preview from the "preview" assets folder, with a button that bookmarks it or removes
 * its bookmark.
 */
public class DetailActivity extends Activity {

    private String fileName;
    private Button bookmarkButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        fileName = getIntent().getStringExtra("file_extra_key");
        ImageView imageView = findViewById(R.id.preview_image);
        // A missing or unreadable asset leaves the image view empty, because the IOException is
        // swallowed. Try-with-resources closes the stream in either case.
        try (InputStream stream = getAssets().open("preview/" + fileName)) {
            imageView.setImageDrawable(Drawable.createFromStream(stream, null));
        } catch (IOException ignored) {
        }
        bookmarkButton = findViewById(R.id.bookmark_button);
        // Runs before the listener is set, so the first label already matches the stored state
        // when the screen opens.
        showBookmarkState();
        bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store is read on each tap instead of keeping a flag in a field, so the
                // choice always follows what is stored now.
                if (BookmarkManager.isBookmark(DetailActivity.this, fileName)) {
                    BookmarkManager.delete(DetailActivity.this, fileName);
                } else {
                    BookmarkManager.put(DetailActivity.this, fileName);
                }
                // The label is read back from the store after the write instead of being flipped,
                // so it stays true to what was actually saved.
                showBookmarkState();
                LocalBroadcastManager.getInstance(DetailActivity.this)
                        .sendBroadcast(new Intent(BookmarkFragment.UPDATES_BROADCAST_FILTER));
            }
        });
    }

    /**
     * The button's word says what a tap will do.
     */
    private void showBookmarkState() {
        boolean bookmarked = BookmarkManager.isBookmark(this, fileName);
        bookmarkButton.setText(bookmarked ? R.string.remove_bookmark : R.string.bookmark);
    }
}
