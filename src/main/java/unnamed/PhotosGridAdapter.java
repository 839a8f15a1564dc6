/*
 * Lays the photos out as cells 0 to size-1 followed by one "add a photo" cell at position size, so
 * even an empty list shows that one cell. Photo cells can always be dragged, and the drag handle
 * is always shown because there is no edit mode. A tap on the add cell reports ACTION_ADD to the
 * item listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo;

import java.util.List;

/**
 * The photos of a listing as a grid that ends with an "add a photo" cell; any photo can be
 * removed, cropped again or dragged.
 */
public class PhotosGridAdapter extends BasePhotosAdapter {

    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    public PhotosGridAdapter(List<ListingAttachmentWithLocalInfo> attachments, Context context, ItemActionListener listener,
                             PhotosAdapter.Callback callback, DragStartListener dragStartListener) {
        super(attachments, context, listener, callback, dragStartListener);
    }

    @Override
    public boolean canMove(int position) {
        // With 3 photos, positions 0 to 2 can be dragged and dropped onto, while 3, the add cell,
        // can be neither.
        return position < attachments.size();
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add cell, so 3 photos give 4 items.
        return attachments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < attachments.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type picks the layout, so add cells and photo rows are never recycled into each
        // other.
        int layout = viewType == TYPE_ADD ? R.layout.row_aal_add_photo : R.layout.row_aal_photo;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.findViewById(R.id.aal_add_photo)
                    .setOnClickListener(v -> listener.onItemAction(holder.getBindingAdapterPosition(), ACTION_ADD));
            // Returning here keeps attachments.get from being called with position equal to the
            // list size, which would throw.
            return;
        }
        bindPhoto(holder, attachments.get(position));
        holder.itemView.findViewById(R.id.aal_photo_drag).setVisibility(View.VISIBLE);
    }
}
