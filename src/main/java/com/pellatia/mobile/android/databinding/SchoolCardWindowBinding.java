/*
 * Looks up six fixed child views by id in an inflated school card window layout and holds them as
 * final fields, with no data observation. inflate always builds the tree detached and then calls
 * bind. bind either finds every required view or throws, so an instance never holds a missing
 * view.
 */
package com.pellatia.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.pellatia.mobile.android.R;

/**
 * Generated from: school_card_window
*/
public final class SchoolCardWindowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final android.widget.LinearLayout rootView;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout circleBackground;
    @NonNull
    public final android.widget.TextView outOfText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rating;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView schoolName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView schoolPhoneNum;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView schoolTypeGrade;

    @NonNull
    public static SchoolCardWindowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SchoolCardWindowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater is always told not to attach. When attachToParent is true the root is added
        // afterwards with addView, so parent must then be non-null or the call throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.school_card_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SchoolCardWindowBinding bind(@NonNull View rootView) {
        int id;
// Each lookup stores its id before searching, so breaking out of this labeled block leaves id
// pointing at the first missing view. For example, if rating is absent, circle_background and
// out_of_text are found and the error names the rating id.
missingId: {
            id = R.id.circle_background;
            androidx.coordinatorlayout.widget.CoordinatorLayout circleBackground = ViewBindings.findChildViewById(rootView, id);
            if (circleBackground == null) {
                break missingId;
            }

            id = R.id.out_of_text;
            android.widget.TextView outOfText = ViewBindings.findChildViewById(rootView, id);
            if (outOfText == null) {
                break missingId;
            }

            id = R.id.rating;
            androidx.appcompat.widget.AppCompatTextView rating = ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.school_name;
            androidx.appcompat.widget.AppCompatTextView schoolName = ViewBindings.findChildViewById(rootView, id);
            if (schoolName == null) {
                break missingId;
            }

            id = R.id.school_phone_num;
            androidx.appcompat.widget.AppCompatTextView schoolPhoneNum = ViewBindings.findChildViewById(rootView, id);
            if (schoolPhoneNum == null) {
                break missingId;
            }

            id = R.id.school_type_grade;
            androidx.appcompat.widget.AppCompatTextView schoolTypeGrade = ViewBindings.findChildViewById(rootView, id);
            if (schoolTypeGrade == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a root of another view type throws
            // ClassCastException.
            return new SchoolCardWindowBinding((android.widget.LinearLayout) rootView, circleBackground,
                    outOfText, rating, schoolName, schoolPhoneNum, schoolTypeGrade);
        }
        // The failing id is turned into its resource name for the message, and the failure is
        // reported as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    private SchoolCardWindowBinding(@NonNull android.widget.LinearLayout rootView,
            @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout circleBackground,
            @NonNull android.widget.TextView outOfText,
            @NonNull androidx.appcompat.widget.AppCompatTextView rating,
            @NonNull androidx.appcompat.widget.AppCompatTextView schoolName,
            @NonNull androidx.appcompat.widget.AppCompatTextView schoolPhoneNum,
            @NonNull androidx.appcompat.widget.AppCompatTextView schoolTypeGrade) {
        this.rootView = rootView;
        this.circleBackground = circleBackground;
        this.outOfText = outOfText;
        this.rating = rating;
        this.schoolName = schoolName;
        this.schoolPhoneNum = schoolPhoneNum;
        this.schoolTypeGrade = schoolTypeGrade;
    }
}
