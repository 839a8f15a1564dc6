/*
 * Supplies the text, drawables and call action for one school card: a rating badge and label, a
 * grades and level subtitle, address, phone and enrollment text, and icon flags taken from whether
 * the school is assigned and verified. onBind unwraps the nested card binding and passes it to
 * doBind, which SchoolsSectionViewModel also calls directly on a card it owns. The call action
 * dials through NavigationUtility and, when that returns false, requests the phone-call permission
 * instead.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.SchoolCardBinding;
import com.pellatia.mobile.android.databinding.SchoolCardViewBinding;
import com.pellatia.mobile.android.helpers.NavigationUtility;
import com.pellatia.shared.models.listing.School;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.Locale;

public class SchoolViewModel extends BindingViewModel<SchoolCardViewBinding> {

    School mSchool;
    /**
     * May be null; onCallClick then fills it by casting the click context.
     */
    Activity mSchoolActivity;

    @Override
    public int getLayoutId() {
        return R.layout.school_card_view;
    }

    @Override
    public void onBind(final SchoolCardViewBinding viewDataBinding) {

        final SchoolCardBinding  schoolBinding = viewDataBinding.school;

        doBind(schoolBinding);

    }

    /**
     * Constructor.
     */
    public SchoolViewModel(final School school, final Activity activity) {
        mSchool = school;
        mSchoolActivity = activity;
    }


    public void doBind(SchoolCardBinding schoolBinding) {

        // Hands this object to the card layout as the binding variable with this id, so its
        // getters feed the layout's expressions.
        schoolBinding.setVariable(145, this);
    }


    public Drawable getRatingBackground(final Context context) {

        Drawable backgroudColor;
        // A null rating uses the no-rating circle, up to 3 uses the 1_3 circle, 4 to 7 the 4_7
        // circle, and anything higher the plain circle; a rating of 5 gets the 4_7 drawable.
        if (mSchool.getRating() == null) {
            backgroudColor = ContextCompat.getDrawable(context,
                    R.drawable.school_rating_background_circle_no_rating);
        } else if (mSchool.getRating() <= 3 ) {
            backgroudColor = ContextCompat.getDrawable(context,
                    R.drawable.school_rating_background_circle_1_3);
        } else if (mSchool.getRating() <= 7 ) {
            backgroudColor = ContextCompat.getDrawable(context,
                    R.drawable.school_rating_background_circle_4_7);
        } else {
            backgroudColor = ContextCompat.getDrawable(context,
                    R.drawable.school_rating_background_circle);
        }
        return backgroudColor;

    }

    public String getRatingText(final Context context) {

        String ratingText;
        if (mSchool.getRating() == null) {
            ratingText = context.getString(R.string.details_lbl_not_rated_school_abbreviation);
        } else {
            // Locale.US keeps the digits in ASCII whatever the device locale is.
            ratingText = String.format(Locale.US,"%d", mSchool.getRating());
        }
        return ratingText;

    }

    public boolean displayNearbyIcon() {
        return !mSchool.isAssigned();
    }

    public boolean displayIdentifiedIcon() {
        // True only for unassigned schools that are verified, so it can show together with the
        // nearby icon but never with the school zone icon.
        return !mSchool.isAssigned() && mSchool.isVerified();
    }

    public boolean displaySchoolZoneIcon() {
        return mSchool.isAssigned();
    }

    public String getTitle() {

        return mSchool.getName();
    }

    public String getSubTitle() {

        return String.format( "%s  |  %s", mSchool.getGrades(), mSchool.getLevelDisplay());
    }

    public String getPhoneNumber() {

        return mSchool.getPhoneNumber();
    }

    public String getAddress() {
        return mSchool.getAddress();
    }

    public String getStudentCnt(final Context context) {

        String studentCnt;
        // No enrollment gives an empty string rather than a formatted count.
        if (mSchool.getEnrollment() == null) {
            studentCnt = "";
        } else {
            studentCnt = String.format(context.getString(R.string.details_lbl_student_count_format),
                    mSchool.getEnrollment());
        }
        return studentCnt;
    }


    public void onCallClick(final Context context) {

        // A true result ends the method here; otherwise the CALL_PHONE permission is requested
        // below.
        if (NavigationUtility.makePhoneCall(mSchool.getPhoneNumber())) {

            return;
        }

        final String[] PERMISSIONS = {Manifest.permission.CALL_PHONE};
        if (this.mSchoolActivity == null) {
            // When no activity was given, the click context must be an Activity, or this cast
            // throws.
            this.mSchoolActivity = (Activity)context;
        }

        // 5 is the request code passed back with the permission result.
        ActivityCompat.requestPermissions(
                mSchoolActivity,
                PERMISSIONS,
                5
        );
    }

}
