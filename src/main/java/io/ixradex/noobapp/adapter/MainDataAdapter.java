/*
 * Binds asset file names to grid cells: onCreateViewHolder inflates one item layout,
 * onBindViewHolder decodes the picture from the same-named file under preview and toggles a
 * bookmark icon, and the inner ViewHolder relays taps to the listener given to the constructor.
 * The list and listener are fixed at construction.
 */
package io.ixradex.noobapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.ixradex.noobapp.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MainDataAdapter extends RecyclerView.Adapter<MainDataAdapter.ViewHolder> {

    private List<String> list;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private Context context;

    public MainDataAdapter(Context context, List<String> data, ItemClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.list = data;
        this.itemClickListener = clickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.inflate_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The name is a path relative to the preview asset folder; an unreadable file leaves the
        // holder's previous image and icon in place because the IOException is swallowed.
        try (InputStream stream = context.getAssets().open("preview/" + list.get(position))) {
            holder.dataImage.setImageDrawable(Drawable.createFromStream(stream, null));
            // The icon depends only on position: with 15 items, positions 0, 7 and 14 show it.
            if (position % 7 == 0) {
                holder.bookmarkImage.setVisibility(View.VISIBLE);
            } else {
                holder.bookmarkImage.setVisibility(View.GONE);
            }
        } catch (IOException ignored) {
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Non-static so onClick can read the adapter's itemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView dataImage;
        ImageView bookmarkImage;

        ViewHolder(View itemView) {
            super(itemView);
            dataImage = itemView.findViewById(R.id.data_image);
            bookmarkImage = itemView.findViewById(R.id.bookmark_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION if the item has left the adapter
            // by the time the tap is handled, and that value is passed on unchanged.
            if (itemClickListener != null) itemClickListener.onClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onClick(View view, int position);
    }
}
