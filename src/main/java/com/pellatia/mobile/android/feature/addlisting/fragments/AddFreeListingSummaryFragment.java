/*
 * Turns one MyListingDetail into the summary screen's state. onViewCreated finds the views, sets
 * the submit label and calls bindListing, which fills the text, check icons, photo pager and
 * submit button, then passes the zip code to the helper. The zip-code callbacks rebuild the
 * listing's for-rent sign list in updateForRentSign and hand the new listing to the host through
 * onListingDetailSet. The menu shows preview or save depending on previewEnabled, which updateMenu
 * stores before invalidating the options menu so that onPrepareOptionsMenu reads the new value.
 * Row, photo and menu taps go through the weakly held host reference set in onAttach.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.activities.base.BaseDrawerActivity;
import com.pellatia.mobile.android.models.addlisting.AddListingContact;
import com.pellatia.mobile.android.models.addlisting.AddListingForRentSign;
import com.pellatia.mobile.android.models.addlisting.ListingAttachmentWithLocalInfo;
import com.pellatia.mobile.android.models.addlisting.MyListingDetail;
import com.pellatia.mobile.android.utils.ListingFlowUtils;
import com.pellatia.mobile.android.utils.analytics.AnalyticsAction;
import com.pellatia.mobile.android.utils.analytics.AnalyticsEvent;
import com.pellatia.mobile.android.utils.analytics.AnalyticsTracker;
import com.pellatia.shared.DataStore;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.ForRentAvailabilityListener;
import unnamed.AddFreeListingNavigator;
import com.pellatia.repository.Repository;
import unnamed.ListingValidator;
import com.pellatia.shared.utils.Logger;

/**
 * Summary step of the add-free-listing flow. It shows the address, basics, contact and photos of
 * listingDetail, and marks each section complete or not. Row, menu and button taps go to the host
 * activity through AddFreeListingNavigator. Results of the zip-code check arrive through the
 * ForRentAvailabilityListener callbacks.
 */
public class AddFreeListingSummaryFragment extends BaseAddFreeListingFragment implements ForRentAvailabilityListener
{

	public static final String TAG = "AddFreeListingSummaryFragment";

	private WeakReference<AddFreeListingNavigator> listener;
	private ImageView basicsIcon;
	private ImageView contactIcon;
	private ImageView extrasIcon;
	private ImageView forRentIcon;
	private View basicsRow;
	private View contactRow;
	private View extrasRow;
	private View forRentRow;
	/**
	 * Replaced on every setupPhotoPager call; updatePhotoCounter reads its real photo count from
	 * here.
	 */
	private PhotoPagerAdapter photoAdapter;
	private ViewPager photoPager;
	private TextView addressLine1Text;
	private TextView addressLine2Text;
	private TextView basicsLabel;
	private TextView contactLabel;
	private TextView photoCountText;
	private TextView submitButton;
	/**
	 * True only when photos, basics and a complete contact are all present; onPrepareOptionsMenu
	 * reads it to pick the preview item or the save item.
	 */
	private boolean previewEnabled;

	/**
	 * Passes the listing through the shared DataStore under "paramListingDetail" rather than
	 * through fragment arguments, and logs an add event for a listing with no key yet or an edit
	 * event for one that has a key.
	 */
	public static AddFreeListingSummaryFragment newInstance(MyListingDetail listingDetail)
	{
		DataStore.INSTANCE.put("paramListingDetail", listingDetail);

		if (listingDetail.getListingKey() == null)
		{
			AnalyticsTracker.trackEvent(AnalyticsEvent.AddListing_Summary_Add, ApartmentsApp.getAppContext());
		}
		else
		{
			AnalyticsTracker.trackEvent(AnalyticsEvent.AddListing_Summary_Edit, ApartmentsApp.getAppContext());
		}

		AddFreeListingSummaryFragment fragment = new AddFreeListingSummaryFragment();

		return fragment;
	}

	@Override
	protected int getLayoutResId()
	{
		return R.layout.fragment_add_free_listing_summary;
	}

	/**
	 * A null listing leaves the screen as it is. Every section's state is recomputed from the
	 * validators on each call, so binding again after an edit refreshes the labels, icons, menu
	 * and submit button together.
	 */
	public void bindListing(MyListingDetail listing)
	{
		if (listing != null)
		{
			listingDetail = listing;
			populateSummary();
			Logger.log(TAG, "updating view with model: " + listing);

			if (listingDetail.getZipCode() != null)
			{
				// Passes this fragment as the ForRentAvailabilityListener, whose three callbacks
				// set the for-rent row's visibility and the sign flag.
				helper.checkZipCode(listing.getZipCode(), this);
			}

			final boolean hasAttachments = ListingValidator.hasAttachments(listing.getAttachments());
			final boolean hasBasics = ListingValidator.hasBasics(listing);
			boolean hasContact = ListingValidator.hasContact(listing);
			// The contact check needs both a contact and a complete contact: a listing where
			// hasContact is true but isContactComplete is false still shows the unchecked icon.
			boolean hasForRent = hasContact && ListingValidator.isContactComplete(listing);
			final boolean hasExtras = ListingValidator.hasExtras(listing);
			boolean hasForRentQuestions = ListingValidator.hasForRentDetails(listing);

			setCheckIcon(basicsIcon, hasBasics);
			setCheckIcon(contactIcon, hasForRent);
			setCheckIcon(extrasIcon, hasExtras);
			setCheckIcon(forRentIcon, hasForRentQuestions);

			// The click listeners are set again on each bind and replace the earlier ones; each
			// one calls the host through the weak reference.
			contactRow.setOnClickListener(v -> listener.get().showContactStep());

			basicsRow.setOnClickListener(v -> listener.get().showBasicsStep());

			extrasRow.setOnClickListener(v -> listener.get().showExtrasStep());

			forRentRow.setOnClickListener(v -> listener.get().showForRentStep());

			// Extras and for-rent answers are not needed here. With basics and contact done but no
			// attachments, enablePreview is false, so the save item shows and submit only shows a
			// toast.
			final boolean enablePreview = hasAttachments && hasBasics && hasForRent;
			updateMenu(enablePreview);

			bindSubmitButton(listing, enablePreview);
		}
	}

	/**
	 * When enabled, the button gets highlight colors and a click that logs a publish action (true
	 * for a listing with no key, false for an edit) and then asks the host to submit. When
	 * disabled, it gets gray colors and a click that only shows a toast.
	 */
	private void bindSubmitButton(final MyListingDetail listing, boolean enabled)
	{
		if (enabled)
		{
			submitButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.my_commute_button_color));
			submitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

			submitButton.setOnClickListener(view -> {
				if (listing.getListingKey() == null)
				{
					AnalyticsTracker.trackAction(AnalyticsAction.Publish, true, getContext());
				}
				else
				{
					AnalyticsTracker.trackAction(AnalyticsAction.Publish, false, getContext());
				}

				listener.get().submitListing();
			});
		}
		else
		{
			submitButton.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_light));
			submitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));

			submitButton.setOnClickListener(view ->
					Toast.makeText(getContext(), R.string.aal_submit_not_available, Toast.LENGTH_LONG).show());
		}
	}

	private void updateMenu(boolean enablePreview)
	{
		// The flag has to be stored before invalidateOptionsMenu, because onPrepareOptionsMenu
		// reads it when the menu is rebuilt.
		previewEnabled = enablePreview;
		getActivity().invalidateOptionsMenu();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		createHelper();

		// The host must be a BaseDrawerActivity. The drawer is only
		// disabled if it is not already.
		if (!((BaseDrawerActivity) getActivity()).isDrawerDisabled())
		{
			((BaseDrawerActivity) getActivity()).disableDrawer();
		}

		// All the views are looked up before updateSubmitLabel and bindListing, which write into
		// them.
		photoPager = (ViewPager) view.findViewById(R.id.pager);
		addressLine1Text = (TextView) view.findViewById(R.id.address_line_1);
		addressLine2Text = (TextView) view.findViewById(R.id.address_line_2);
		basicsLabel = (TextView) view.findViewById(R.id.basics_label);
		contactLabel = (TextView) view.findViewById(R.id.contact_label);
		photoCountText = (TextView) view.findViewById(R.id.txt_photo_count);
		basicsIcon = (ImageView) view.findViewById(R.id.btn_add_basics);
		contactIcon = (ImageView) view.findViewById(R.id.btn_contact_info);
		extrasIcon = (ImageView) view.findViewById(R.id.btn_extras);
		forRentIcon = (ImageView) view.findViewById(R.id.btn_for_rent);
		ImageView addButton = (ImageView) view.findViewById(R.id.btn_add_photo);
		contactRow = view.findViewById(R.id.row_contact_info);
		basicsRow = view.findViewById(R.id.row_basics);
		extrasRow = view.findViewById(R.id.row_extras);
		forRentRow = view.findViewById(R.id.rowForRent);
		submitButton = (TextView) view.findViewById(R.id.submit_button);


		// Reads listingDetail.getStatus(), so listingDetail has to be non-null by the time the
		// view is created.
		updateSubmitLabel();

		addButton.setOnClickListener(view1 -> listener.get().showPhotosStep());

		bindListing(listingDetail);
	}

	private void createHelper()
	{
		String title = getString(R.string.lbl_add_a_free_listing_summary_title);
		getActivity().setTitle(title);
	}

	private void updateSubmitLabel()
	{
		// Status 1 gets the save label and status 3 gets the submit label; a null or any other
		// status keeps the text from the layout.
		Integer listingStatus = listingDetail.getStatus();
		if (listingStatus != null)
		{
			if (listingStatus.equals(1))
			{
				submitButton.setText(R.string.save_lbl);
			}
			else if (listingStatus.equals(3))
			{
				submitButton.setText(R.string.aal_submit_rental);
			}
		}
	}

	private void populateSummary()
	{
		String unitNum = getString(R.string.add_free_listing_unit_num);
		String floorNum = getString(R.string.add_free_listing_floor_num);
		String streetAddress;

		if (!TextUtils.isEmpty(listingDetail.getAddressLine1()) && !TextUtils.isEmpty(listingDetail.getUnitNumber()))
		{
			streetAddress = listingDetail.getAddressLine1() + " " + unitNum + " " + listingDetail.getUnitNumber();
		}
		else if (!TextUtils.isEmpty(listingDetail.getAddressLine1()))
		{
			streetAddress = listingDetail.getAddressLine1();
		}
		else
		{
			streetAddress = TextUtils.isEmpty(listingDetail.getUnitNumber()) ? "" : unitNum + " " + listingDetail.getUnitNumber();
		}

		if (listingDetail.getFloorNumber() != null)
		{
			streetAddress = streetAddress + " " + floorNum + " " + listingDetail.getFloorNumber();
		}

		int addressVisibility = (TextUtils.isEmpty(streetAddress)) ? View.GONE : View.VISIBLE;
		addressLine1Text.setText(streetAddress);
		addressLine1Text.setVisibility(addressVisibility);

		addressLine2Text.setText(listingDetail.getAddressLine2());

		boolean hasBasicInfo = ListingValidator.hasBasics(listingDetail);
		boolean hasContactInfo = ListingValidator.hasContact(listingDetail);

		if (!hasBasicInfo)
		{
			basicsLabel.setText(R.string.add_listing_summary_label_basic_info);
		}
		else
		{
			String plural;
			// A bath value of 1 gives "Bath" and 2 gives "Baths"; only values above 1 take the
			// plural.
			if (listingDetail.getBaths() > 1)
			{
				plural = "s";
			}
			else
			{
				plural = "";
			}

			// The "#.##" pattern keeps at most two decimals and drops trailing zeros, with US
			// symbols, so 2 prints as "2" and 1.5 as "1.5"; showableSqFt holds this formatted bath
			// value.
			final DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
			String showableSqFt = df.format(listingDetail.getBaths());

			// Zero beds is shown as "Studio" instead of a bed count.
			if (listingDetail.getBeds() > 0)
			{
				String extra1 = "";
				if (listingDetail.getBeds() > 1)
				{
					extra1 = "s";
				}

				// %,d requires an integral rent and adds US grouping commas, e.g. 2 beds, 1 bath
				// and rent 1500 give "2 Beds, 1 Bath, $1,500 / mo".
				String beds = String.format(Locale.US, "%d Bed%s, %s Bath%s, $%,d / mo",
						listingDetail.getBeds(), extra1,
						showableSqFt, plural,
						listingDetail.getRent());

				basicsLabel.setText(beds);
			}
			else
			{
				String studio = String.format(Locale.US, "Studio, %s Bath%s, $%,d / mo",
						showableSqFt, plural,
						listingDetail.getRent());

				basicsLabel.setText(studio);
			}

		}
		if (!hasContactInfo)
		{
			contactLabel.setText(R.string.add_listing_summary_label_contact_info);
		}
		else
		{
			AddListingContact contact = listingDetail.getContact();
			// Joins the first and last name with one space.
			String name = contact.firstName + " " + contact.lastName;
			contactLabel.setText(name);
		}

		// The photo pager is rebuilt on each populate, so photo changes show after the next bind.
		setupPhotoPager();
	}

	private void setCheckIcon(ImageView view, boolean complete)
	{
		if (complete)
		{
			view.setImageResource(R.drawable.ic_checked);
		}
		else
		{
			view.setImageResource(R.drawable.add_summary_icon);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		// Both lookups can return null when this fragment's menu was not inflated, e.g. when
		// usesHostMenu skipped it; at most one of the two items is visible.
		MenuItem previewMenuItem = menu.findItem(R.id.preview_action);
		MenuItem saveMenuItem = menu.findItem(R.id.save_action);
		if (previewMenuItem != null)
		{
			previewMenuItem.setVisible(previewEnabled);
		}
		if (saveMenuItem != null)
		{
			saveMenuItem.setVisible(!previewEnabled);
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// Replaces the current menu with this fragment's own unless usesHostMenu returns true, in
		// which case the existing menu is kept.
		if (!ListingFlowUtils.usesHostMenu(getContext()))
		{
			menu.clear();
			inflater.inflate(R.menu.add_free_listing_summary, menu);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.preview_action)
		{
			listener.get().showPreviewDialog();
			return true;
		}
		// Save logs a new-or-edit flag the same way publish does before calling the host; any
		// other item goes to the activity's handler.
		if (item.getItemId() == R.id.save_action)
		{
			if (listingDetail.getListingKey() == null)
			{
				AnalyticsTracker.trackAction(AnalyticsAction.Save, true, getContext());
			}
			else
			{
				AnalyticsTracker.trackAction(AnalyticsAction.Save, false, getContext());
			}

			listener.get().onSaveRequested();
			return true;
		}
		return getActivity().onOptionsItemSelected(item);
	}

	@Override
	public void onAttach(Context activity)
	{
		super.onAttach(activity);
		// The host activity must implement AddFreeListingNavigator and is held only weakly. A failed
		// cast is rethrown with a clearer message.
		try
		{
			listener = new WeakReference<>((AddFreeListingNavigator) activity);
		}
		catch (final ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement AddFreeListingNavigator");
		}
	}

	private void setupPhotoPager()
	{
		// Only attachments with a non-empty attachment key are shown, using their file URIs as
		// image paths; e.g. three attachments where one has no key give a pager with two pages.
		List<ListingAttachmentWithLocalInfo> attachments = listingDetail.getAttachments();

		List<String> photoPaths = new ArrayList<>();

		if (attachments != null && attachments.size() > 0)
		{
			for (ListingAttachmentWithLocalInfo attachment : attachments)
			{
				if (!TextUtils.isEmpty(attachment.getAttachmentKey()))
				{
					photoPaths.add(attachment.getFileURI());
				}
			}
		}

		photoAdapter = new PhotoPagerAdapter(photoPaths);
		photoPager.setAdapter(photoAdapter);
		// The counter resets to the first page each time the pager is rebuilt.
		updatePhotoCounter(1);

		photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int pos)
			{
				// Page positions start at zero, so the first page reads 1/n.
				updatePhotoCounter(pos + 1);
			}
		});
	}

	/**
	 * With no photos the pager still shows one placeholder page, so the counter uses getRealCount
	 * rather than getCount and shows nothing.
	 */
	private void updatePhotoCounter(int pos)
	{
		int photoCount = photoAdapter.getRealCount();

		if (photoCount < 1)
		{
			photoCountText.setText("");
		}
		else
		{
			String photoCounterText = String.format(Locale.US, "%d/%d", pos, photoCount);
			photoCountText.setText(photoCounterText);
		}
	}

	/**
	 * Replaces the sign list with a single sign that carries the new flag. The first existing sign
	 * keeps its note, created value, id and status, and any later signs are dropped. With no
	 * signs, a new sign is made with null fields and status -1. The host is always told through
	 * onListingDetailSet, even when listingDetail is null.
	 */
	public void updateForRentSign(boolean needForRentSign)
	{
		if (listingDetail != null)
		{
			if (listingDetail.getForRentSigns() != null && listingDetail.getForRentSigns().size() > 0)
			{
				AddListingForRentSign forRentSign = listingDetail.getForRentSigns().get(0);
				forRentSign = new AddListingForRentSign(forRentSign.getNote(), forRentSign.getCreated(),
						forRentSign.getId(), forRentSign.getStatus(), needForRentSign);
				List<AddListingForRentSign> forRentSigns = new ArrayList<>();
				forRentSigns.add(forRentSign);
				listingDetail = listingDetail.updateForRentSigns(forRentSigns);
			}
			else
			{
				AddListingForRentSign forRentSign = new AddListingForRentSign(null, null, null, -1, needForRentSign);
				List<AddListingForRentSign> forRentSigns = new ArrayList<>();
				forRentSigns.add(forRentSign);
				listingDetail = listingDetail.updateForRentSigns(forRentSigns);
			}
		}

		listener.get().onListingDetailSet(listingDetail);
	}

	/**
	 * Each page is inflated for its position and removed on destroy; the page view is itself the
	 * key object, which isViewFromObject compares by identity.
	 */
	private class PhotoPagerAdapter extends PagerAdapter
	{

		private List<String> photos;

		public PhotoPagerAdapter(List<String> photos)
		{
			this.photos = photos;
		}

		// Without photos a single placeholder page is shown
		@Override
		public int getCount()
		{
			if (photos.isEmpty())
			{
				return 1;
			}
			else
			{
				return photos.size();
			}
		}

		public int getRealCount()
		{
			return photos.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);

			View photoPage = inflater.inflate(R.layout.add_listing_summary_view_pager_page, container, false);
			container.addView(photoPage);

			ImageView photo = photoPage.findViewById(R.id.photo);

			View addPhotoPlaceholder = photoPage.findViewById(R.id.add_photo_placeholder);

			// A tap on a photo or on the placeholder opens the photos step.
			photo.setOnClickListener(v -> listener.get().showPhotosStep());

			if (photos.isEmpty())
			{
				addPhotoPlaceholder.setVisibility(View.VISIBLE);
				photo.setImageResource(R.drawable.summary_bg);
			}
			else
			{
				addPhotoPlaceholder.setVisibility(View.GONE);

				String url = photos.get(position);
				// Loads the image at the file URI into the view, also passing summary_bg, the same
				// drawable the empty page shows.
				Repository.INSTANCE.loadImage("AddListingSummary", url, ImageView.ScaleType.CENTER_CROP, photo, R.drawable.summary_bg, null);
			}

			return photoPage;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
		                        Object object)
		{
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

	}

	@Override
	public void onForRentUnavailable()
	{
		// Hides the for-rent row and clears the sign flag.
		forRentRow.setVisibility(View.GONE);
		updateForRentSign(false);
	}

	@Override
	public void onForRentRequired()
	{
		// Required sets the sign flag, while optional below shows the same row with the flag
		// cleared.
		updateForRentSign(true);
		forRentRow.setVisibility(View.VISIBLE);

	}

	@Override
	public void onForRentOptional()
	{
		updateForRentSign(false);
		forRentRow.setVisibility(View.VISIBLE);
	}
}
