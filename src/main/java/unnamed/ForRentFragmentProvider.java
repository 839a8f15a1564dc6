package unnamed;

import com.pellatia.mobile.android.feature.addlisting.fragments.forrent.BaseForRentFragment;

/**
 * Gives the For Rent sign step that fits the listing being added (asking for a sign, or editing
 * the one asked for) and the tag it is shown under.
 */
public interface ForRentFragmentProvider {
    BaseForRentFragment getForRentFragment();

    String getForRentFragmentTag();
}
