package unnamed;

import com.pellatia.mobile.android.models.addlisting.MyListingDetail;

/**
 * The one-page form's sections: whether any is filled in, and showing the listing again once it
 * changed.
 */
public interface FormSectionsListener {
    boolean isAnySectionComplete();

    void onDetailUpdated(MyListingDetail detail);
}
