/*
 * Shows one row per AlbumImage and shares the caller's list, so selection flags set here are seen
 * by the caller. Each bound row loads its photo from a file path and shows the selected mark from
 * the image's flag.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.addlisting.AlbumImage;

import java.util.List;

/**
 * The photos of one folder; a tap selects or unselects a photo (marked "Selected"), then tells the
 * listener.
 */
public class FolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AlbumImage> images;
    private final Context context;
    private final ItemActionListener listener;

    public FolderAdapter(List<AlbumImage> images, Context context, ItemActionListener listener) {
        this.images = images;
        this.context = context;
        this.listener = listener;
    }

    public AlbumImage getItem(int position) {
        return images.get(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_gallery_image, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AlbumImage image = images.get(position);
        View row = holder.itemView;
        ((ImageView) row.findViewById(R.id.gallery_image)).setImageURI(Uri.parse("file://" + image.getImagePath()));
        row.findViewById(R.id.gallery_image_selected).setVisibility(image.isSelected() ? View.VISIBLE : View.GONE);
        row.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so rows inserted
            // or moved earlier in the list don't change which image is toggled.
            int at = holder.getBindingAdapterPosition();
            images.get(at).toggleSelection();
            notifyItemChanged(at);
            // The listener gets the tapped position, with 0 as the action.
            listener.onItemAction(at, 0);
        });
    }
}
