/*
 * Binds a ReviewViewModel to the txtHelpful text view of a review row, setting its text and
 * whether it is shown; the sixteen views found by id are only stored. Changes reach
 * executeBindings through three dirty bits: 0x1 for a new model or field id 0, 0x2 for field id
 * 58, and 0x4 from invalidateAll. Text is rebound on any of them but visibility only on 0x1 or
 * 0x4, and the feedback count is read only for owners.
 */
package com.pellatia.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.listingprofile.viewmodels.ReviewViewModel;

public class ListingReviewRowBindingImpl extends ListingReviewRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps the IDs of views without binding expressions to slots 2 to 17; slot 0 holds the root
    // and slot 1 the tagged txtHelpful.
    sViewsWithIds.put(R.id.star1, 2);
    sViewsWithIds.put(R.id.star2, 3);
    sViewsWithIds.put(R.id.star3, 4);
    sViewsWithIds.put(R.id.star4, 5);
    sViewsWithIds.put(R.id.star5, 6);
    sViewsWithIds.put(R.id.txtAgo, 7);
    sViewsWithIds.put(R.id.txtTitle, 8);
    sViewsWithIds.put(R.id.txtDescription, 9);
    sViewsWithIds.put(R.id.txtDeleteReview, 10);
    sViewsWithIds.put(R.id.buttonContainer, 11);
    sViewsWithIds.put(R.id.buttonFlag, 12);
    sViewsWithIds.put(R.id.buttonFlagged, 13);
    sViewsWithIds.put(R.id.buttonMarkNotHelpful, 14);
    sViewsWithIds.put(R.id.buttonMarkHelpful, 15);
    sViewsWithIds.put(R.id.thankYouForFeedbackContainer, 16);
    sViewsWithIds.put(R.id.rv_comments, 17);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ListingReviewRowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 18 is the array size, covering slots 0 to 17.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  private ListingReviewRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, so slots are not sequential:
    // buttonMarkHelpful comes from slot 15 before buttonMarkNotHelpful from slot 14.
    super(bindingComponent, root, 1
        , (LinearLayout) bindings[11]
        , (LinearLayout) bindings[12]
        , (LinearLayout) bindings[13]
        , (Button) bindings[15]
        , (Button) bindings[14]
        , (RecyclerView) bindings[17]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (ImageView) bindings[5]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[16]
        , (TextView) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // txtHelpful is the only child with a binding expression, so it is the only child whose tag is
    // cleared.
    this.txtHelpful.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 lies in both the text mask 0x7 and the visibility mask 0x5, so the next pass sets
      // both.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 145 is accepted; any other id returns false and changes nothing.
    if (145 == variableId) {
      setViewModel((ReviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ReviewViewModel ViewModel) {
    // Moves the change listener at local id 0 to the new model so its later changes reach
    // onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(145);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ReviewViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ReviewViewModel ViewModel, int fieldId) {
    // Field 0 sets 0x1, which rebinds text and visibility; field 58 sets only 0x2, which rebinds
    // just the text. Any other field returns false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 58) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under one lock, so bits set during this pass trigger another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ReviewViewModel viewModel = mViewModel;
    String viewModelHelpfulText = null;
    int positiveFeedbackCount = 0;
    int txtHelpfulAndroidVISIBLEViewVISIBLEGONE = 0;
    boolean viewModelIsOwnerNot = false;
    boolean isOwner = false;
    boolean hasPositiveFeedback = false;
    boolean showHelpful = false;

    if ((dirtyFlags & 0x7L) != 0) {

      // Ownership is read only when visibility must be recomputed; a null model counts as not
      // owner, because isOwner stays false.
      if ((dirtyFlags & 0x5L) != 0) {

        if (viewModel != null) {
          // read viewModel.isOwner()
          isOwner = viewModel.isOwner();
        }
        // read !viewModel.isOwner()
        viewModelIsOwnerNot = !isOwner;
        // Owners set 0x8, which the next block needs before it reads the feedback count.
        if((dirtyFlags & 0x5L) != 0) {
          if(viewModelIsOwnerNot) {
            dirtyFlags |= 0x10L;
          }
          else {
            dirtyFlags |= 0x8L;
          }
        }
      }

          // The helpful text is read for any of the three bits; a null model leaves it null,
          // clearing the view.
          if (viewModel != null) {
            // read viewModel.helpfulText
            viewModelHelpfulText = viewModel.getHelpfulText();
          }
    }
    if ((dirtyFlags & 0x8L) != 0) {

          if (viewModel != null) {
            // read viewModel.positiveFeedbackCount
            positiveFeedbackCount = viewModel.getPositiveFeedbackCount();
          }
      // A count of 0 gives false and a count of 3 gives true; negative counts also give false.
      hasPositiveFeedback = (positiveFeedbackCount) > (0);
    }
    // Example: a non-owner is shown VISIBLE without the count being read; an owner with 0 positive
    // feedback gets GONE, and one with 3 gets VISIBLE.
    if ((dirtyFlags & 0x5L) != 0) {

      // owners see the helpful text only once there is positive feedback
      showHelpful = ((viewModelIsOwnerNot) ? true : hasPositiveFeedback);
      if((dirtyFlags & 0x5L) != 0) {
        if(showHelpful) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      txtHelpfulAndroidVISIBLEViewVISIBLEGONE = ((showHelpful) ? View.VISIBLE : View.GONE);
    }

    if ((dirtyFlags & 0x7L) != 0) {

      TextViewBindingAdapter.setText(this.txtHelpful, viewModelHelpfulText);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // Not run for a field 58 change alone, since 0x2 lies outside the visibility mask 0x5.
      this.txtHelpful.setVisibility(txtHelpfulAndroidVISIBLEViewVISIBLEGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
