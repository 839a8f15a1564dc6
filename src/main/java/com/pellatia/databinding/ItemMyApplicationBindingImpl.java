/*
 * Turns an Application into text and visibility on the item_my_application row. A dirty mask
 * records what changed: invalidateAll sets bit 0x2 and setModel sets bit 0x1, and either one
 * requests a rebind. When the rebind runs, executeBindings takes the mask and clears it under the
 * object lock. It reads each model getter once, derives every string and visibility, and then
 * writes them to the views in one block. The model's own fields are not observed, so a changed
 * Application appears only after setModel or invalidateAll is called again.
 */
package com.pellatia.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.BR;
import com.pellatia.R;
import com.pellatia.onlineleasing.enums.ApplicationStatusType;
import com.pellatia.onlineleasing.myapplications.models.Address;
import com.pellatia.onlineleasing.myapplications.models.Application;
import com.pellatia.onlineleasing.myapplications.models.ListingSummary;

public class ItemMyApplicationBindingImpl extends ItemMyApplicationBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to the fixed slots 12 to 15 of the bindings array. mapBindings fills slots 0 to
   * 11 from the layout's binding tags, with slot 0 being the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_property_photo, 12);
    sViewsWithIds.put(R.id.btn_continue_application, 13);
    sViewsWithIds.put(R.id.btn_cancel_application, 14);
    sViewsWithIds.put(R.id.rv_applicants_occupants, 15);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemMyApplicationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the number of slots, one more than the highest index, 15, used below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private ItemMyApplicationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount is 0 because no observable fields are tracked, which matches onFieldChange
    // always returning false.
    super(bindingComponent, root, 0
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (ConstraintLayout) bindings[2]
        , (ImageView) bindings[9]
        , (ImageView) bindings[12]
        , (RecyclerView) bindings[15]
        , (View) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[11]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[10]
        );
    // Views found through binding tags have their tags reset to null. The id-mapped buttons, photo
    // and list keep their tags.
    this.clPropertyDetail.setTag(null);
    this.ivInformation.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.space.setTag(null);
    this.submittedTitle.setTag(null);
    this.title.setTag(null);
    this.tvNoAvailable.setTag(null);
    this.tvPropertyAddress.setTag(null);
    this.tvPropertyAppStatusLabel.setTag(null);
    this.tvPropertySpecs.setTag(null);
    this.tvUnitNumber.setTag(null);
    this.updatedTime.setTag(null);
    // Stores this binding on the root view, so that bind(view) can find it later.
    setRootTag(root);
    // Makes the first executeBindings write every view, even before a model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Every read and write of mDirtyFlags takes this same lock.
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the 0x2 from invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.model is accepted, and any other id returns false. A value that is not an
    // Application fails the cast.
    if (BR.model == variableId) {
      setModel((Application) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable Application Model) {
    this.mModel = Model;
    synchronized(this) {
      // Bit 0x1 marks the model as dirty. Listeners of the model property are notified before the
      // rebind is requested.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the mask together means a setModel that arrives after this point sets
      // a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Application model = mModel;
    java.lang.String modelStatus = null;
    java.lang.String unitNumberText = null;
    int listingAvailableVisibility = 0;
    java.lang.String modelFormattedUpdatedDate = null;
    java.lang.String addressFullAddress = null;
    java.lang.String addressStreetAddressWithPropertyName = null;
    int showAddressVisibility = 0;
    int listingNotAvailableVisibility = 0;
    int applicationStatusValue = 0;
    java.lang.String applicantsTitle = null;
    boolean isScreening = false;
    int showUnitVisibility = 0;

    // 0x3 covers both the model bit and the invalidate bit, so the whole derivation runs on either
    // one.
    if ((dirtyFlags & 0x3L) != 0) {
      int screeningCode = ApplicationStatusType.SCREENING.getCode();
      ListingSummary modelListingSummary = null;
      boolean modelShowAddress = false;
      boolean modelShowUnit = false;
      java.lang.Integer modelApplicationStatus = null;
      int modelNumOfApplicants = 0;

      // With a null model every getter is skipped. Strings stay null, booleans stay false, and
      // counts and statuses stay 0. The unit, address and property detail views therefore end
      // GONE, and the not-available text is shown.
      if (model != null) {
        modelListingSummary = model.getListingSummary();
        modelFormattedUpdatedDate = model.getFormattedUpdatedDate();
        modelShowAddress = model.isShowAddress();
        modelShowUnit = model.isShowUnit();
        modelApplicationStatus = model.getApplicationStatus();
        modelNumOfApplicants = model.numOfApplicants();
        modelStatus = model.getStatus();
      }

      // The extra bits set here and in the blocks below record which branch was taken. Of these,
      // only 0x1000 is read later in this method.
      if ((dirtyFlags & 0x3L) != 0) {
        if(modelShowUnit) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }

      Address modelListingSummaryAddress = null;
      java.lang.Integer modelListingSummaryListingStatus = null;
      if (modelListingSummary != null) {
        modelListingSummaryAddress = modelListingSummary.getAddress();
        modelListingSummaryListingStatus = modelListingSummary.getListingStatus();
      }

      showUnitVisibility = modelShowUnit ? View.VISIBLE : View.GONE;
      // safeUnbox turns a null status into 0, so a missing status is compared as code 0.
      applicationStatusValue = ViewDataBinding.safeUnbox(modelApplicationStatus);

      Resources titleResources = title.getResources();
      titleResources.getQuantityString(R.plurals.application_dashboard_applicants, modelNumOfApplicants, modelNumOfApplicants);
      // The plural form is chosen by modelNumOfApplicants, and the same count fills the
      // placeholder. A null model gives a count of 0.
      applicantsTitle = title.getResources().getQuantityString(R.plurals.application_dashboard_applicants, modelNumOfApplicants, modelNumOfApplicants);

      if ((dirtyFlags & 0x3L) != 0) {
        if(modelShowAddress) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }

      java.lang.String addressUnitNumber = null;
      if (modelListingSummaryAddress != null) {
        addressStreetAddressWithPropertyName = modelListingSummaryAddress.getStreetAddressWithPropertyName();
        addressUnitNumber = modelListingSummaryAddress.getUnitNumber();
        addressFullAddress = modelListingSummaryAddress.getFullAddress();
      }

      // A null summary or null listing status unboxes to 0. Since 0 is not 1, the row shows as not
      // available.
      int listingStatusValue = ViewDataBinding.safeUnbox(modelListingSummaryListingStatus);
      showAddressVisibility = modelShowAddress ? View.VISIBLE : View.GONE;
      // For example, a status equal to the SCREENING code makes isScreening true and sets bit
      // 0x2000. Any other status sets 0x1000, which enables the SUBMITTED check below.
      isScreening = applicationStatusValue == screeningCode;

      if ((dirtyFlags & 0x3L) != 0) {
        if(isScreening) {
          dirtyFlags |= 0x2000L;
        }
        else {
          dirtyFlags |= 0x1000L;
        }
      }

      // The unit number is formatted into the unit_number string. If the address is missing, null
      // is passed as the argument.
      unitNumberText = String.format(tvUnitNumber.getResources().getString(R.string.unit_number), addressUnitNumber);

      // listing status 1 shows the status label, any other value shows the "not available" text
      boolean listingAvailable = listingStatusValue == 1;
      boolean listingNotAvailable = listingStatusValue != 1;

      if ((dirtyFlags & 0x3L) != 0) {
        if(listingAvailable) {
          dirtyFlags |= 0x200L;
        }
        else {
          dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(listingNotAvailable) {
          dirtyFlags |= 0x80L;
        }
        else {
          dirtyFlags |= 0x40L;
        }
      }

      listingNotAvailableVisibility = listingNotAvailable ? View.VISIBLE : View.GONE;
      listingAvailableVisibility = listingAvailable ? View.VISIBLE : View.GONE;
    }

    // Runs only when bit 0x1000 was set above, which happens only when the status is not
    // SCREENING.
    boolean isScreeningOrSubmitted = false;
    if ((dirtyFlags & 0x1000L) != 0) {
      isScreeningOrSubmitted = applicationStatusValue == ApplicationStatusType.SUBMITTED.getCode();
    }

    int informationVisibility = 0;
    if ((dirtyFlags & 0x3L) != 0) {
      // SCREENING turns the information icon on without testing SUBMITTED. The icon shows for
      // either of those two statuses and is GONE for any other.
      if (isScreening) {
        isScreeningOrSubmitted = true;
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if(isScreeningOrSubmitted) {
          dirtyFlags |= 0x800L;
        }
        else {
          dirtyFlags |= 0x400L;
        }
      }
      informationVisibility = isScreeningOrSubmitted ? View.VISIBLE : View.GONE;
    }

    // Every view write happens in this one block, after all values are computed. The same 0x3 test
    // guards it, so a pass updates all the bound views or none of them.
    if ((dirtyFlags & 0x3L) != 0) {
      // space uses the same showAddress flag as clPropertyDetail, so the two appear and disappear
      // together.
      this.clPropertyDetail.setVisibility(showAddressVisibility);
      this.ivInformation.setVisibility(informationVisibility);
      this.space.setVisibility(showAddressVisibility);
      TextViewBindingAdapter.setText(this.submittedTitle, modelStatus);
      TextViewBindingAdapter.setText(this.title, applicantsTitle);
      this.tvNoAvailable.setVisibility(listingNotAvailableVisibility);
      TextViewBindingAdapter.setText(this.tvPropertyAddress, addressStreetAddressWithPropertyName);
      // tvPropertyAppStatusLabel and tvNoAvailable take opposite visibilities, so exactly one of
      // them is visible.
      this.tvPropertyAppStatusLabel.setVisibility(listingAvailableVisibility);
      TextViewBindingAdapter.setText(this.tvPropertySpecs, addressFullAddress);
      TextViewBindingAdapter.setText(this.tvUnitNumber, unitNumberText);
      this.tvUnitNumber.setVisibility(showUnitVisibility);
      TextViewBindingAdapter.setText(this.updatedTime, modelFormattedUpdatedDate);
    }
  }
  /* flag mapping
      flag 0 (0x1L): model
      flag 1 (0x2L): null
      flag 2 (0x4L): modelShowUnit ? View.VISIBLE : View.GONE
      flag 3 (0x8L): modelShowUnit ? View.VISIBLE : View.GONE
      flag 4 (0x10L): modelShowAddress ? View.VISIBLE : View.GONE
      flag 5 (0x20L): modelShowAddress ? View.VISIBLE : View.GONE
      flag 6 (0x40L): listingNotAvailable ? View.VISIBLE : View.GONE
      flag 7 (0x80L): listingNotAvailable ? View.VISIBLE : View.GONE
      flag 8 (0x100L): listingAvailable ? View.VISIBLE : View.GONE
      flag 9 (0x200L): listingAvailable ? View.VISIBLE : View.GONE
      flag 10 (0x400L): isScreeningOrSubmitted ? View.VISIBLE : View.GONE
      flag 11 (0x800L): isScreeningOrSubmitted ? View.VISIBLE : View.GONE
      flag 12 (0x1000L): isScreening ? true : status == SUBMITTED
      flag 13 (0x2000L): isScreening ? true : status == SUBMITTED
    flag mapping end*/
}
