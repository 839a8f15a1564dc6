/*
 * Tablet summary screen that hosts the photos, basics, contact, extras and for-rent section
 * fragments and routes the menu's submit, save and done actions to the host activity. The listing
 * reaches it through DataStore in newInstance and is read from the inherited listingDetail field.
 * Sections are added to the activity's fragment manager on first creation and looked up again from
 * saved state by the same tags on recreation. Submitting first writes basics and contact input
 * into the model, then checks all four sections before handing the listing to the host. A for-rent
 * answer rebuilds the sign list, passes the listing back to the host and swaps in a fresh for-rent
 * fragment.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.feature.addlisting.activities.AddFreeListingTabletActivity;
import com.pellatia.mobile.android.feature.addlisting.fragments.forrent.AddFreeListingForRentFragment;
import com.pellatia.mobile.android.feature.addlisting.fragments.forrent.BaseForRentFragment;
import com.pellatia.mobile.android.models.addlisting.AddListingForRentSign;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.utils.TosTextUtils;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AddFreeListingCallbacks;
import unnamed.AddressLookupListener;
import unnamed.ContactFocusListener;
import unnamed.FormSectionsListener;
import unnamed.ForRentFragmentProvider;

/**
 * Full detail screen combining the photos, basics, contact, extras and for-rent sections of a listing.
 */

public class AddListingFullDetailFragment extends BaseAddFreeListingFragment implements FormSectionsListener, AddressLookupListener, ContactFocusListener {

  /**
   * Set in onAttach; saveForLater, submitListing and updateForRentSign call get() with no null
   * check, so they rely on the host still being alive.
   */
  private WeakReference<AddFreeListingCallbacks> callbacks;
  private AddFreeListingPhotosFragment photosFragment;
  private AddFreeListingBasicsFragment basicsFragment;
  private AddFreeListingContactFragment contactFragment;
  private AddFreeListingExtrasFragment extrasFragment;
  private BaseForRentFragment forRentFragment;
  private TextView addressLine1View;
  private TextView addressLine2View;
  private TextView listingTypeView;
  private LinearLayout forRentContentLayout;
  ScrollView scrollView;

  private CheckBox tosCheckBox;

  /**
   * The returned fragment gets no arguments bundle, so the detail reaches it only through the
   * shared store under this key.
   */
  public static AddListingFullDetailFragment newInstance(MyListingDetail listingDetail) {
    DataStore.INSTANCE.put("paramListingDetail", listingDetail);
    return new AddListingFullDetailFragment();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    // Status 1 inflates the active menu variant; a null status or any other value gets the default
    // menu.
    if (listingDetail.getStatus() != null && listingDetail.getStatus().intValue() == 1) {
      inflater.inflate(R.menu.aal_tablet_full_active, menu);
    } else {
      inflater.inflate(R.menu.aal_tablet_full, menu);
    }
    // isAdded guards against getActivity returning null while detached.
    if (isAdded()) {
      getActivity().setTitle(getString(R.string.lbl_add_a_free_listing_summary_title));
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Submit and save-for-later call setSubmitState with true or false first, so basics and
    // contact write their input into the model before the action runs; done pops the back stack
    // and still returns super's result.
    switch (item.getItemId()) {
      case R.id.submit:
          setSubmitState(true);
          submitListing();
          return true;
      case R.id.save_for_later:
          setSubmitState(false);
          saveForLater();
          return true;
      case R.id.done:
          getParentFragmentManager().popBackStack();
          break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.add_listing_full_detail_fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    addressLine1View = view.findViewById(R.id.address_line_1);
    addressLine2View = view.findViewById(R.id.address_line_2);
    listingTypeView = view.findViewById(R.id.listing_type);
    tosCheckBox = view.findViewById(R.id.tablet_tos_checkbox);
    forRentContentLayout = view.findViewById(R.id.forRentContentLinearLayout);
    scrollView = view.findViewById(R.id.scrollViewFullDetail);
    // On recreation the sections are fetched from the bundle with the tags onSaveInstanceState
    // used; they are not added again.
    if (savedInstanceState != null) {
        photosFragment = (AddFreeListingPhotosFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, AddFreeListingPhotosFragment.TAG);
        basicsFragment = (AddFreeListingBasicsFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, AddFreeListingBasicsFragment.TAG);
        contactFragment = (AddFreeListingContactFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, AddFreeListingContactFragment.logTag);
        extrasFragment = (AddFreeListingExtrasFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, AddFreeListingExtrasFragment.TAG);
        // The restored for-rent fragment is the step getForRentFragment gave: asking for a sign,
        // or editing the sign of a listing that has one.
        forRentFragment = (BaseForRentFragment) getActivity().getSupportFragmentManager().getFragment(savedInstanceState, ((ForRentFragmentProvider) getActivity()).getForRentFragmentTag());
    } else {
        // Each section is committed in its own transaction on the activity's fragment manager
        // rather than a child manager. Commits run asynchronously, so the sections' views are not
        // attached yet when this method returns.
        photosFragment = AddFreeListingPhotosFragment.newInstance(listingDetail);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_photos, photosFragment, AddFreeListingPhotosFragment.TAG).commit();

        basicsFragment = AddFreeListingBasicsFragment.newInstance(listingDetail);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.basics_fragment_form, basicsFragment, AddFreeListingBasicsFragment.TAG).commit();

        contactFragment = AddFreeListingContactFragment.newInstance(listingDetail);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.contact_fragment_form, contactFragment, AddFreeListingContactFragment.logTag).commit();

        extrasFragment = AddFreeListingExtrasFragment.newInstance(listingDetail);
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.extras_fragment_form, extrasFragment, AddFreeListingExtrasFragment.TAG).commit();

        // The host activity must be an AddFreeListingTabletActivity and also implement
        // ForRentFragmentProvider, or these casts throw.
        forRentFragment = ((AddFreeListingTabletActivity) getActivity()).getForRentFragment();
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.for_rent_fragment, forRentFragment,
                ((ForRentFragmentProvider) getActivity()).getForRentFragmentTag()).commit();
    }

    // Runs after both branches so a restored or a new contact section reports focus changes here.
    contactFragment.setFocusListener(this);
    // Status 1 or 2 pre-checks the terms box; any other status leaves it as the layout or restored
    // state set it.
    if (listingDetail.getStatus() != null && (listingDetail.getStatus().intValue() == 1 || listingDetail.getStatus().intValue() == 2)) {
      tosCheckBox.setChecked(true);
    }
  }

  /**
   * true is passed on submit and false on save-for-later; both sections receive the same flag.
   */
  public void setSubmitState(boolean setSubmit) {
    basicsFragment.updateModel(setSubmit);
    contactFragment.saveContact(setSubmit);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only sections that exist are saved. The for-rent key is asked from the activity at save
    // time, so it must match the tag the restore path asks for.
    if (photosFragment != null) {
        getActivity().getSupportFragmentManager().putFragment(outState, AddFreeListingPhotosFragment.TAG, photosFragment);
    }

    if (basicsFragment != null) {
        getActivity().getSupportFragmentManager().putFragment(outState, AddFreeListingBasicsFragment.TAG, basicsFragment);
    }

    if (contactFragment != null) {
        getActivity().getSupportFragmentManager().putFragment(outState, AddFreeListingContactFragment.logTag, contactFragment);
    }

    if (extrasFragment != null) {
        getActivity().getSupportFragmentManager().putFragment(outState, AddFreeListingExtrasFragment.TAG, extrasFragment);
    }

    if (forRentFragment != null) {
        getActivity().getSupportFragmentManager().putFragment(outState, ((ForRentFragmentProvider) getActivity()).getForRentFragmentTag(), forRentFragment);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // A host that does not implement AddFreeListingCallbacks fails here, at attach time, rather
    // than later at the first callback.
    try {
      callbacks = new WeakReference<>((AddFreeListingCallbacks) context);
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + "must implement IAddFreeListingFull");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.debug("AddListingFullDetailFragment", "======= inside onResume =======");
    // Every resume repopulates the header views from the current listingDetail.
    onDetailUpdated(listingDetail);
  }

  private void saveForLater() {
    // Saving for later skips isFormValid and goes straight to the host.
    callbacks.get().onListingPublished(listingDetail);
  }

  private void submitListing() {
    if (isFormValid()) {
      callbacks.get().onListingReady(listingDetail, tosCheckBox.isChecked());
    } else {
      Toast.makeText(getContext(), R.string.aal_submit_not_available, Toast.LENGTH_LONG).show();
    }
  }

  private boolean isFormValid() {
    // Each check is stored in a local before the && below, so every section's check runs even when
    // an earlier one fails.
    boolean basicsFormReady = basicsFragment.validateInputs();
    boolean contactFormReady = contactFragment.validateContactForSigns();
    boolean photosInEditMode = photosFragment.checkEditState();
    boolean extrasIsValid = extrasFragment.canSubmit();

    return basicsFormReady && contactFormReady && photosInEditMode && extrasIsValid;
  }

  /**
   * The argument is not used; populateViews reads the listingDetail field.
   */
  public void onDetailUpdated(MyListingDetail detail) {
    populateViews();
  }

  private void populateViews() {
    tosCheckBox.setText(TosTextUtils.getTosText(getContext()));
    tosCheckBox.setMovementMethod(LinkMovementMethod.getInstance());

    String unitNum = getString(R.string.add_free_listing_unit_num);
    String floorNum = getString(R.string.add_free_listing_floor_num);

    // Example: address "12 Main St", unit "4B", floor 3 gives "12 Main St", the unit label, "4B",
    // the floor label and "3", joined by spaces. With a floor but no address or unit, the line
    // starts with a space.
    String addressLine1 = "";
    if (!TextUtils.isEmpty(listingDetail.getAddressLine1()) && !TextUtils.isEmpty(listingDetail.getUnitNumber())) {
      addressLine1 = listingDetail.getAddressLine1() + " " + unitNum + " " + listingDetail.getUnitNumber();
    } else if (!TextUtils.isEmpty(listingDetail.getAddressLine1())) {
      addressLine1 = listingDetail.getAddressLine1();
    } else if (!TextUtils.isEmpty(listingDetail.getUnitNumber())) {
      addressLine1 = unitNum + " " + listingDetail.getUnitNumber();
    }

    if (listingDetail.getFloorNumber() != null) {
      addressLine1 = addressLine1 + " " + floorNum + " " + listingDetail.getFloorNumber();
    }

    // A floor number alone is enough to make the line visible.
    int visibility = TextUtils.isEmpty(addressLine1) ? View.GONE : View.VISIBLE;

    addressLine1View.setText(addressLine1);
    addressLine1View.setVisibility(visibility);
    // The second line keeps its visibility whether or not it has text.
    addressLine2View.setText(listingDetail.getAddressLine2());

    String listingType = "";
    // Types 1 and 2 both show the apartment label; any unlisted type shows empty text.
    switch (listingDetail.getListingType()) {
      case 1:
      case 2:
          listingType = getString(R.string.add_listing_label_apartment);
          break;
      case 3:
          listingType = getString(R.string.add_listing_label_sfr);
          break;
      case 7:
          listingType = getString(R.string.add_listing_label_condo);
          break;
      case 5:
          listingType = getString(R.string.add_listing_label_townhome);
          break;
      default:
          listingType = "";
    }

    listingTypeView.setText(listingType);

    if (listingDetail != null && listingDetail.getZipCode() != null) {
      // The lookup result comes back to this fragment through AddressLookupListener.
      helper.lookupZipCode(listingDetail.getZipCode(), this);
    }
  }

  public void setPhotoErrorVisibility(int visibility) {
    // Does nothing when the view has not been created or has been destroyed.
    if (getView() != null) {
      getView().findViewById(R.id.photo_error_view).setVisibility(visibility);
    }
  }

  @Override
  public boolean isAnySectionComplete() {
    // True if basics validates or the photos section passes checkEditState; contact and extras are
    // not checked.
    return basicsFragment.validateInputs() || photosFragment.checkEditState();
  }

  public void scrollToBottom() {
    if (scrollView != null) {
      // post defers the scroll until pending layout is done, so fullScroll sees the final content
      // height.
      scrollView.post(() ->scrollView.fullScroll(View.FOCUS_DOWN));
    }

  }

  @Override
  public void hideForRentContent() {
    // hideForRentContent and the two show methods are FormSectionsListener callbacks that toggle
    // the for-rent container.
    forRentContentLayout.setVisibility(View.GONE);
  }

  @Override
  public void showForRentAccepted() {
    updateForRentSign(true);
    forRentContentLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public void showForRentDeclined() {
    updateForRentSign(false);
    forRentContentLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Builds a one-element sign list. An existing first sign keeps its note, created, id and status
   * with the new agreed flag; otherwise a new sign with null fields and status -1 is made. Any
   * signs after the first are dropped.
   */
  public void updateForRentSign(boolean signAgreed) {
    if (listingDetail != null) {
      List<AddListingForRentSign> signs;
      AddListingForRentSign newSign;

      signs = new ArrayList<>();

      if (listingDetail.getForRentSigns() != null && listingDetail.getForRentSigns().size() > 0) {
        newSign = listingDetail.getForRentSigns().get(0);
        newSign = new AddListingForRentSign(newSign.getNote(), newSign.getCreated(), newSign.getId(), newSign.getStatus(), signAgreed);
      } else {
        newSign = new AddListingForRentSign(null, null, null, -1, signAgreed);
      }

      signs.add(0, newSign);
      // updateForRentSigns returns a detail that replaces the field, so later reads see the new
      // sign.
      listingDetail = listingDetail.updateForRentSigns(signs);
    }
    // The host receives the listing even when listingDetail is null, before the for-rent fragment
    // is rebuilt.
    callbacks.get().setListing(listingDetail);

    // Recreate the for-rent fragment so it reflects the updated sign
    forRentFragment = ((AddFreeListingTabletActivity) getActivity()).getForRentFragment();
    // replace removes the previous for-rent fragment from the container, so the new one is the
    // only one shown.
    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.for_rent_fragment, forRentFragment,
        ((ForRentFragmentProvider) getActivity()).getForRentFragmentTag()).commit();
  }

}
