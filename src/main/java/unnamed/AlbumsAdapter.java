/*
 * Shows a list of photo folders in a RecyclerView, one row per album entry. Each row shows the
 * folder's name, how many images it holds and its first image as the cover, read straight from the
 * file path. A tap on a row and a call to selectItem both reach the listener the same way: the
 * position with action 0. The adapter keeps the caller's list as is, so a change to that list
 * shows only after a notify call such as resetToAlbums.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.addlisting.AlbumsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's photo folders, each with its newest photo, its name and how many photos it holds.
 * A tap on a folder, or selectItem, opens it through the listener.
 */
public class AlbumsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AlbumsModel> albums;
    private final Context context;
    private final ItemActionListener listener;

    public AlbumsAdapter(List<AlbumsModel> albums, Context context, ItemActionListener listener) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing; any
        // other list is kept by reference, not copied.
        this.albums = albums == null ? new ArrayList<>() : albums;
        this.context = context;
        this.listener = listener;
    }

    public AlbumsModel getItem(int position) {
        // Both bounds are checked, so -1 or a position past the end gives null instead of an
        // exception.
        return position >= 0 && position < albums.size() ? albums.get(position) : null;
    }

    public void selectItem(int position) {
        // Only the upper end is checked: a position equal to or above the folder count is dropped
        // without telling the listener.
        if (position < albums.size()) {
            listener.onItemAction(position, 0);
        }
    }

    /** Shows the folders again in the list it is put back on. */
    public void resetToAlbums() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent so it takes the parent's layout params, but it is
        // not attached, because RecyclerView adds rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_album, parent, false);
        // ViewHolder is abstract, hence the empty anonymous subclass; the row's views are looked
        // up again on each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumsModel album = albums.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.album_name)).setText(album.getFolderName());
        ((TextView) row.findViewById(R.id.album_count)).setText(String.valueOf(album.getFolderImages().size()));
        ImageView cover = row.findViewById(R.id.album_cover);
        if (!album.getFolderImages().isEmpty()) {
            cover.setImageURI(Uri.parse("file://" + album.getFolderImages().get(0).getImagePath()));
        }
        // The position is read when the tap happens, not at bind time, so a row that has moved
        // since binding still reports its current index.
        row.setOnClickListener(v -> listener.onItemAction(holder.getBindingAdapterPosition(), 0));
    }
}
