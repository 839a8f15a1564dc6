package unnamed;

import android.app.Activity;
import android.app.Dialog;

/**
 * Asks the user for the last name that a listing's contact needs, and saves it to the profile.
 */
public interface LastNameDialogHost {
    Dialog showLastNameDialog(Activity activity, AddListingPresenter.LastNameListener callback);
}
