/*
 * Feeds a RecyclerView from a list of asset file names: each cell is inflated from one item
 * layout, gets its picture decoded from the matching file under the preview asset folder, and
 * shows or hides a bookmark icon by position. Taps on a cell are passed through the nested
 * listener interface with the tapped adapter position.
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

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.ViewHolder> {

    /**
     * Held by reference, so getItemCount reports the caller's list size at each call.
     */
    private List<String> list;
    private LayoutInflater inflater;
    private ItemClickListener itemClickListener;
    private Context context;

    public BookmarkAdapter(Context context, List<String> data, ItemClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.list = data;
        this.itemClickListener = clickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the cell its layout params without adding
        // it; RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.inflate_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Try-with-resources closes the asset stream after decoding; if opening fails, neither
        // image nor icon is updated, so a recycled holder keeps what it last showed.
        try (InputStream stream = context.getAssets().open("preview/" + list.get(position))) {
            holder.dataImage.setImageDrawable(Drawable.createFromStream(stream, null));
            // Positions 0, 7, 14 and so on show the icon; positions 1 through 6 hide it.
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
            if (itemClickListener != null) itemClickListener.onClick(view, getAdapterPosition());
        }
    }

    public interface ItemClickListener {
        void onClick(View view, int position);
    }
}
