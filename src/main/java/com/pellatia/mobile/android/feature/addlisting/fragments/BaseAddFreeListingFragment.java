/*
 * Shared base for the add free listing fragment screens, holding the request helper, the data
 * fragment and the listing detail being edited. onAttach takes the dataFragment from whichever of
 * the two known activity types hosts it. Because onAttach runs before onCreate, onCreate can then
 * read the detail under "paramListingDetail", preferring the dataFragment's saved state and
 * falling back to the shared DataStore. Subclasses supply only a layout id, which onCreateView
 * inflates without attaching it to the container.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pellatia.mobile.android.feature.addlisting.activities.AddFreeListingPhotosActivity;
import com.pellatia.mobile.android.feature.addlisting.activities.BaseAddFreeListingActivity;
import com.pellatia.mobile.android.fragments.DataFragment;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.shared.DataStore;

import unnamed.AddListingHelper;

/**
 * Base fragment for the add free listing screens; holds the listing detail being edited.
 */
public abstract class BaseAddFreeListingFragment extends Fragment {

    protected AddListingHelper helper;
    protected DataFragment dataFragment;
    protected MyListingDetail listingDetail;

    /**
     * Allow changing the listing detail from outside this class
     *
     * @param listingDetail new MyListingDetail object to use for this class.
     */
    public void setListingDetail(MyListingDetail listingDetail) {
        // Stores the given reference as is, replacing whatever onCreate loaded.
        this.listingDetail = listingDetail;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // With any other host, dataFragment stays null and onCreate falls back to the DataStore.
        if (context instanceof BaseAddFreeListingActivity) {
            dataFragment = ((BaseAddFreeListingActivity) context).dataFragment;
        } else if (context instanceof AddFreeListingPhotosActivity) {
            dataFragment = ((AddFreeListingPhotosActivity) context).dataFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every subclass contributes to the options menu, which the map fragment's next action
        // depends on.
        setHasOptionsMenu(true);

        // This private createHelper is not overridden by a subclass method of the same name; it
        // always assigns helper.
        createHelper();

        if (dataFragment != null && dataFragment.containsKey("paramListingDetail")) {
            // get the fragment data
            this.listingDetail = (MyListingDetail) dataFragment.getSavedState("paramListingDetail");
        } else if (DataStore.INSTANCE.containsKey("paramListingDetail")) {
            // If neither source holds the key, listingDetail keeps its previous value, which is
            // null unless setListingDetail ran earlier.
            this.listingDetail = (MyListingDetail) DataStore.INSTANCE.get("paramListingDetail");
        }
    }

    private void createHelper() {
        if (getActivity() instanceof BaseAddFreeListingActivity) {
            // The host activity's presenter is reused when available; any other host gets a new
            // AddListingHelper built from the fragment's context.
            helper = ((BaseAddFreeListingActivity) getActivity()).getPresenter();
        } else {
            helper = new AddListingHelper(getContext());
        }
    }

    protected void setActivityTitle(String title) {
        getActivity().setTitle(title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected abstract int getLayoutResId();
}
