/*
 * Lists the files in the preview asset folder, sorts the names in descending order and shows them
 * in a two-column grid through MainDataAdapter. A tap passes the name and position to showPreview,
 * which updates App.MARKED_TAP_COUNT for positions that are multiples of seven and then opens
 * DetailActivity with both as extras. The list is built once per view, and nothing here refreshes
 * it.
 */
package io.ixradex.noobapp.fragment;

import android.content.Intent;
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
import io.ixradex.noobapp.adapter.MainDataAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rv = view.findViewById(R.id.recycler_view);
        // Declared final so the click handler below reads the same list the adapter shows.
        final List<String> data = loadDataFromAsset();
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        MainDataAdapter adapter = new MainDataAdapter(getActivity(), data, new MainDataAdapter.ItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                String fileName = data.get(position);
                showPreview(fileName, position);
            }
        });
        rv.setAdapter(adapter);
    }

    private void showPreview(String fileName, int position) {
        // Every third tap on a marked item requests an advertisement
        if (position % 7 == 0) {
            if (App.MARKED_TAP_COUNT > 1) {
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("advertisement_receiver_filter"));
                App.MARKED_TAP_COUNT = 0;
            } else {
                App.MARKED_TAP_COUNT++;
            }
        }
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        intent.putExtra("file_extra_key", fileName);
        intent.putExtra("position_extra_key", position);
        startActivity(intent);
    }

    private List<String> loadDataFromAsset() {
        List<String> data = new ArrayList<>();
        try {
            // list returns names relative to preview, the form the adapter later prefixes with
            // preview/; an IOException or an empty folder leaves the grid empty.
            String[] files = getActivity().getAssets().list("preview");
            if (files != null && files.length > 0) {
                data.addAll(Arrays.asList(files));
            }
        } catch (IOException ignored) {
        }
        // Reverse natural String order, compared character by character and case-sensitive: a.png,
        // c.png, b.png become c.png, b.png, a.png.
        Collections.sort(data, Collections.<String>reverseOrder());
        return data;
    }
}
