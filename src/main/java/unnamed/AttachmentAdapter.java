/*
 * Binds each listing attachment to a row made from a view binding: the caption goes into the text
 * view, and the preview image is loaded through Repository.loadImage under this class's simple
 * name. A tap sends the listener the row's current position, its attachment and view type 0. The
 * list is read at bind and tap time, so it must not be null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.databinding.RowMatterportFragmentItemBinding;
import com.pellatia.repository.Repository;
import com.pellatia.shared.models.listing.ListingAttachment;

import java.util.List;

/**
 * Rows of a listing's attachments (tours, videos): the caption over the preview image. A tapped
 * row is reported with its position and attachment; the list has one row type, 0.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.Holder> {
    private final List<ListingAttachment> attachments;
    private final ItemClickListener<ListingAttachment> listener;

    public AttachmentAdapter(List<ListingAttachment> attachments, ItemClickListener<ListingAttachment> listener) {
        // The list is kept by reference, so the caller's later changes show here after a notify
        // call.
        this.attachments = attachments;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder keeps its binding, so the rows' views are reached through it instead of by
        // lookup.
        return new Holder(RowMatterportFragmentItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ListingAttachment attachment = attachments.get(position);
        holder.binding.caption.setText(attachment.getCaption());
        Repository.loadImage(AttachmentAdapter.class.getSimpleName(), attachment.getUri(), holder.binding.ivPropertyImage);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens. NO_POSITION (-1) means the holder has no
            // adapter position, so the tap is ignored rather than calling get(-1).
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                listener.onItemClick(at, attachments.get(at), 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final RowMatterportFragmentItemBinding binding;

        Holder(RowMatterportFragmentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
