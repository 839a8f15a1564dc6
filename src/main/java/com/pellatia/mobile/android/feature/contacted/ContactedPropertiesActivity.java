/*
 * Shows the listings the user has contacted as a list and, on large screens, also as map pins.
 * loadSearchResults reads the stored listing keys from ContactedPropertiesStore and turns them
 * into search criteria. It runs the search through SearchRepository, converts the response into
 * list items and pins, and orders the list by the stored keys. The last keys, criteria and
 * response are kept in fields. onRestart and onLeadSubmitted use them to refresh favorite marks or
 * reload when the stored keys change. The other methods are callbacks from the list, map, lead
 * form and auth dialog, mostly forwarding to navigation, analytics or favorites.
 */
package com.pellatia.mobile.android.feature.contacted;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.shared.utils.BrowserUtils;
import com.pellatia.mobile.android.activities.base.BaseDrawerActivity;
import com.pellatia.mobile.android.fragments.LeadFormFragment;
import com.pellatia.mobile.android.fragments.home.MapFragment;
import com.pellatia.mobile.android.fragments.home.ResultsListFragment;
import com.pellatia.mobile.android.models.ContactedPropertyModel;
import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.availability.CheckAvailabilityRequest;
import com.pellatia.shared.models.listing.ListingAttachment;
import com.pellatia.shared.models.listing.attachment.AttachmentResponse;
import com.pellatia.mobile.android.models.map.CSLatLng;
import com.pellatia.mobile.android.models.map.CSLatLngBounds;
import com.pellatia.mobile.android.models.map.CSPolygon;
import com.pellatia.mobile.android.models.school.School;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;
import com.pellatia.mobile.android.models.search.request.ListingSearchRequest;
import com.pellatia.mobile.android.models.search.response.ListingPlacard;
import com.pellatia.mobile.android.models.search.response.ListingSearchResponse;
import com.pellatia.mobile.android.models.view.ResultListItem;
import com.pellatia.mobile.android.models.view.ResultListPin;
import com.pellatia.mobile.android.services.FavoritesSyncService;
import com.pellatia.mobile.android.feature.photogallery.dialogs.MediaGalleryDialog;
import com.pellatia.mobile.android.helpers.ListingProfileParameters;
import com.pellatia.mobile.android.helpers.NavigationUtility;
import com.pellatia.mobile.android.helpers.ResultListMaker;
import com.pellatia.mobile.android.helpers.SearchRequestHelper;
import com.pellatia.mobile.android.logging.ActivityLogger;
import com.pellatia.mobile.android.utils.PreferenceUtils;
import com.pellatia.mobile.android.viewmodels.favorites.FavoritesViewModel;
import com.pellatia.mobile.android.viewmodels.visitedpins.VisitedPinsViewModel;
import com.pellatia.repository.Repository;
import com.pellatia.repository.cache.LocalCache;
import com.pellatia.repository.cache.dao.CacheDatabaseDAL;
import com.pellatia.shared.fragments.auth.AuthFragment;
import com.pellatia.shared.utils.analytics.LeadAnalytics;
import com.pellatia.shared.utils.analytics.AnalyticsTracker;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import io.reactivex.observers.DisposableObserver;
import unnamed.ContactedPropertiesStore;
import unnamed.AttachmentApi;
import unnamed.AttachmentRepository;
import unnamed.SearchApi;
import unnamed.SearchRepository;
import unnamed.LeadSubmitListener;
import unnamed.MapFragmentListener;
import unnamed.MapListener;
import com.pellatia.shared.utils.Logger;
import unnamed.RemoteStore;
import unnamed.AuthResultListener;

/**
 * Serves as the callback target for the list fragment, the map fragment, the lead form and the
 * auth dialog; the map location, polygon, bounds, reset and school callbacks have empty bodies.
 */
public class ContactedPropertiesActivity extends BaseDrawerActivity implements LeadSubmitListener, MapFragmentListener, MapListener, AuthResultListener {
   ResultsListFragment resultsListFragment;
   MapFragment mapFragment;
   /**
    * Assigned only in the search onNext, so non-null means at least one load succeeded; onRestart
    * uses this to choose between refreshing and reloading.
    */
   ListingSearchResponse searchResponse;
   /**
    * Starts as empty criteria and is replaced on each load by criteria built from the listing
    * keys; profile, lead form and favorite calls made before the first response get the empty one.
    */
   ListingSearchCriteria searchCriteria = new ListingSearchCriteria();
   TextView titleView;
   TextView subTitleView;
   /**
    * Keys already reported as shown; cleared on each new response so each listing is tracked at
    * most once per result set.
    */
   private HashMap<String, Boolean> loggedListings = new HashMap<>();
   private SearchRepository searchRepository;
   private AttachmentRepository attachmentRepository;
   /**
    * Keys read from the store when the last load started; null until the first load, and the
    * baseline that reloadIfFavoritesChanged compares against.
    */
   List<String> listingKeys;


   @Override
   protected void onDrawerContentInflated(ViewStub stub, View inflatedView, Bundle savedInstanceState) {
      // Runs before the saved-state check so the repositories are assigned on both paths.
      initServices();
      // With saved state, the header, drawer and fragments are not set up here; onCreate finishes
      // such an instance and starts a fresh one.
      if (savedInstanceState != null) {
         return;
      }

      initDrawer(this);

      // The header goes into the base class's headerContainer; its two text views are later used
      // by setListTitle and the result count.
      View header = getLayoutInflater().inflate(R.layout.include_contacted_header, headerContainer);
      titleView = header.findViewById(R.id.title);
      subTitleView = header.findViewById(R.id.sub_title);
      titleView.setText(R.string.home_search_title_contacted_properties);
      setProgressVisible(false);


      // Setup fragments
      registerIfFresh(savedInstanceState);
      // A tracking failure is logged and swallowed so it cannot stop the screen from being built.
      try {
         AnalyticsTracker.trackScreen("contacted_listings", new HashMap<>(), this);
      }
      catch (Exception ex) {
         Logger.error("ContactedActivity", ex.getMessage());
      }
      // Without a map pane, load the listings right away
      if (!ApartmentsApp.isLargeScreen()) {
         // With a map pane, nothing loads here; results load only through refreshResults,
         // onRestart or onLeadSubmitted.
         loadSearchResults();
      }
   }


   private void initServices() {
      Repository eventBus = Repository.INSTANCE;
      // Gson uses UPPER_CAMEL_CASE naming, so a field such as listingKey is read and written as
      // ListingKey in the cached JSON.
      LocalCache jsonStore = new LocalCache<>(CacheDatabaseDAL.getCacheDao(this), new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create());
      // The search and attachment APIs share this one RemoteStore, which is backed by the
      // Repository singleton and the local cache.
      RemoteStore remoteStore = new RemoteStore<>(eventBus, jsonStore);

      SearchApi searchApi = new SearchApi(this, remoteStore);
      searchRepository = new SearchRepository(searchApi);

      AttachmentApi attachmentApi = new AttachmentApi(this, remoteStore);
      attachmentRepository = new AttachmentRepository(attachmentApi);
   }


   /*
* onCreate is called during startup and when there are configuration changes like the device rotation
*
* On configuration changes, restart the activity with a fresh state
*/
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // startActivity comes before finish so a new instance is launched before this restored one
      // closes; the new intent has no extras, so it starts with no saved state.
      if (savedInstanceState != null) {
         Intent intent = new Intent(ContactedPropertiesActivity.this, ContactedPropertiesActivity.class);
         startActivity(intent);
         finish();
      }
   }


   @Override
   protected void onRestart() {
      super.onRestart();
      // After a successful load, favorite marks are refreshed from the model and a search runs
      // only if the stored keys changed; if both fields are still null, nothing is loaded here.
      if (searchResponse != null) {
         refreshFavorites();
         reloadIfFavoritesChanged();
      }
      else if (listingKeys != null) {
         // A load was started but returned no response, so start it again
         loadSearchResults();
      }
   }


   /**
    * The tags used in add must match the ones looked up in the else branch; mapFragment stays null
    * on small screens, and later code checks it for null before every use.
    */
   private void registerIfFresh(Bundle bundle) {
      if (bundle == null) {
         // No previous state, create new fragments
         if (ApartmentsApp.isLargeScreen()) {
            mapFragment = new MapFragment();
         }
         resultsListFragment = new ResultsListFragment();

         // Add fragments to the ui
         FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
         fragmentTransaction.add(R.id.fragment_container_list, resultsListFragment, "ResultsListFragment");
         if (mapFragment != null) {
            fragmentTransaction.add(R.id.fragment_container_map, mapFragment, "MapFragment");
         }
         fragmentTransaction.commit();
      }
      else {
         // Use fragments from state
         resultsListFragment = (ResultsListFragment) getSupportFragmentManager().findFragmentByTag("ResultsListFragment");
         if (ApartmentsApp.isLargeScreen()) {
            mapFragment = (MapFragment) getSupportFragmentManager().findFragmentByTag("MapFragment");
         }
      }
   }


   @Override
   protected void onPause() {
      // A search canceled here leaves listingKeys set while searchResponse can still be null,
      // which is the case onRestart reloads.
      super.onPause();

      //unsubscribe from events
      // Cancels the search under the tag it was sent with.
      Repository.INSTANCE.getRestService(SearchApi.SERVICE).cancelForTag(SearchApi.REQUEST_TAG);
   }


   @Override
   public void refreshResults() {
      loadSearchResults();
   }


   @Override
   public void setListTitle(String title) {
      // titleView is assigned only on the fresh path of onDrawerContentInflated.
      titleView.setText(title);
   }


   @Override
   public void openListingProfile(final ClickThroughPageType clickThroughPageType, final ResultListItem container, final Integer arrayIndex) {
      String listingKey = container.listingKey;
      ActivityLogger.getInstance().trackClickThrough(listingKey, clickThroughPageType);

      // Passes the criteria from the last load, source 0, the placard's ad type and the item's
      // position in the list.
      ListingProfileParameters parameters = new ListingProfileParameters.Builder()
            .setListingKey(listingKey)
            .setSearchCriteria(searchCriteria)
            .setSource(0)
            .setAdLevel(container.placard.getAdType())
            .setPosition(arrayIndex)
            .build();
      NavigationUtility.showListingProfile(this, this, parameters, false, container);
   }


   @Override
   public void onListingSelected(ClickThroughPageType page, String listingKey, String listingName) {
      // Only the listing key is passed: no criteria, position or item, unlike openListingProfile.
      NavigationUtility.showListingProfile(this, this, new ListingProfileParameters.Builder().setListingKey(listingKey).build(), false, null);
   }


   @Override
   public void onCheckAvailability(final ClickThroughPageType clickThroughPageType, final ResultListItem container, final int arrayIndex) {
      CheckAvailabilityRequest request = new CheckAvailabilityRequest.Builder()
            .setListingKey(container.listingKey)
            .setSearchCriteria(searchCriteria)
            .setUnitNumber(container.placard.getUnitNumber())
            .build();

      // Tags the lead form with this screen's names, the listing's ad type and its position for
      // lead tracking.
      LeadAnalytics analytics = new LeadAnalytics("contacted_listings_lead_form", "contacted_listings", container.listingKey, container.placard.getAdType(), arrayIndex);
      LeadFormFragment.newInstance(clickThroughPageType, request, analytics).show(getSupportFragmentManager(), LeadFormFragment.TAG);
   }


   @Override
   public void onFavoriteClicked(ClickThroughPageType clickThroughPageType, final ResultListItem container) {
      // The toggle works from the current state: a favorite is removed and shows the removed
      // message, a non-favorite is saved and also tracked as an added favorite.
      boolean isFavorite = FavoritesViewModel.isFavorite(container.listingKey);
      if (isFavorite == false) {
         ActivityLogger.getInstance().trackAddFavorite(container.listingKey, clickThroughPageType, clickThroughPageType);
      }
      // The list and map change right away, before FavoritesViewModel records the toggle.
      resultsListFragment.updateFavoriteToggle(container.listingKey, !isFavorite);
      if (mapFragment != null) {
         mapFragment.setPinFavorite(container.listingKey, !isFavorite);
      }
      Toast.makeText(this, isFavorite ? R.string.msg_favorite_removed : R.string.msg_favorite_saved, Toast.LENGTH_SHORT).show();

      FavoritesViewModel.addOrRemoveFavorite(container.listingKey, searchCriteria);

      // The flag is set before the dialog is shown, so a signed-out user sees sign-in dialog 2 at
      // most once, whatever they do with it.
      if (Repository.isLoggedIn() == false && PreferenceUtils.getBoolean("signInDontAskAgain", false) == false) {
         PreferenceUtils.putBoolean("signInDontAskAgain", true);
         showAuthDialog(2);
      }
   }


   @Override
   public void onAttachmentsClicked(String attachment, final String fallbackWebsiteUrl) {
      // The subscription goes into the base class's disposables so it is released together with
      // the search subscriptions.
      disposables.add(attachmentRepository.getAttachments(attachment).subscribeWith(new DisposableObserver<AttachmentResponse>() {

         @Override
         public void onNext(AttachmentResponse attachmentResponse) {
            // Only more than one attachment opens the gallery; for example, a single attachment,
            // like none or an error, opens the fallback website instead.
            if (attachmentResponse.getAttachments().size() > 1) {
               // The gallery opens at index 0 on a new ArrayList built from the response's
               // attachments.
               MediaGalleryDialog.newInstance(null, attachment, new ArrayList<ListingAttachment>(attachmentResponse.getAttachments()), 0, false).show(getSupportFragmentManager(), "media_gallery_dialog");
            }
            else {
               BrowserUtils.INSTANCE.openBrowser(ContactedPropertiesActivity.this, fallbackWebsiteUrl);
            }
         }


         @Override
         public void onError(Throwable throwable) {
            BrowserUtils.INSTANCE.openBrowser(ContactedPropertiesActivity.this, fallbackWebsiteUrl);
         }


         @Override
         public void onComplete() {

         }
      }));
   }


   @Override
   public void onContactClicked(String phoneNumber, String listingKey) {
      NavigationUtility.makePhoneCall(this, listingKey, phoneNumber);
   }


   @Override
   public void onPlacardLinkClicked(ListingPlacard placard) {
      NavigationUtility.showListingProfile(this, this, new ListingProfileParameters.Builder().setListingKey(placard.getListingKey()).build(), false, null);
   }


   @Override
   public void onListingShown(ResultListItem item, int index, boolean observed) {
      // Verify we have not already logged this listing
      String key = item.listingKey;
      // If the same listing scrolls into view twice in one result set, the second call returns
      // here and nothing more is tracked.
      if (loggedListings.containsKey(key)) {
         return;
      }

      // Add listing to map so we know it's been logged and then log it
      loggedListings.put(key, true);
      Log.d(getClass().getSimpleName(), "Logged listing " + key);

      ActivityLogger.getInstance().trackContactedPlacardResult(key, index);
   }


   @Override
   public void onFavoriteSaved(int position) {
      // Saving and removing both start the same sync service; the position is not used.
      this.startService(new Intent("android.intent.action.SYNC", null, this, FavoritesSyncService.class));
   }


   @Override
   public void onFavoriteRemoved(int position) {
      this.startService(new Intent("android.intent.action.SYNC", null, this, FavoritesSyncService.class));
   }


   private void showAuthDialog(int dialog) {
      AuthFragment.newInstance(dialog).show(getSupportFragmentManager(), "AuthFragment");
   }


   private void refreshFavorites() {

      // The model's active favorite keys are the source of truth for both the map pins and the
      // list toggles.
      List<String> favoriteKeys = FavoritesViewModel.INSTANCE.selectAllActiveListingKeys();
      if (mapFragment != null) {
         mapFragment.updateFavorites(favoriteKeys);
      }
      resultsListFragment.updateFavoritesWithFavoritesList(favoriteKeys);
   }


   // Reloads when the stored listing keys differ from the ones last loaded
   private void reloadIfFavoritesChanged() {
      boolean favoritesChanged = false;

      // A new store is created on each call, so the keys reflect whatever was stored since the
      // last load.
      ContactedPropertiesStore store = new ContactedPropertiesStore(this);
      List<String> keys = store.getListingKeys();

      // The comparison depends on order: stored keys [A, B] against loaded keys [B, A] count as
      // changed and trigger a reload.
      if (listingKeys.size() != keys.size()) {
         favoritesChanged = true;
      }
      else {
         for (int index = 0; index < listingKeys.size(); index++) {
            if (!listingKeys.get(index).equals(keys.get(index))) {
               favoritesChanged = true;
            }
         }
      }

      if (favoritesChanged) {
         loadSearchResults();
      }
   }


   private void loadSearchResults() {
      // The progress indicator stays on until onNext or onError; onComplete does nothing.
      setProgressVisible(true);
      final ContactedPropertiesStore favoritesStore = new ContactedPropertiesStore(this);
      // The keys are saved before the request, so later comparisons use the keys actually
      // requested, even if the search fails.
      listingKeys = favoritesStore.getListingKeys();
      SearchRequestHelper searchCriteriaBuilder = new SearchRequestHelper(new ListingSearchCriteria());
      searchCriteria = searchCriteriaBuilder.buildWithListings(listingKeys, true);
      ListingSearchRequest request = new ListingSearchRequest();
      request.setSearchCriteria(searchCriteria);
      disposables.add(searchRepository.search(request, ListingSearchResponse.class).subscribeWith(new DisposableObserver<ListingSearchResponse>() {

         @Override
         public void onNext(ListingSearchResponse searchResponse) {
            // Reset the logged listings for the new results
            loggedListings.clear();

            setProgressVisible(false);
            ContactedPropertiesActivity.this.searchResponse = searchResponse;

            // Create formatted number of results text
            NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
            // The count comes from the response pins, not the filtered list; for example, 1234
            // pins show as "1,234" in a US English locale.
            String resultCount = numberFormat.format(searchResponse.getPins().size());

            String resultText = String.format(getString(R.string.home_activity_result_count_format), resultCount);
            subTitleView.setText(resultText);

            List<String> favorites = FavoritesViewModel.INSTANCE.selectAllActiveListingKeys();
            List<ContactedPropertyModel> contactedListings = favoritesStore.getContactedProperties();
            // Hidden listings from visited pins affect only the pins; the list items instead get
            // contacted-property data.
            List<String> hiddenListings = new VisitedPinsViewModel(ContactedPropertiesActivity.this).selectAll();

            // Create new lists with all status
            ResultListMaker builder = new ResultListMaker();
            // Two ResultListMaker overloads: list items get favorite and contacted status, pins
            // get favorite and hidden status.
            List<ResultListItem> items = builder.convertResults(searchResponse, searchCriteria, favorites, contactedListings);
            List<ResultListPin> pins = builder.convertResults(searchResponse.getPins(), favorites, hiddenListings);

            // Puts the list in stored key order and drops keys with no item; keys [C, A] with
            // items A, B, C give [C, A].
            List<ResultListItem> favoritesList = filterItemsByKeys(items, listingKeys);

            if (mapFragment != null) {
               mapFragment.setPins(pins);
               // Zooming runs after setPins so the view fits the new pins.
               mapFragment.zoomToPins(true);
            }
            ClickThroughPageType pageType = ClickThroughPageType.ContactedPlacard;
            // The same ContactedPlacard page type is passed in both page-type positions.
            resultsListFragment.setResults(pageType, pageType, favoritesList, false);
         }


         @Override
         public void onError(Throwable throwable) {
            setProgressVisible(false);
            String message = throwable.getLocalizedMessage();
            // A null or empty error message falls back to the generic contacted-properties error
            // string.
            if (message == null || message.length() == 0) {
               message = getString(R.string.error_getting_contacted_properties);
            }
            Toast.makeText(ContactedPropertiesActivity.this, message, Toast.LENGTH_SHORT).show();
         }


         @Override
         public void onComplete() {

         }
      }));
   }


   @Override
   public void onLeadSubmitted() {
      // Submitting a lead can change the stored contacted keys, so it reuses the key comparison
      // and reloads only on a difference.
      reloadIfFavoritesChanged();
   }


   /**
    * Each key triggers a linear scan of the items, so the cost is keys times items; a key listed
    * twice adds its item twice.
    */
   private List<ResultListItem> filterItemsByKeys(List<ResultListItem> items, List<String> keys) {
      List<ResultListItem> filteredItems = new ArrayList<>();

      for (String key : keys) {
         ResultListItem item = findItemByKey(key, items);
         if (item != null) {
            filteredItems.add(item);
         }
      }

      return filteredItems;
   }


   private ResultListItem findItemByKey(String key, List<ResultListItem> items) {
      // Returns the first item whose key matches, or null so the caller can skip keys missing from
      // the response.
      for (ResultListItem item : items) {
         if (item.listingKey.equals(key)) {
            return item;
         }
      }

      return null;
   }


   @Override
   public void onMapReset() {

   }


   @Override
   public void onLocationSelected(CSLatLng position) {

   }


   @Override
   public void onPolygonsDrawn(List<CSPolygon> polygons) {

   }


   @Override
   public void onBoundsChanged(CSLatLngBounds latLngBounds) {

   }


   @Override
   protected int getDrawerLayoutResId() {
      // Supplies the content layout that the base drawer activity inflates.
      return R.layout.activity_contacted;
   }


   @Override
   public void onSchoolSelected(School school) {

   }
}
