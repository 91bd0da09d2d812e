/*
 * Shows the saved bookmark names in a two-column grid and rebuilds it whenever a local broadcast
 * with UPDATES_BROADCAST_FILTER arrives. The receiver is registered in onViewCreated and
 * unregistered in onDestroyView, so it reacts only while a view exists. Both the first load and
 * each refresh read BookmarkManager and give a new BookmarkAdapter a click handler that opens
 * DetailActivity through showPreview.
 */
package io.ixradex.noobapp.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.ixradex.noobapp.App;
import io.ixradex.noobapp.R;
import io.ixradex.noobapp.activity.DetailActivity;
import io.ixradex.noobapp.adapter.BookmarkAdapter;
import io.ixradex.noobapp.util.BookmarkManager;

import java.util.List;

public class BookmarkFragment extends Fragment {

    private RecyclerView dataRecyclerView;
    /**
     * Reloading builds a fresh list and adapter instead of changing the old one, so each click
     * handler indexes the same list its adapter displays.
     */
    private BroadcastReceiver updatesBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final List<String> data = BookmarkManager.loadBookmark(getActivity());
            if (dataRecyclerView != null) {
                BookmarkAdapter adapter = new BookmarkAdapter(getActivity(), data, new BookmarkAdapter.ItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        if (position == RecyclerView.NO_POSITION) return;
                        String fileName = data.get(position);
                        showPreview(fileName, position);
                    }
                });
                dataRecyclerView.setAdapter(adapter);
            }
        }
    };
    public static final String UPDATES_BROADCAST_FILTER = "updates_broadcast_filter";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bookmark, null);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in onViewCreated, so a recreated view
        // registers the receiver once again rather than twice.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(updatesBroadcastReceiver);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(updatesBroadcastReceiver, new IntentFilter(UPDATES_BROADCAST_FILTER));
        dataRecyclerView = view.findViewById(R.id.recycler_view);
        // Positions here index the bookmark list, so the multiple-of-seven rule in showPreview and
        // in the adapter follows bookmark order, not the main asset list.
        final List<String> data = BookmarkManager.loadBookmark(getActivity());
        dataRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        BookmarkAdapter adapter = new BookmarkAdapter(getActivity(), data, new BookmarkAdapter.ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position == RecyclerView.NO_POSITION) return;
                String fileName = data.get(position);
                showPreview(fileName, position);
            }
        });
        dataRecyclerView.setAdapter(adapter);
    }

    /**
     * The position is both the index into the displayed list and the value tested by the
     * multiple-of-seven rule, so the taps that count are exactly those on cells showing the icon.
     */
    private void showPreview(String fileName, int position) {
        // Every third tap on a marked item requests an advertisement
        if (position % 7 == 0) {
            // App.MARKED_TAP_COUNT is shared with MainFragment, so taps in either list count towards
            // the same threshold.
            if (App.MARKED_TAP_COUNT > 1) {
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("advertisement_receiver_filter"));
                App.MARKED_TAP_COUNT = 0;
            } else {
                // Starting from 0, the first two counted taps raise the count to 1 and 2; the
                // third sees 2 > 1, sends the broadcast and resets to 0.
                App.MARKED_TAP_COUNT++;
            }
        }
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // The file name is the bare asset name, without the preview/ prefix the adapter adds when
        // loading it.
        intent.putExtra("file_extra_key", fileName);
        intent.putExtra("position_extra_key", position);
        startActivity(intent);
    }
}
