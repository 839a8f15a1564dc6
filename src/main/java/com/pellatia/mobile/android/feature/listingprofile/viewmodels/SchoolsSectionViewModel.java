/*
 * Lays out the listing's schools section, with public, private and charter subsections that each
 * show one school card, plus a link and per-type view-all actions that are forwarded to the
 * Presenter. Schools arrive as lists tagged with a type: the code handles 1 as public, 2 as
 * private and 3 as charter, and ignores any other type. School counts per type decide which
 * view-all links show. setupSchools binds the first school of a non-empty list into that type's
 * card through SchoolViewModel.doBind.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.view.View;
import android.view.ViewGroup;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.SchoolCardBinding;
import com.pellatia.mobile.android.databinding.SchoolSectionListingProfileBinding;
import com.pellatia.shared.models.listing.ListingDetailSchools;
import com.pellatia.shared.models.listing.School;
import com.pellatia.shared.viewmodel.BindingViewModel;

import java.util.List;

public class SchoolsSectionViewModel  extends BindingViewModel<SchoolSectionListingProfileBinding> {

    /**
     * Must not be null, since onBind and countInListByType iterate it without a check.
     */
    List<ListingDetailSchools> mSchoolsLists;

    Presenter mCallback;

    /**
     * Constructor.
     */
    public SchoolsSectionViewModel(List<ListingDetailSchools> schoolsLists, Presenter callback) {

        mCallback = callback;
        mSchoolsLists = schoolsLists;

    }

    @Override
    public void onBind(SchoolSectionListingProfileBinding viewDataBinding) {

        // All three subsections start hidden and only setupSchools reveals one, so a type with no
        // schools stays hidden.
        viewDataBinding.sectionCharterSchools.setVisibility(View.GONE);
        viewDataBinding.sectionPrivateSchools.setVisibility(View.GONE);
        viewDataBinding.sectionPublicSchools.setVisibility(View.GONE);

        viewDataBinding.textLink.setOnClickListener(v -> mCallback.onSchoolLinkSelected());

        viewDataBinding.txtViewAllCharterSchools.setOnClickListener(v -> mCallback.onViewAllCharterSchoolsSelected());
        viewDataBinding.txtViewAllPrivateSchools.setOnClickListener(v -> mCallback.onViewAllPrivateSchoolsSelected());
        viewDataBinding.txtViewAllPublicSchools.setOnClickListener(v -> mCallback.onViewAllPublicSchoolsSelected());

        int publicSchoolsCount = countInListByType(mSchoolsLists, 1);
        int privateSchoolsCount = countInListByType(mSchoolsLists, 2);
        int charterSchoolsCount = countInListByType(mSchoolsLists, 3);

        int viewAllVisibilityPublicSchools = View.VISIBLE;
        // A view-all link needs at least two schools of its type across all lists: one public
        // school hides it and three show it.
        if (publicSchoolsCount < 2) {
            viewAllVisibilityPublicSchools = View.GONE;
        }
        int viewAllVisibilityPrivateSchools = View.VISIBLE;
        if (privateSchoolsCount < 2) {
            viewAllVisibilityPrivateSchools = View.GONE;
        }

        int viewAllVisibilityCharterSchools = View.VISIBLE;
        if (charterSchoolsCount < 2) {
            viewAllVisibilityCharterSchools = View.GONE;
        }

        viewDataBinding.txtViewAllCharterSchools.setVisibility(viewAllVisibilityCharterSchools);
        viewDataBinding.txtViewAllPrivateSchools.setVisibility(viewAllVisibilityPrivateSchools);
        viewDataBinding.txtViewAllPublicSchools.setVisibility(viewAllVisibilityPublicSchools);


        // When several lists share a type, each non-empty one rebinds the same card, so the last
        // one in list order is shown.
        for(ListingDetailSchools schoolsList: mSchoolsLists) {

            int schoolType = schoolsList.getSchoolType();

            if (schoolType == 2) {
                setupSchools(viewDataBinding.sectionPrivateSchools,
                        viewDataBinding.privateSchool,
                        schoolsList);
            } else if (schoolType == 1) {
                setupSchools(viewDataBinding.sectionPublicSchools,
                        viewDataBinding.publicSchool,
                        schoolsList);
            } else if (schoolType == 3) {
                setupSchools(viewDataBinding.sectionCharterSchools,
                        viewDataBinding.charterSchool,
                        schoolsList);
            }

        }

    }

    /**
     * Adds up the sizes of every list with the given type and skips lists whose schools are null;
     * public lists holding 2 and 1 schools give 3.
     */
    private int countInListByType(List<ListingDetailSchools> schoolsLists, int type ) {
        int count = 0;

        for(ListingDetailSchools schoolsList: schoolsLists) {

            int schoolType = schoolsList.getSchoolType();

            if (schoolType == type  && schoolsList.getSchools() != null) {
                count  += schoolsList.getSchools().size();
            }
        }
        return count;
    }


    /**
     * Shows only the first school; a null or empty list leaves the section as it is. The card gets no activity, so
     * its call action casts the click context instead.
     */
    private void setupSchools(ViewGroup groupView, SchoolCardBinding binding, ListingDetailSchools schools){

        List<School> first2Schools = schools.getSchools();
        if (first2Schools == null || first2Schools.isEmpty()) {
            return;
        }

        groupView.setVisibility(View.VISIBLE);

        School mSchool = first2Schools.get(0);

        SchoolViewModel schoolVM = new SchoolViewModel(mSchool, null);
        schoolVM.doBind(binding);

    }



    public interface Presenter {

        void onSchoolLinkSelected();
        void onViewAllPublicSchoolsSelected();
        void onViewAllPrivateSchoolsSelected();
        void onViewAllCharterSchoolsSelected();

    }

    @Override
    public int getLayoutId() {
        return R.layout.school_section_listing_profile;
    }
}
