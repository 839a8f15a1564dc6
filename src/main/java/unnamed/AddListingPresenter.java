package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;

/**
 * The listing work of an add-a-listing screen (see AddListingHelper), with the screen's own
 * questions: whether to keep unsaved changes, and which fields a listing needs before it is saved
 * (an address, the basics and a complete contact).
 */
public class AddListingPresenter extends AddListingHelper {

    public interface LastNameListener {
        void onLastNameEntered(String lastName);
    }

    public interface SaveChangesListener {
        void onSave();

        void onDiscard();

        void onCancel();
    }

    private final Activity activity;

    public AddListingPresenter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public static boolean hasRequiredFields(MyListingDetail listing) {
        boolean hasAddress = !TextUtils.isEmpty(listing.getListingKey()) || !TextUtils.isEmpty(listing.getGooglePlaceId())
                || !TextUtils.isEmpty(listing.getDisplayAddress());
        return hasAddress && ListingValidator.hasBasics(listing) && ListingValidator.isContactComplete(listing);
    }

    public void promptSaveChanges(SaveChangesListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.aal_save_changes_title)
                .setMessage(R.string.aal_save_changes_message)
                .setPositiveButton(R.string.save_lbl, (dialog, which) -> listener.onSave())
                .setNegativeButton(R.string.aal_discard, (dialog, which) -> listener.onDiscard())
                .setNeutralButton(R.string.lbl_cancel, (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }
}
