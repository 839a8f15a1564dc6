/*
 * Lists one row_aal_photo row per attachment, with no extra cell. Entering edit mode takes a copy
 * of the list; leaving it drops the copy, and cancelEdit puts the list back from that copy.
 * Because canMove answers with the edit mode alone, PhotoTouchCallback allows dragging only while
 * editing. Each bind shows the delete and drag controls while editing and the crop control
 * otherwise.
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

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of a listing as a list with an edit mode: while editing, photos can be removed and
 * moved; cancelling the edit puts the photos back as they were when it began.
 */
public class PhotosAdapter extends BasePhotosAdapter {

    /** Hears the number of photos after each change, and every change itself. */
    public interface Callback extends PhotosUpdateListener {
        void onPhotoCountChanged(int photoCount);
    }

    private boolean editMode;
    /**
     * Null whenever edit mode is off.
     */
    private List<ListingAttachmentWithLocalInfo> beforeEdit;

    public PhotosAdapter(List<ListingAttachmentWithLocalInfo> attachments, Context context, ItemActionListener listener,
                         Callback callback, DragStartListener dragStartListener) {
        super(attachments, context, listener, callback, dragStartListener);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void toggleEditMode() {
        editMode = !editMode;
        // A new ArrayList, so later removals and moves in attachments leave this copy's order and
        // size as they were; the items themselves are shared.
        beforeEdit = editMode ? new ArrayList<>(attachments) : null;
        // Every row is rebound, since each row's controls change with the mode.
        notifyDataSetChanged();
    }

    public void cancelEdit() {
        // Outside edit mode this does nothing. Edit mode stays on and the copy is kept, so
        // cancelling twice restores the same list both times.
        if (editMode && beforeEdit != null) {
            attachments.clear();
            attachments.addAll(beforeEdit);
            changed();
        }
    }

    @Override
    public boolean canMove(int position) {
        // The position is ignored: in edit mode every row may be dragged and may be a drop target.
        return editMode;
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_aal_photo, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; views are
        // looked up by id at bind time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPhoto(holder, attachments.get(position));
        View row = holder.itemView;
        row.findViewById(R.id.aal_photo_delete).setVisibility(editMode ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.aal_photo_drag).setVisibility(editMode ? View.VISIBLE : View.GONE);
        row.findViewById(R.id.aal_photo_crop).setVisibility(editMode ? View.GONE : View.VISIBLE);
    }
}
