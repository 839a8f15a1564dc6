/*
 * Concrete binding for the properties map row: the constructor gathers the root LinearLayout and
 * the MapView via mapBindings, then flags everything dirty and asks for a rebind. Since no
 * variables or observed fields are handled, executeBindings just resets the flag. mDirtyFlags is
 * the shared state, always touched inside synchronized blocks on this instance.
 */
package com.pellatia.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

public class NearByPropertiesMapRowBindingImpl extends NearByPropertiesMapRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Puts R.id.mapView in slot 1; the root takes slot 0, hence the size of 2 handed to
     * mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mapView, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set at start, so hasPendingBindings reports true before the first executeBindings;
     * invalidateAll resets it to 1.
     */
    private long mDirtyFlags = -1L;

    public NearByPropertiesMapRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NearByPropertiesMapRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.gms.maps.MapView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root so the library can retrieve it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so there is never a change to react to.
        return false;
    }
}
