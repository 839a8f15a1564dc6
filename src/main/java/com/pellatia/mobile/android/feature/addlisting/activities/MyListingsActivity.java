/*
 * Shows the user's own listings in a fragment and carries out the actions that fragment reports
 * back: opening a listing's profile or editor, and deleting, deactivating or reactivating a
 * listing. Each server call made through the helper shows the progress indicator first and hides
 * it in both the response and the error callback. After that it asks the fragment to reload the
 * list or to redraw the affected entry. Reactivation and editing depend on state left by
 * onListingDetailSelected: the entry stored in DataStore and the detail kept in pendingDetail.
 */
package com.pellatia.mobile.android.feature.addlisting.activities;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.utils.BrowserUtils;
import com.pellatia.mobile.android.helpers.NavigationUtility;
import com.pellatia.mobile.android.activities.base.BaseDrawerActivity;
import com.pellatia.mobile.android.feature.addlisting.fragments.MyListingsFragment;
import com.pellatia.mobile.android.models.addlisting.AddListingListEntry;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.utils.ListingModals;
import com.pellatia.mobile.android.helpers.ListingProfileParameters;
import com.pellatia.shared.DataStore;
import com.pellatia.shared.ListingAdLevel;
import com.pellatia.shared.utils.Logger;

import unnamed.ListingEntryMapper;
import unnamed.AddListingHelper;
import com.pellatia.repository.includes.IResponseHandler;
import unnamed.ZipCodeListener;

public class MyListingsActivity extends BaseDrawerActivity implements MyListingsFragment.MyListingsFragmentListener, ZipCodeListener {

	/**
	 * Set either when the fragment is first added or, after recreation, found again by its tag;
	 * every callback that refreshes the list goes through it.
	 */
	private MyListingsFragment listingsFragment;
	/**
	 * Performs the fetch, delete, deactivate, reactivate and zip code calls; created in onCreate.
	 */
	AddListingHelper listingManager;
	/**
	 * Detail last passed to onListingDetailSelected; the two edit callbacks open it later, after
	 * the zip code check answers.
	 */
	MyListingDetail pendingDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the helper already exists if the base class's setup
		// calls back into this activity.
		listingManager = new AddListingHelper(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDrawerContentInflated(ViewStub stub, View inflated, Bundle savedInstanceState) {
		setTitle(getString(R.string.lbl_my_listings_activity_title));
		initDrawer(this);
		setProgressVisible(false);

		// The fragment is added only on a fresh start. After recreation the fragment manager has
		// already restored it, and adding another would put a second copy in the container, so it
		// is found by the same tag instead.
		if (savedInstanceState == null) {
			listingsFragment = MyListingsFragment.newInstance();
			listingsFragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, listingsFragment, "MyListingsFragment").commit();
		} else {
			listingsFragment = (MyListingsFragment) getSupportFragmentManager().findFragmentByTag("MyListingsFragment");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only a result for request 3321 whose data carries reset_data set to true forces a full
		// refetch; other results leave the list as it is.
		if (data != null && requestCode == 3321 && data.getBooleanExtra("reset_data", false)) {
			listingsFragment.fetchListings(true);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Fallback lookup for the case where the field was not set when the drawer content was
		// inflated.
		if (listingsFragment == null) {
			listingsFragment = (MyListingsFragment) getSupportFragmentManager().findFragmentByTag("MyListingsFragment");
		}
	}

	/**
	 * A detail with no listing key goes straight to the editor as it is. Otherwise the full
	 * listing is fetched first, and the editor opens with the copy the server returns; edit is
	 * passed through unchanged.
	 */
	private void openListing(final MyListingDetail myListing, final boolean edit) {
		if (myListing.getListingKey() == null) {
			ListingModals.openListingEditor(this, myListing, edit);
			return;
		}
		setProgressVisible(true);
		listingManager.fetchListing(myListing.getListingKey(), new IResponseHandler<MyListingDetail>() {
			@Override
			public void handleResponse(MyListingDetail response) {
				// The fetch finishes asynchronously, so a response that arrives after the activity
				// is destroyed is dropped instead of touching its views or opening the editor.
				if (isDestroyed()) return;
				setProgressVisible(false);
				ListingModals.openListingEditor(MyListingsActivity.this, response, edit);
			}

			@Override
			public void handleError(int errorCode, Exception error) {
				if (isDestroyed()) return;
				setProgressVisible(false);
				// The error code is appended to the localized message, so code 500 shows that
				// message followed directly by 500.
				Toast.makeText(MyListingsActivity.this, getString(R.string.error_retrieve_listings) + errorCode, Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onSignedOut() {
		super.onSignedOut();
		Logger.log("MyListings", "onLoggedOut");

		NavigationUtility.goHome(this);
	}

	@Override
	public void onListingDetailReady(final MyListingDetail listing) {
		Logger.log("MyListingsActivity", "listing selected: " + listing.getListingKey() + " - st: " + (listing.getStatus().intValue() == 1));
		// A listing with no key, or with status 6, opens the editor on the given detail. Status 1
		// opens the public profile at basic ad level and position 0, and status 4 only shows a
		// warning dialog. Any other status fetches the listing and opens the editor with edit set
		// to false.
		if (!TextUtils.isEmpty(listing.getListingKey()) && listing.getStatus().intValue() != 6) {
			if (listing.getStatus().intValue() == 1) {
				ListingProfileParameters.Builder builder = new ListingProfileParameters.Builder();
				builder.setListingKey(listing.getListingKey()).setAdLevel(ListingAdLevel.Basic).setPosition(0);
				NavigationUtility.showListingProfile(MyListingsActivity.this, MyListingsActivity.this, builder.build(), false, null);
			} else if (listing.getStatus().intValue() == 4) {
				new AlertDialog.Builder(MyListingsActivity.this)
					.setMessage(R.string.rejected_listing_edit_message)
					.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
					.setIcon(android.R.drawable.ic_dialog_alert)
					.show();
			} else {
				openListing(listing, false);
			}
		} else {
			ListingModals.openListingEditor(MyListingsActivity.this, listing, false);
		}
	}

	@Override
	public void onDetailDeleted(MyListingDetail listing) {
		openListing(listing, false);
	}

	@Override
	public void onListingSelected(final AddListingListEntry entry) {
		// The entry is converted once so the delete call gets a detail while the original entry
		// can still be marked afterwards.
		final MyListingDetail listing = ListingEntryMapper.toDetail(entry);

		new AlertDialog.Builder(this).setTitle(getString(R.string.lbl_delete_my_listing_title))
				.setMessage(getString(R.string.lbl_delete_my_listing_message))
				.setPositiveButton(R.string.delete, (dialog, which) -> {
					dialog.dismiss();
					setProgressVisible(true);
					listingManager.deleteListing(listing, new IResponseHandler<Boolean>() {
						@Override
						public void handleResponse(Boolean response) {
							setProgressVisible(false);
							// A null or false response leaves the entry unchanged, but the list is
							// reloaded either way; only a true response marks the entry with
							// status 8 first.
							if (response != null && response) {
								entry.status = 8;
							}
							listingsFragment.reloadListings();
						}

						@Override
						public void handleError(int errorCode, Exception error) {
							setProgressVisible(false);
							Toast.makeText(MyListingsActivity.this, "Unable to delete listing, error " + errorCode, Toast.LENGTH_LONG).show();
						}
					});
				}).setNegativeButton(android.R.string.cancel, (dialog, which) -> {
					dialog.dismiss();
				}).show();
	}

	@Override
	public void onListingDeleted(final AddListingListEntry entry) {
		setProgressVisible(true);
		listingManager.deactivateListing(ListingEntryMapper.toDetail(entry), new IResponseHandler<Boolean>() {
			@Override
			public void handleResponse(Boolean response) {
				setProgressVisible(false);
				listingsFragment.reloadListings();
			}

			@Override
			public void handleError(int errorCode, Exception error) {
				setProgressVisible(false);
				Toast.makeText(MyListingsActivity.this, "Unable to deactivate listing, error " + errorCode, Toast.LENGTH_LONG).show();
				// On failure the entry is mapped again and handed to the fragment's refreshUi
				// instead of reloading the whole list.
				listingsFragment.refreshUi(ListingEntryMapper.toDetail(entry));
			}
		});
	}

	@Override
	public void onListingDetailSelected(AddListingListEntry entry, final MyListingDetail detail) {
		// Stored in the shared DataStore under this key because reactivateListing reads the entry
		// from there rather than from a parameter.
		DataStore.INSTANCE.put("PARAM_ADD_LISTING_ENTRY_ITEM", entry);

		pendingDetail = detail;
		if (detail != null) {
			// Listing type 7 is reactivated at once. Other types that have a zip code go through
			// checkZipCode, which reports back to this activity as its ZipCodeListener; with no
			// zip code nothing further happens.
			if (detail.getListingType().equals(7)) {
				reactivateListing();
			} else {
				if (detail.getZipCode() != null) {
					listingManager.checkZipCode(detail.getZipCode(), this);
				}
			}
		}
	}

	@Override
	public void onListingShared(AddListingListEntry listingEntry) {
		BrowserUtils.INSTANCE.openBrowser(this, "http://www.rentals.example/customers/lease/prosumer/property-search");
	}

	public void reactivateListing() {
		// Does nothing unless an entry has been stored under this key, as onListingDetailSelected
		// does.
		if (DataStore.INSTANCE.containsKey("PARAM_ADD_LISTING_ENTRY_ITEM")) {
			final AddListingListEntry entry = (AddListingListEntry) DataStore.INSTANCE.get("PARAM_ADD_LISTING_ENTRY_ITEM");
			setProgressVisible(true);
			listingManager.reactivateListing(ListingEntryMapper.toDetail(entry), new IResponseHandler<Boolean>() {
				@Override
				public void handleResponse(Boolean response) {
					setProgressVisible(false);
					// Unlike deletion, this reloads the list only when the server returns true.
					if (response != null && response) {
						listingsFragment.reloadListings();
					}
				}

				@Override
				public void handleError(int errorCode, Exception error) {
					setProgressVisible(false);
					Toast.makeText(MyListingsActivity.this, "Unable to reactivate listing, error " + errorCode, Toast.LENGTH_LONG).show();
					listingsFragment.refreshUi(ListingEntryMapper.toDetail(entry));
				}
			});
		}
	}

	@Override
	public void onReactivateRequested() {
		reactivateListing();
	}

	@Override
	public void onEditRequested() {
		// Both edit callbacks open pendingDetail in edit mode, fetching it first when it has a
		// listing key.
		openListing(pendingDetail, true);
	}

	@Override
	public void onEditDetailRequested() {
		openListing(pendingDetail, true);
	}

	@Override
	protected int getDrawerLayoutResId() {
		return R.layout.activity_my_listings;
	}

}
