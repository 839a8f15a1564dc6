package com.pellatia.mobile.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.mobile.android.R;

/**
 * Generated from: school_section_listing_profile
*/
public abstract class SchoolSectionListingProfileBinding extends androidx.databinding.ViewDataBinding {
/**
 * One card binding per school kind: charter, private and public. Each comes from the same school
 * card layout.
 */
@NonNull
public final com.pellatia.mobile.android.databinding.SchoolCardBinding charterSchool;
@NonNull
public final com.pellatia.mobile.android.databinding.SchoolCardBinding privateSchool;
@NonNull
public final com.pellatia.mobile.android.databinding.SchoolCardBinding publicSchool;
/**
 * Containers for each school kind, in the same charter, private, public order as the card bindings
 * above.
 */
@NonNull
public final android.widget.LinearLayout sectionCharterSchools;
@NonNull
public final android.widget.LinearLayout sectionPrivateSchools;
@NonNull
public final android.widget.LinearLayout sectionPublicSchools;
@NonNull
public final android.widget.TextView textLink;
/**
 * One "view all" text per school kind, matching the section containers.
 */
@NonNull
public final android.widget.TextView txtViewAllCharterSchools;
@NonNull
public final android.widget.TextView txtViewAllPrivateSchools;
@NonNull
public final android.widget.TextView txtViewAllPublicSchools;
/**
     * Inflates a new instance of {@link SchoolSectionListingProfileBinding}.
     * 
     * @param inflater Inflater that will be used to inflate the View for this ViewDataBinding
     * @return New instance of {@link SchoolSectionListingProfileBinding}
     */
    @NonNull
    public static SchoolSectionListingProfileBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component; the deprecated overload with an explicit component is
        // otherwise identical.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates a new instance of {@link SchoolSectionListingProfileBinding}.
     * 
     * @param inflater Inflater that will be used to inflate the View for this ViewDataBinding
     * @param bindingComponent The DataBindingComponent used for this binding
     * @return New instance of {@link SchoolSectionListingProfileBinding}
     */
    @Deprecated
    @NonNull
    public static SchoolSectionListingProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent, so layout_ attributes on the layout's root are ignored.
        return (SchoolSectionListingProfileBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.school_section_listing_profile, null, false, bindingComponent);
    }
    /**
     * Inflates a new instance of {@link SchoolSectionListingProfileBinding}.
     * 
     * @param inflater Inflater that will be used to inflate the View for this ViewDataBinding
     * @param root The root ViewGroup that will be the parent.  This ViewGroup will not be modified if attachToRoot is false.
     * @param attachToRoot Whether the View for {@link SchoolSectionListingProfileBinding} will be immediately 
     * attached to the root or not
     * @return New instance of {@link SchoolSectionListingProfileBinding}
     */
    @NonNull
    public static SchoolSectionListingProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Pass attachToRoot false when the caller adds the view itself, for example in a list
        // adapter.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates a new instance of {@link SchoolSectionListingProfileBinding}.
     * 
     * @param inflater Inflater that will be used to inflate the View for this ViewDataBinding
     * @param root The root ViewGroup that will be the parent.  This ViewGroup will not be modified if attachToRoot is false.
     * @param attachToRoot Whether the View for {@link SchoolSectionListingProfileBinding} will be immediately 
     * attached to the root or not
     * @param bindingComponent The DataBindingComponent used for this binding
     * @return New instance of {@link SchoolSectionListingProfileBinding}
     */
    @Deprecated
    @NonNull
    public static SchoolSectionListingProfileBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SchoolSectionListingProfileBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.school_section_listing_profile, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds the given root view to a newly-created instance of {@link SchoolSectionListingProfileBinding}. Assumes
     * that the root view was created by calling {@link #getRoot} and fails if it wasn't.
     * @param view The root view of a inflated SchoolSectionListingProfileBinding
     * @return A {@link SchoolSectionListingProfileBinding} bound to the given view.
     * @throws RuntimeException if the bound view wasn't created from a call to 
     * {@link #inflate}
     */
    @NonNull
    public static SchoolSectionListingProfileBinding bind(@NonNull View view) {
        // Throws if the view was not inflated from school_section_listing_profile.
        return (SchoolSectionListingProfileBinding) androidx.databinding.ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.school_section_listing_profile);
    }
    /**
     * Binds the given root view to a newly-created instance of {@link SchoolSectionListingProfileBinding}. Assumes
     * that the root view was created by calling {@link #getRoot} and fails if it wasn't.
     * @param view The root view of a inflated SchoolSectionListingProfileBinding
     * @param bindingComponent The DataBindingComponent used for this binding
     * @return A {@link SchoolSectionListingProfileBinding} bound to the given view.
     * @throws RuntimeException if the bound view wasn't created from a call to 
     * {@link #inflate}
     */
    @Deprecated
    @NonNull
    public static SchoolSectionListingProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SchoolSectionListingProfileBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.school_section_listing_profile);
    }
/**
 * The parameter order is fixed: the three card bindings, then the three sections, the link, and
 * the three view-all texts. A subclass passing views in another order would bind the wrong ones
 * with no error, since each group shares a type. All fields are final and assigned only here.
 */
protected SchoolSectionListingProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SchoolCardBinding charterSchool, SchoolCardBinding privateSchool, SchoolCardBinding publicSchool
        , LinearLayout sectionCharterSchools, LinearLayout sectionPrivateSchools, LinearLayout sectionPublicSchools, TextView textLink
        , TextView txtViewAllCharterSchools, TextView txtViewAllPrivateSchools, TextView txtViewAllPublicSchools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.charterSchool = charterSchool;
    this.privateSchool = privateSchool;
    this.publicSchool = publicSchool;
    this.sectionCharterSchools = sectionCharterSchools;
    this.sectionPrivateSchools = sectionPrivateSchools;
    this.sectionPublicSchools = sectionPublicSchools;
    this.textLink = textLink;
    this.txtViewAllCharterSchools = txtViewAllCharterSchools;
    this.txtViewAllPrivateSchools = txtViewAllPrivateSchools;
    this.txtViewAllPublicSchools = txtViewAllPublicSchools;
}
}
