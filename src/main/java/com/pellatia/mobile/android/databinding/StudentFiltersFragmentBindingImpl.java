/*
 * Keeps the widgets of the student filters layout in step with a StudentFilterViewModel by
 * recording what changed as bits in a long mask. The constructor locates the views once through
 * mapBindings. setViewModel and the model's property callbacks, which arrive via onFieldChange, OR
 * bits into mDirtyFlags, and a rebind is requested. executeBindings later snapshots and clears the
 * mask, reads only the model properties whose bits are set, and pushes enabled states, formatted
 * labels and the colleges title into the views. invalidateAll sets bit 0x200000, which is part of
 * every mask and forces a full refresh; the included buttons panel is invalidated, rebound and
 * given the lifecycle owner alongside this binding.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.filters.studenthousing.StudentFilterViewModel;

public class StudentFiltersFragmentBindingImpl extends StudentFiltersFragmentBinding {

    /**
     * One included layout under root index 0: the action buttons bar, whose binding is stored at
     * bindings index 11.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 is the length of the bindings array, indices 0 through 14. It must match the count
        // passed to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, 
            new String[] {"include_action_buttons_bar"},
            new int[] {11},
            new int[] {R.layout.include_action_buttons_bar});
        // Views located by id and placed in slots 12 to 14. None of them has a bound value written
        // to it in executeBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_colleges, 12);
        sViewsWithIds.put(R.id.tv_pricing_type_title, 13);
        sViewsWithIds.put(R.id.tv_student_amenities_title, 14);
    }
    /**
     * The root LinearLayout, taken from bindings index 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bits of the pending-change mask: 0x1 is the buttons panel, 0x2 is the whole view model, 0x4
     * through 0x100000 are single model properties (see onChangeViewModel), and 0x200000 is a full
     * refresh. The -1 start value is overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public StudentFiltersFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 15-slot array with the widgets and the
        // included binding. The private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * The indices cast below must match the slots mapBindings filled, in the parameter order the
     * superclass expects. For example, the per-person checkbox is index 2, per-room is index 4 and
     * per-unit is index 3, so the pricing indices are not sequential.
     */
    private StudentFiltersFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares 2 observable slots. Slot 0 routes to onChangeButtonsPanel, and slot 1,
        // registered in setViewModel, routes to onChangeViewModel.
        super(bindingComponent, root, 2
            , (com.pellatia.mobile.android.databinding.IncludeActionButtonsBarBinding) bindings[11]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Ties the included binding to this one, so that its rebind requests go through this
        // binding's execution.
        setContainedBinding(this.buttonsPanel);
        // Clears the tag on each mapped view once its reference is held, so the binding markers no
        // longer sit on the views.
        this.chkAmenIndividualLockingBedroom.setTag(null);
        this.chkAmenPrivateBathroom.setTag(null);
        this.chkAmenRoommateMatching.setTag(null);
        this.chkAmenShuttleToCampus.setTag(null);
        this.chkAmenStudyLounge.setTag(null);
        this.chkAmenWalkToCampus.setTag(null);
        this.chkPricingPerPerson.setTag(null);
        this.chkPricingPerRoom.setTag(null);
        this.chkPricingPerUnit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCollegesTitle.setTag(null);
        // Stores this binding on the root, so a later lookup on the same view finds it instead of
        // creating another.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every bound view even before
        // a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned, not ORed. 0x200000 alone is enough because every check in
                // executeBindings includes that bit.
                mDirtyFlags = 0x200000L;
        }
        // The included bar is refreshed fully as well, so both bindings redraw together.
        buttonsPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own mask is read under the lock. The included binding keeps its own
            // state and is asked separately.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttonsPanel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 145 is the same variable id that setViewModel passes to notifyPropertyChanged. Any other
        // id returns false, telling the caller that this layout has no such variable.
        if (145 == variableId) {
            setViewModel((StudentFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable StudentFilterViewModel ViewModel) {
        // Registers the new model as local field 1 before storing it. Property changes on the
        // model then reach onChangeViewModel, and the registration on any previous model is
        // replaced.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is part of every view-model mask in executeBindings, so swapping the model
            // refreshes every bound widget, including with a null model.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the viewModel property changed.
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bar observes with the same lifecycle owner as this binding.
        buttonsPanel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids come from the registrations: 0 is the buttons panel and 1 is the view
        // model. Any other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonsPanel((com.pellatia.mobile.android.databinding.IncludeActionButtonsBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.pellatia.mobile.android.feature.filters.studenthousing.StudentFilterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonsPanel(com.pellatia.mobile.android.databinding.IncludeActionButtonsBarBinding ButtonsPanel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the included binding changed as a whole. It sets 0x1, and
            // hasPendingBindings keeps reporting true until the next executeBindings clears the
            // mask.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.pellatia.mobile.android.feature.filters.studenthousing.StudentFilterViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property of the model may have changed. It therefore sets the
            // model bit 0x2, which refreshes every widget; each other case sets a single property
            // bit. Returning true makes the base class request a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // collegesSize
            case 15: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // perPersonEnabled
            case 86: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // perPerson
            case 85: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // perUnitEnabled
            case 90: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // perUnit
            case 89: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // perRoomEnabled
            case 88: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // perRoom
            case 87: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // individualLockingBedroomEnabled
            case 63: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // individualLockingBedroom
            case 62: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // privateBathroomEnabled
            case 96: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            // privateBathroom
            case 95: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // roommateMatchingEnabled
            case 108: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            // roommateMatching
            case 107: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            // shuttleToCampusEnabled
            case 120: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            // shuttleToCampus
            case 119: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            // studyLoungeEnabled
            case 124: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            // studyLounge
            case 123: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            // walkToCampusEnabled
            case 151: {
                synchronized(this) {
                        mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            // walkToCampus
            case 150: {
                synchronized(this) {
                        mDirtyFlags |= 0x100000L;
                }
                return true;
            }
        }
        // Property ids not listed here set no bit and return false, so no rebind follows from
        // them.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset under the lock. A change that arrives during this pass sets fresh
        // bits and causes another pass, instead of being wiped out by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand whenever the view model is null. Every checkbox is then disabled,
        // every count formats as 0, and the colleges title takes the zero branch.
        java.lang.String individualLockingBedroomFacetsViewTextAndroidStringAmenIndividualLockingBedroomsFacetsMViewModelIndividualLockingBedroomAndroidInt = null;
        boolean viewModelRoommateMatchingEnabled = false;
        int viewModelIndividualLockingBedroom = 0;
        boolean viewModelPerRoomEnabled = false;
        java.lang.String roommateMatchingFacetsViewTextAndroidStringAmenRoommateMatchingFacetsMViewModelRoommateMatchingAndroidInt = null;
        // Local copy, so the whole pass reads from one model reference.
        com.pellatia.mobile.android.feature.filters.studenthousing.StudentFilterViewModel viewModel = mViewModel;
        java.lang.String shuttleToCampusFacetsViewTextAndroidStringAmenShuttleToCampusFacetsMViewModelShuttleToCampusAndroidInt = null;
        boolean viewModelWalkToCampusEnabled = false;
        int viewModelShuttleToCampus = 0;
        int viewModelCollegesSize = 0;
        boolean viewModelCollegesSizeEqualsZero = false;
        int viewModelPrivateBathroom = 0;
        java.lang.String privateBathroomFacetsViewTextAndroidStringAmenPrivateBathroomFacetsMViewModelPrivateBathroomAndroidInt = null;
        java.lang.String studyLoungeFacetsViewTextAndroidStringAmenStudyLoungeFacetsMViewModelStudyLoungeAndroidInt = null;
        boolean viewModelPerUnitEnabled = false;
        boolean viewModelStudyLoungeEnabled = false;
        java.lang.String walkToCampusFacetsViewTextAndroidStringAmenWalkToCampusFacetsMViewModelWalkToCampusAndroidInt = null;
        int viewModelRoommateMatching = 0;
        java.lang.String roomFacetsViewTextAndroidStringPricingTypePerRoomFacetsMViewModelPerRoomAndroidInt = null;
        boolean viewModelIndividualLockingBedroomEnabled = false;
        java.lang.String viewModelCollegesSizeEqualsZeroViewTvCollegesTitleGetResourcesGetStringRStringNoUniversitiesNearbyTitleRStringUniversitiesNearbyTitle = null;
        int viewModelWalkToCampus = 0;
        boolean viewModelPerPersonEnabled = false;
        java.lang.String perUnitFacetsViewTextAndroidStringPricingTypePerUnitFacetsMViewModelPerUnitAndroidInt = null;
        int viewModelStudyLounge = 0;
        boolean viewModelShuttleToCampusEnabled = false;
        java.lang.String unitFacetsViewTextAndroidStringPricingTypePerPersonFacetsMViewModelPerPersonAndroidInt = null;
        boolean viewModelPrivateBathroomEnabled = false;
        int viewModelPerRoom = 0;
        int viewModelPerUnit = 0;
        int viewModelPerPerson = 0;

        // 0x3ffffe covers bits 0x2 through 0x200000, everything except the panel bit 0x1. When
        // only the buttons panel changed, all model reads are skipped.
        if ((dirtyFlags & 0x3ffffeL) != 0) {


            // Each mask here is a property bit plus 0x2 (model replaced or wholly changed) plus
            // 0x200000 (full refresh). For example, 0x280002 = 0x80000 for walkToCampusEnabled +
            // 0x200000 + 0x2.
            if ((dirtyFlags & 0x280002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.walkToCampusEnabled
                    viewModelWalkToCampusEnabled = viewModel.isWalkToCampusEnabled();
                }
            }
            // 0x200006 adds collegesSize's bit 0x4 to the model and refresh bits.
            if ((dirtyFlags & 0x200006L) != 0) {
                if (viewModel != null) {
                    // read viewModel.collegesSize
                    viewModelCollegesSize = viewModel.getCollegesSize();
                }
                // Example: a null model or a size of 0 selects no_universities_nearby_title, while
                // a size of 3 selects universities_nearby_title.
                viewModelCollegesSizeEqualsZero = viewModelCollegesSize == 0;
                if (viewModelCollegesSizeEqualsZero) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }


                // read viewModel.collegesSize == 0 ? no_universities_nearby_title : universities_nearby_title
                viewModelCollegesSizeEqualsZeroViewTvCollegesTitleGetResourcesGetStringRStringNoUniversitiesNearbyTitleRStringUniversitiesNearbyTitle = ((viewModelCollegesSizeEqualsZero) ? tvCollegesTitle.getResources().getString(R.string.no_universities_nearby_title) : tvCollegesTitle.getResources().getString(R.string.universities_nearby_title));
            }
            // The label is formatted even when the model is null, with the count argument left at
            // 0.
            if ((dirtyFlags & 0x300002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.walkToCampus
                    viewModelWalkToCampus = viewModel.getWalkToCampus();
                }


                    // read @string/amen_walk_to_campus_facets with viewModel.walkToCampus
                    walkToCampusFacetsViewTextAndroidStringAmenWalkToCampusFacetsMViewModelWalkToCampusAndroidInt = chkAmenWalkToCampus.getResources().getString(R.string.amen_walk_to_campus_facets, viewModelWalkToCampus);
            }
            if ((dirtyFlags & 0x200022L) != 0) {
                if (viewModel != null) {
                    // read viewModel.perUnitEnabled
                    viewModelPerUnitEnabled = viewModel.isPerUnitEnabled();
                }
            }
            if ((dirtyFlags & 0x220002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.studyLoungeEnabled
                    viewModelStudyLoungeEnabled = viewModel.isStudyLoungeEnabled();
                }
            }
            if ((dirtyFlags & 0x200082L) != 0) {
                if (viewModel != null) {
                    // read viewModel.perRoomEnabled
                    viewModelPerRoomEnabled = viewModel.isPerRoomEnabled();
                }
            }
            // The per-room label uses bit 0x100 and its enabled state uses bit 0x80, so a count
            // change and an enable change refresh independently.
            if ((dirtyFlags & 0x200102L) != 0) {
                if (viewModel != null) {
                    // read viewModel.perRoom
                    viewModelPerRoom = viewModel.getPerRoom();
                }


                    // read @string/pricing_type_per_room_facets with viewModel.perRoom
                    roomFacetsViewTextAndroidStringPricingTypePerRoomFacetsMViewModelPerRoomAndroidInt = chkPricingPerRoom.getResources().getString(R.string.pricing_type_per_room_facets, viewModelPerRoom);
            }
            if ((dirtyFlags & 0x200042L) != 0) {
                if (viewModel != null) {
                    // read viewModel.perUnit
                    viewModelPerUnit = viewModel.getPerUnit();
                }


                    // read @string/pricing_type_per_unit_facets with viewModel.perUnit
                    perUnitFacetsViewTextAndroidStringPricingTypePerUnitFacetsMViewModelPerUnitAndroidInt = chkPricingPerUnit.getResources().getString(R.string.pricing_type_per_unit_facets, viewModelPerUnit);
            }
            if ((dirtyFlags & 0x201002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.privateBathroom
                    viewModelPrivateBathroom = viewModel.getPrivateBathroom();
                }


                    // read @string/amen_private_bathroom_facets with viewModel.privateBathroom
                    privateBathroomFacetsViewTextAndroidStringAmenPrivateBathroomFacetsMViewModelPrivateBathroomAndroidInt = chkAmenPrivateBathroom.getResources().getString(R.string.amen_private_bathroom_facets, viewModelPrivateBathroom);
            }
            if ((dirtyFlags & 0x200402L) != 0) {
                if (viewModel != null) {
                    // read viewModel.individualLockingBedroom
                    viewModelIndividualLockingBedroom = viewModel.getIndividualLockingBedroom();
                }


                    // read @string/amen_individual_locking_bedrooms_facets with viewModel.individualLockingBedroom
                    individualLockingBedroomFacetsViewTextAndroidStringAmenIndividualLockingBedroomsFacetsMViewModelIndividualLockingBedroomAndroidInt = chkAmenIndividualLockingBedroom.getResources().getString(R.string.amen_individual_locking_bedrooms_facets, viewModelIndividualLockingBedroom);
            }
            if ((dirtyFlags & 0x202002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.roommateMatchingEnabled
                    viewModelRoommateMatchingEnabled = viewModel.isRoommateMatchingEnabled();
                }
            }
            if ((dirtyFlags & 0x240002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.studyLounge
                    viewModelStudyLounge = viewModel.getStudyLounge();
                }


                    // read @string/amen_study_lounge_facets with viewModel.studyLounge
                    studyLoungeFacetsViewTextAndroidStringAmenStudyLoungeFacetsMViewModelStudyLoungeAndroidInt = chkAmenStudyLounge.getResources().getString(R.string.amen_study_lounge_facets, viewModelStudyLounge);
            }
            if ((dirtyFlags & 0x210002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shuttleToCampus
                    viewModelShuttleToCampus = viewModel.getShuttleToCampus();
                }


                    // read @string/amen_shuttle_to_campus_facets with viewModel.shuttleToCampus
                    shuttleToCampusFacetsViewTextAndroidStringAmenShuttleToCampusFacetsMViewModelShuttleToCampusAndroidInt = chkAmenShuttleToCampus.getResources().getString(R.string.amen_shuttle_to_campus_facets, viewModelShuttleToCampus);
            }
            if ((dirtyFlags & 0x204002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.roommateMatching
                    viewModelRoommateMatching = viewModel.getRoommateMatching();
                }


                    // read @string/amen_roommate_matching_facets with viewModel.roommateMatching
                    roommateMatchingFacetsViewTextAndroidStringAmenRoommateMatchingFacetsMViewModelRoommateMatchingAndroidInt = chkAmenRoommateMatching.getResources().getString(R.string.amen_roommate_matching_facets, viewModelRoommateMatching);
            }
            // 0x20000a is 0x8 for perPersonEnabled combined with 0x2 and 0x200000.
            if ((dirtyFlags & 0x20000aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.perPersonEnabled
                    viewModelPerPersonEnabled = viewModel.isPerPersonEnabled();
                }
            }
            if ((dirtyFlags & 0x200012L) != 0) {
                if (viewModel != null) {
                    // read viewModel.perPerson
                    viewModelPerPerson = viewModel.getPerPerson();
                }


                    // read @string/pricing_type_per_person_facets with viewModel.perPerson
                    unitFacetsViewTextAndroidStringPricingTypePerPersonFacetsMViewModelPerPersonAndroidInt = chkPricingPerPerson.getResources().getString(R.string.pricing_type_per_person_facets, viewModelPerPerson);
            }
            if ((dirtyFlags & 0x208002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.shuttleToCampusEnabled
                    viewModelShuttleToCampusEnabled = viewModel.isShuttleToCampusEnabled();
                }
            }
            if ((dirtyFlags & 0x200202L) != 0) {
                if (viewModel != null) {
                    // read viewModel.individualLockingBedroomEnabled
                    viewModelIndividualLockingBedroomEnabled = viewModel.isIndividualLockingBedroomEnabled();
                }
            }
            if ((dirtyFlags & 0x200802L) != 0) {
                if (viewModel != null) {
                    // read viewModel.privateBathroomEnabled
                    viewModelPrivateBathroomEnabled = viewModel.isPrivateBathroomEnabled();
                }
            }
        }
        // Button texts are fixed resources, so they are set only on a full refresh.
        if ((dirtyFlags & 0x200000L) != 0) {
            this.buttonsPanel.setLeftButtonText(getRoot().getResources().getString(R.string.clear));
            this.buttonsPanel.setRightButtonText(getRoot().getResources().getString(R.string.done));
        }
        // Each widget update below checks the same mask as the read that produced its value. A
        // setter therefore never runs with an unread default, except when the model is null.
        if ((dirtyFlags & 0x200202L) != 0) {
            this.chkAmenIndividualLockingBedroom.setEnabled(viewModelIndividualLockingBedroomEnabled);
        }
        if ((dirtyFlags & 0x200402L) != 0) {
            // The binding adapter skips the update when the checkbox already shows this text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chkAmenIndividualLockingBedroom, individualLockingBedroomFacetsViewTextAndroidStringAmenIndividualLockingBedroomsFacetsMViewModelIndividualLockingBedroomAndroidInt);
        }
        if ((dirtyFlags & 0x200802L) != 0) {
            this.chkAmenPrivateBathroom.setEnabled(viewModelPrivateBathroomEnabled);
        }
        if ((dirtyFlags & 0x201002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chkAmenPrivateBathroom, privateBathroomFacetsViewTextAndroidStringAmenPrivateBathroomFacetsMViewModelPrivateBathroomAndroidInt);
        }
        if ((dirtyFlags & 0x202002L) != 0) {
            this.chkAmenRoommateMatching.setEnabled(viewModelRoommateMatchingEnabled);
        }
        if ((dirtyFlags & 0x204002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chkAmenRoommateMatching, roommateMatchingFacetsViewTextAndroidStringAmenRoommateMatchingFacetsMViewModelRoommateMatchingAndroidInt);
        }
        if ((dirtyFlags & 0x208002L) != 0) {
            this.chkAmenShuttleToCampus.setEnabled(viewModelShuttleToCampusEnabled);
        }
        if ((dirtyFlags & 0x210002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chkAmenShuttleToCampus, shuttleToCampusFacetsViewTextAndroidStringAmenShuttleToCampusFacetsMViewModelShuttleToCampusAndroidInt);
        }
        if ((dirtyFlags & 0x220002L) != 0) {
            this.chkAmenStudyLounge.setEnabled(viewModelStudyLoungeEnabled);
        }
        if ((dirtyFlags & 0x240002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chkAmenStudyLounge, studyLoungeFacetsViewTextAndroidStringAmenStudyLoungeFacetsMViewModelStudyLoungeAndroidInt);
        }
        if ((dirtyFlags & 0x280002L) != 0) {
            this.chkAmenWalkToCampus.setEnabled(viewModelWalkToCampusEnabled);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chkAmenWalkToCampus, walkToCampusFacetsViewTextAndroidStringAmenWalkToCampusFacetsMViewModelWalkToCampusAndroidInt);
        }
        if ((dirtyFlags & 0x20000aL) != 0) {
            this.chkPricingPerPerson.setEnabled(viewModelPerPersonEnabled);
        }
        if ((dirtyFlags & 0x200012L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chkPricingPerPerson, unitFacetsViewTextAndroidStringPricingTypePerPersonFacetsMViewModelPerPersonAndroidInt);
        }
        if ((dirtyFlags & 0x200082L) != 0) {
            this.chkPricingPerRoom.setEnabled(viewModelPerRoomEnabled);
        }
        if ((dirtyFlags & 0x200102L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chkPricingPerRoom, roomFacetsViewTextAndroidStringPricingTypePerRoomFacetsMViewModelPerRoomAndroidInt);
        }
        if ((dirtyFlags & 0x200022L) != 0) {
            this.chkPricingPerUnit.setEnabled(viewModelPerUnitEnabled);
        }
        if ((dirtyFlags & 0x200042L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chkPricingPerUnit, perUnitFacetsViewTextAndroidStringPricingTypePerUnitFacetsMViewModelPerUnitAndroidInt);
        }
        if ((dirtyFlags & 0x200006L) != 0) {
            // Same mask as the collegesSize read, so a new model or a size change both retitle the
            // header.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCollegesTitle, viewModelCollegesSizeEqualsZeroViewTvCollegesTitleGetResourcesGetStringRStringNoUniversitiesNearbyTitleRStringUniversitiesNearbyTitle);
        }
        // Runs any pending bindings of the included bar, after this binding's own views have been
        // updated.
        executeBindingsOn(buttonsPanel);
    }
}
