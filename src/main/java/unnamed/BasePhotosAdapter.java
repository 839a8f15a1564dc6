/*
 * Base for the photo adapters of a listing being added. It owns the list and the listener and
 * callback wiring; subclasses decide the row kinds and which rows can be dragged. add, replaceAt,
 * removeAt and setUploading all end in changed(), which redraws every row and then reports the new
 * count and an update. move reports one moved row and only an update, because the count does not
 * change. Subclasses call bindPhoto from their binding to fill a photo row and wire its buttons,
 * which send the action constants to the listener.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo;
import com.pellatia.repository.Repository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The photos of a listing being added, kept in the listing's own list: each shows its picture and
 * whether it is uploading or failed. A row's actions go to the listener: 1 remove, 2 retry the
 * upload, 4 crop again (3, in the grid, adds a photo). Every change of the list is told to the
 * callback.
 */
public abstract class BasePhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ACTION_REMOVE = 1;
    public static final int ACTION_RETRY = 2;
    public static final int ACTION_ADD = 3;
    public static final int ACTION_CROP = 4;

    protected final List<ListingAttachmentWithLocalInfo> attachments;
    protected final Context context;
    protected final ItemActionListener listener;
    protected final PhotosAdapter.Callback callback;
    protected final DragStartListener dragStartListener;

    protected BasePhotosAdapter(List<ListingAttachmentWithLocalInfo> attachments, Context context, ItemActionListener listener,
                                PhotosAdapter.Callback callback, DragStartListener dragStartListener) {
        // A null list becomes a private empty one. Any other list is changed in place by the
        // mutators, so the caller sees the same order and entries.
        this.attachments = attachments == null ? new ArrayList<>() : attachments;
        this.context = context;
        this.listener = listener;
        this.callback = callback;
        this.dragStartListener = dragStartListener;
    }

    public ListingAttachmentWithLocalInfo attachmentAt(int position) {
        return attachments.get(position);
    }

    public ListingAttachmentWithLocalInfo photoAt(int position) {
        return attachmentAt(position);
    }

    public int attachmentCount() {
        return attachments.size();
    }

    public boolean hasPhotos() {
        return !attachments.isEmpty();
    }

    /** No photo is uploading or failed. */
    public boolean isComplete() {
        // An empty list counts as complete.
        for (ListingAttachmentWithLocalInfo attachment : attachments) {
            if (attachment.isUploading() || attachment.isErrorUploading()) {
                return false;
            }
        }
        return true;
    }

    public void add(ListingAttachmentWithLocalInfo attachment) {
        attachments.add(attachment);
        changed();
    }

    /**
     * List.set replaces the entry; an out-of-range position throws and nothing is reported.
     */
    public void replaceAt(ListingAttachmentWithLocalInfo attachment, int position) {
        attachments.set(position, attachment);
        changed();
    }

    public void removeAt(int position) {
        attachments.remove(position);
        changed();
    }

    public void move(int from, int to) {
        // Swaps only the two entries. For example, from 0 to 2 on [A, B, C] gives [C, B, A], which
        // matches a one-row move only when from and to are next to each other.
        Collections.swap(attachments, from, to);
        // Only this one move is reported, not a full redraw, and onPhotoCountChanged is not
        // called.
        notifyItemMoved(from, to);
        callback.onPhotosUpdated();
    }

    public List<ListingAttachmentWithLocalInfo> findByFileUri(String fileUri) {
        List<ListingAttachmentWithLocalInfo> found = new ArrayList<>();
        for (ListingAttachmentWithLocalInfo attachment : attachments) {
            // A null fileUri matches nothing, and entries with no local file never match. Every
            // matching entry is returned, duplicates included.
            if (fileUri != null && fileUri.equals(attachment.getFileURI())) {
                found.add(attachment);
            }
        }
        return found;
    }

    public void setUploading(ListingAttachmentWithLocalInfo attachment, boolean uploading) {
        attachment.setIsUploading(uploading);
        // Starting an upload clears the error flag, so the retry button hides and the progress
        // shows. Stopping leaves the error flag for the caller to set.
        if (uploading) {
            attachment.setErrorUploading(false);
        }
        changed();
    }

    /** Whether the row at the position is a photo that can be dragged. */
    public abstract boolean canMove(int position);

    protected void changed() {
        // The redraw comes first, then the count, then the update.
        notifyDataSetChanged();
        callback.onPhotoCountChanged(attachments.size());
        callback.onPhotosUpdated();
    }

    protected void bindPhoto(RecyclerView.ViewHolder holder, ListingAttachmentWithLocalInfo attachment) {
        View row = holder.itemView;
        ImageView photo = row.findViewById(R.id.aal_photo);
        // A local file takes priority; only when there is none is the web image loaded, cropped to
        // fill.
        if (attachment.getFileURI() != null) {
            photo.setImageURI(Uri.parse(attachment.getFileURI()));
        } else {
            Repository.INSTANCE.loadImage("AddListingPhotos", attachment.getWebURI(), ImageView.ScaleType.CENTER_CROP, photo);
        }
        row.findViewById(R.id.aal_photo_progress).setVisibility(attachment.isUploading() ? View.VISIBLE : View.GONE);
        View retry = row.findViewById(R.id.aal_photo_retry);
        retry.setVisibility(attachment.isErrorUploading() ? View.VISIBLE : View.GONE);
        // Each button reads the position when tapped, so a row that has moved since binding
        // reports its current index.
        retry.setOnClickListener(v -> listener.onItemAction(holder.getBindingAdapterPosition(), ACTION_RETRY));
        row.findViewById(R.id.aal_photo_crop).setOnClickListener(v -> listener.onItemAction(holder.getBindingAdapterPosition(), ACTION_CROP));
        row.findViewById(R.id.aal_photo_delete).setOnClickListener(v -> listener.onItemAction(holder.getBindingAdapterPosition(), ACTION_REMOVE));
        // The drag starts on finger down, with no long press needed.
        row.findViewById(R.id.aal_photo_drag).setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                dragStartListener.startDrag(holder);
            }
            // Returning false leaves the touch event unconsumed, so the handle's other touch
            // handling still gets it.
            return false;
        });
    }
}
