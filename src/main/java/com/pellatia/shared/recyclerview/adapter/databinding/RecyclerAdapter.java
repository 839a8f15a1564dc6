package com.pellatia.shared.recyclerview.adapter.databinding;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.shared.R;
import com.pellatia.shared.recyclerview.adapter.viewholder.BindingViewHolder;
import com.pellatia.shared.viewmodel.BindingBaseViewModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * This is a generic implementation of the {@link RecyclerView.Adapter} . Usage idea is to wrap
 * each item layout in some other layout represented by mItemContainerLayoutId.
 * Generic parameters are needed to avoid creating class for each item Adapter to take advantage of
 * already implemented basic functionality, such as click listeners or inflating item layouts.
 * <p/>
 * T - Java model
 * VH - custom VH that needs to have public constructor that takes one parameter (itemView).
 */
public abstract class RecyclerAdapter<T extends BindingBaseViewModel, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements View.OnClickListener {
    public static final String TAG = "RecyclerAdapter";

    protected OnItemClickListener mItemClickListener;
    /**
     * When passed to the constructor, the caller's list is stored as the same reference. Edits
     * made to it directly bypass the notify calls below.
     */
    private final ArrayList<T> mItems;
    /**
     * A value of 0, the default, means no container; useContainerLayout checks for a value greater
     * than 0.
     */
    private int mItemContainerLayoutId;
    private Class<VH> mViewHolderClass;
    /**
     * Every mutator holds this lock around both the list change and its notify call. The getters
     * read mItems without it.
     */
    private final Object mLock = new Object();

    /**
     * Instance is created without a predefined list of items, it needs to be added manually
     *
     * @param viewHolderClass @{@link RecyclerView.ViewHolder} class
     */
    public RecyclerAdapter(Class<VH> viewHolderClass) {
        mViewHolderClass = viewHolderClass;
        mItems = new ArrayList<>();
    }

    /**
     * Instance takes in a list of items already in it
     *
     * @param viewHolderClass @{@link RecyclerView.ViewHolder} class
     */
    public RecyclerAdapter(Class<VH> viewHolderClass, ArrayList<T> items) {
        mViewHolderClass = viewHolderClass;
        mItems = items;
    }

    /**
     * @param viewHolderClass        @{@link RecyclerView.ViewHolder} class
     * @param itemContainerLayoutId layoutId that should wrap itemLayoutId, example
     *                               {@link android.support.v4.widget.SwipeRefreshLayout}
     *                               or any other layout
     */
    public RecyclerAdapter(Class<VH> viewHolderClass, @LayoutRes int itemContainerLayoutId) {
        mViewHolderClass = viewHolderClass;
        mItems = new ArrayList<>();
        mItemContainerLayoutId = itemContainerLayoutId;
    }

    /**
     * Adds a item to the end of the list and notifies the adapter
     * about the insertion after the last element at size -1
     *
     * @param item item to be added
     */
    public void add(T item) {
        synchronized(mLock) {
            mItems.add(item);
            // After the append, the new item sits at the last index, size - 1.
            notifyItemInserted(mItems.size() - 1);
        }
    }

    /**
     * remove the given item from list and notifies the removal
     *
     * @param item item to be removed
     */
    public final void remove(T item) {
        synchronized(mLock) {
            // The position is read before removal, since indexOf can no longer find the item
            // afterwards.
            int position = this.getItemPosition(item);
            mItems.remove(item);
            notifyItemRemoved(position);
        }
    }

    /**
     * inserts an item at any given position and notifies the adapter
     * of the insertion.
     *
     * @param position any index between 0-items.size() (inclusive) or an exception will be thrown
     * @param item     item to be added to the list
     */
    public final void add(int position, T item) {
        synchronized(mLock) {
            // The position must be between 0 and size inclusive, or ArrayList throws
            // IndexOutOfBoundsException.
            mItems.add(position, item);
            notifyItemInserted(position);
        }
    }

    /**
     * adds all items to the end of the list
     *
     * @param items items to be added
     */
    public final void addAll(Collection<T> items) {
        synchronized(mLock) {
            mItems.addAll(items);
            // The range starts at the old size. For example, with 5 items and 3 added, it starts
            // at index 5 with a count of 3.
            notifyItemRangeInserted(mItems.size() - items.size(), items.size());
        }
    }

    /**
     * adds all items at once starting at the {@param position}
     *
     * @param position start index
     * @param items    items to be added
     */
    public final void addAll(int position, Collection<T> items) {
        synchronized(mLock) {
            mItems.addAll(position, items);
            notifyItemRangeInserted(position, items.size());
        }
    }

    /**
     * set item to the position specified in the list, throws an exception on invalid index
     *
     * @param position index to object
     * @param item     item to set
     */
    public final void set(int position, T item) {
        synchronized(mLock) {
            mItems.set(position, item);
            notifyItemChanged(position);
        }
    }
    /**
     * Removes an item at a given position and notifies the removal
     *
     * @param position index to item.
     */
    public final void remove(int position) {
        synchronized(mLock) {
            // An int argument selects ArrayList.remove(int), so this removes by index, not by
            // value.
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * removes all items at once and notifies the adapter of the change.
     */
    public final void clear() {
        synchronized(mLock) {
            mItems.clear();
            notifyDataSetChanged();
        }
    }

    public final T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public final int getItemCount() {
        return mItems.size();
    }

    public final int getItemPosition(T item) {
        return mItems.indexOf(item);
    }

    @Override
    @LayoutRes
    public int getItemViewType(int position) {
        // The view type is the item's layout id, so onCreateViewHolder receives a layout id it can
        // inflate directly.
        return mItems.get(position).getLayoutId();
    }

    protected final ArrayList<T> getItems() {
        return mItems;
    }

    /**
     * Returns the same class for every view type; subclasses override this to pick one per layout.
     */
    protected Class<VH> getViewHolderClass(int viewType) {
        return mViewHolderClass;
    }

    public final boolean hasOnItemClickListener() {
        return mItemClickListener != null;
    }

    protected View inflateView(@NonNull ViewGroup parent, @LayoutRes int layout) {
        // attachToRoot is false because RecyclerView attaches item views itself. Passing the
        // parent still supplies layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public final boolean isEmpty() {
        return mItems.isEmpty();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Only the root item view is wired here. Subclasses can pass more views to
        // setAdapterAsClickListener.
        this.setAdapterAsClickListener(holder, holder.itemView);
        this.populateViewHolder(holder, getItem(position), position);
    }

    @Override
    public void onClick(View v) {
        // The tag is set only by setAdapterAsClickListener, so views wired in any other way have
        // none.
        Object tag = v.getTag(R.id.tag_key_view_holder);
        if (tag == null) {
            Log.w(TAG, "The clicked view doesn't have a tag! The click event was ignored!");
            return;
        }

        // The tag is cast to BindingViewHolder, so every VH that takes part in clicks must be one.
        int adapterPosition = ((BindingViewHolder) tag).getAdapterPosition();
        // NO_POSITION occurs while the holder is being removed or after a data change before
        // layout. Such clicks are dropped.
        if (adapterPosition != RecyclerView.NO_POSITION && mItemClickListener != null) {
            mItemClickListener.onItemClick(v, adapterPosition);
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, @LayoutRes int layoutId) {
        View itemView = null;

        ViewGroup container = null;
        // With a container, the item layout is inflated without a parent and added inside the
        // container, which becomes the holder's root view.
        if (useContainerLayout(layoutId)) {
            container = (ViewGroup) inflateView(viewGroup, mItemContainerLayoutId);
            itemView = View.inflate(container.getContext(), layoutId, null);
            container.addView(itemView);
        } else {
            itemView = inflateView(viewGroup, layoutId);
        }

        VH viewHolder = null;
        final Class<VH> cls = getViewHolderClass(layoutId);

        try {
            // The constructor signature must match the mode: (ViewGroup, View) with a container,
            // (View) without. BindingViewHolder declares both.
            if (useContainerLayout(layoutId)) {
                final Class[] classArray = new Class[]{ViewGroup.class, View.class};
                final Constructor<VH> constructor = cls.getConstructor(classArray);
                viewHolder = constructor.newInstance(container, itemView);
            } else {
                final Class[] classArray = new Class[]{View.class};
                final Constructor<VH> constructor = cls.getConstructor(classArray);
                viewHolder = constructor.newInstance(itemView);
            }

        } catch (NoSuchMethodException e) {
            // Every reflection failure is rethrown as InvalidParameterException with the class
            // name prefixed.
            throw new InvalidParameterException(cls.getSimpleName() + " " + e.getMessage());
        } catch (IllegalAccessException e) {
            throw new InvalidParameterException(cls.getSimpleName() + " " + e.getMessage());
        } catch (InstantiationException e) {
            throw new InvalidParameterException(cls.getSimpleName() + " " + e.getMessage());
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps whatever the constructor threw, so the cause's
            // message is the one reported.
            throw new InvalidParameterException(cls.getSimpleName() + " " + e.getCause().
                    getMessage());
        }

        return viewHolder;
    }

    /**
     * @param viewHolder instance of the sub ViewHolder  is added to the list of items
     * @param item sub instance of adapter item that is needed to populate the ViewHolder
     * @param position index of the item, can be used to set the @{@link View.OnClickListener}
     */
    protected abstract void populateViewHolder(VH viewHolder, T item,  int position);

    /**
     * Sets this adapter as the click listener of the given views and tags each of them with
     * the view holder, so that clicks are reported through @{@link OnItemClickListener}.
     *
     * @param viewHolder ViewHolder that the item uses
     * @param views list of views that should initiate @{@link OnItemClickListener#onItemClick(View, int)}
     *              callback when clicked.
     */
    protected final void setAdapterAsClickListener(
            @NonNull VH viewHolder,
            @NonNull View... views)
    {
        for (View v : views) {
            // Null entries are skipped, so optional views can be passed without checks.
            if (v != null) {
                v.setTag(R.id.tag_key_view_holder, viewHolder);
                v.setOnClickListener(this);
            }
        }
    }

    public final void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    protected boolean useContainerLayout(int layoutId) {
        // The layoutId argument is not consulted; the container applies to every view type or to
        // none.
        return mItemContainerLayoutId > 0;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
