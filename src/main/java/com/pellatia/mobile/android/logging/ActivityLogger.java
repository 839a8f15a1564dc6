/*
 * Builds tracking URLs for visits, searches, impressions, leads and click-throughs and passes each
 * one to Repository.doTrackingEvent. The visit and visitor ids are UUIDs held in static fields and
 * saved through SharedPreferencesCache, so they survive restarts. Each getInstance() call checks
 * whether 30 minutes have passed since the previous call. If so, it renews the visit id, renews
 * the visitor id when that id is missing or five years old, and sends the visit URL. trackSearch()
 * starts a new search id, and a shared LoggingSpec mirrors the current ids for data binding and
 * for the ActivityLogging model.
 */
package com.pellatia.mobile.android.logging;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pellatia.logger.LoggingUtility;
import com.pellatia.mobile.android.models.al.ClickThroughPageType;
import com.pellatia.mobile.android.models.al.LeadType;
import com.pellatia.mobile.android.models.al.MediaImpression;
import com.pellatia.mobile.android.models.al.PlacardImpressionPageType;
import com.pellatia.mobile.android.models.availability.ActivityLogging;
import com.pellatia.repository.Repository;
import com.pellatia.repository.cache.prefs.SharedPreferencesCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class ActivityLogger {
	/**
	 * Placeholders are filled in order with visit id, visitor id, site id and front door once both
	 * ids are non-empty.
	 */
	private static final String VISIT_URL = "visit/al.gif?ReferralDomain=&VisitId=%s&VisitorId=%s&SiteId=%s&FrontDoorAffiliateId=%s";
	private static final String SITE_ID = "100";
	private static final String FRONT_DOOR = "Android";
	/**
	 * The constants are joined into the template, so only the visit id, visitor id, search id,
	 * page type and the grouped "key~position" listing string are left to format.
	 */
	private static final String RESULTS_IMPRESSIONS_URL = "impression/al.gif?FrontDoorAffiliateId=" + FRONT_DOOR + "&SiteId=" + SITE_ID + "&VisitId=%s&VisitorId=%s&SearchId=%s&ContainerTypeId=0&ImpressionCount=1&PageTypeId=%d&ListingKeys=%s";
	private static final String LEAD_URL = "lead/al.gif?LeadTypeId=%d&SearchId=%s&PageTypeIdFrom=%d&PageTypeIdTo=%d&ListingKey=%s&VisitId=%s&VisitorId=%s&SiteId=" + SITE_ID + "&FrontDoorAffiliateId=" + FRONT_DOOR;
	private static final String CLICK_THROUGH_URL = "click/al.gif?SearchId=%s&PageTypeIdFrom=%d&PageTypeIdTo=%d&ListingKey=%s&VisitId=%s&VisitorId=%s&SiteId=" + SITE_ID + "&FrontDoorAffiliateId=" + FRONT_DOOR;
	private static final String AD_IMPRESSIONS_URL = "impression/al.gif?FrontDoorAffiliateId=" + FRONT_DOOR + "&SiteId=" + SITE_ID + "&VisitId=%s&VisitorId=%s&SearchId=%s&ContainerTypeId=0&ImpressionCount=1&EventTypeId=%d&ListingKey=%s&Media=%s";
	/**
	 * Unlike the other templates, SiteId here is a placeholder and is filled from the LoggingSpec.
	 */
	private static final String CONTACTED_PROPERTIES_IMPRESSIONS = "impression/al.gif?FrontDoorAffiliateId=" + FRONT_DOOR + "&SiteId=%s&VisitId=%s&VisitorId=%s&SearchId=%s&ContainerTypeId=0&ImpressionCount=1&EventTypeId=0&ListingKeys=%s&PageTypeId=%d";
	private static final String KEY_VISITOR_ID = "ACTIVITY_LOGGER_VISITOR_ID";
	private static final String KEY_VISIT_ID = "ACTIVITY_LOGGER_VISIT_ID";
	private static final String KEY_LAST_VISIT_TRACKED = "ACTIVITY_LOGGER_LAST_VISIT_TRACKED";
	private static final String KEY_LAST_VISITOR_ID_CREATION = "ACTIVITY_LOGGER_LAST_VISITOR_ID_CREATION";
	/**
	 * 30 minutes equals 1,800,000 ms. A visit ends after this long with no getInstance() call.
	 */
	private static final long MAX_VISIT_ID_DURATION = TimeUnit.MILLISECONDS.convert(30L, TimeUnit.MINUTES);
	/**
	 * 1825 days equals 157,680,000,000 ms.
	 */
	private static final long MAX_VISITOR_ID_DURATION = TimeUnit.MILLISECONDS.convert(1825L, TimeUnit.DAYS); // 5 years
	private static ActivityLogger ourInstance = new ActivityLogger();
	/**
	 * Starts as an empty string, while the spec's search id stays null until updateLoggingSpec
	 * first copies this value in.
	 */
	private static String sSearchId = "";
	private static String sVisitId;
	private static String sVisitorId;
	private static String sVisitTrackingUrl;
	/**
	 * Read once at class load. On a first install it defaults to 0, so the elapsed time is far
	 * above 30 minutes and the first getInstance() creates ids.
	 */
	private static long sLastTrackedActivity = SharedPreferencesCache.read(KEY_LAST_VISIT_TRACKED, 0L);
	private static long sLastVisitorIdCreation = SharedPreferencesCache.read(KEY_LAST_VISITOR_ID_CREATION, 0L);
	/**
	 * The one spec instance is handed out for binding and mutated in place by updateLoggingSpec,
	 * so observers see id changes.
	 */
	private static final LoggingSpec sLoggingSpec;

	static {
		// Restore the persisted ids from the previous session
		sVisitorId = SharedPreferencesCache.read(KEY_VISITOR_ID);
		// Either id can be empty here on a first run. The expiry checks treat an empty id as
		// expired.
		sVisitId = SharedPreferencesCache.read(KEY_VISIT_ID);
		// The search id is not passed in, so it stays null until a new visit or search pushes
		// sSearchId into the spec.
		sLoggingSpec = new LoggingSpec(SITE_ID, FRONT_DOOR, sVisitId, sVisitorId);

	}

	// Private Constructor
	private ActivityLogger() {
	}

	/**
	 * Sliding window: the timestamp is refreshed on every call, so the visit expires only after 30
	 * idle minutes. When the window has passed, isVisitExpired() is also true, so a new visit id
	 * is always created on this path.
	 */
	private static void checkAndTrackActivity() {
		if (hasTimeExpired(sLastTrackedActivity, MAX_VISIT_ID_DURATION)) {
			// Make sure updating visitId before visitorId
			updateVisitId();
			// On a first run the visitor id is still empty when updateVisitId runs, so the visit
			// URL is built only here, once both ids exist.
			updateVisitorId();
			trackEvent(sVisitTrackingUrl);
		}

		sLastTrackedActivity = System.currentTimeMillis();
		// Persisting the time lets the 30-minute window carry across process restarts.
		SharedPreferencesCache.write(KEY_LAST_VISIT_TRACKED, sLastTrackedActivity);
	}

	/**
	 * Appends "key~value", with a "|" before every pair except the first. For example, ("a",1)
	 * then ("b",2) gives "a~1|b~2".
	 */
	private void formatForGrouping(StringBuilder inSb, @NonNull Object inKey, @NonNull Object inValue) {
		if (inSb.length() != 0) inSb.append("|");
		inSb.append(inKey.toString());
		inSb.append("~");
		inSb.append(inValue.toString());
	}

	@Nullable
	private String getConditionalSearchId(ClickThroughPageType inClickThroughPageType) {

		// A ContactedPlacard source sends no search id. The lead and click-through URLs then carry
		// an empty SearchId.
		if (inClickThroughPageType.equals(ClickThroughPageType.ContactedPlacard)) return null;

		// Reads the spec, not sSearchId, so this can be null before any search or new visit.
		// Callers turn null into "" where needed.
		return sLoggingSpec.getSearchId();
	}

	public static ActivityLogger getInstance() {
		// Every access runs the visit check, which can rotate ids and send a visit event before
		// the instance is returned.
		checkAndTrackActivity();
		return ourInstance;
	}

	private LoggingSpec getLoggingSpec() {
		return sLoggingSpec;
	}

	private static boolean hasTimeExpired(long inLastActiveTime, long inTimeValue) {
		// Uses >=, so exactly 1,800,000 ms after the last activity already counts as expired.
		return (System.currentTimeMillis() - inLastActiveTime) >= inTimeValue;
	}

	private static boolean isVisitExpired() {
		// An empty id also forces renewal, even inside the time window.
		return TextUtils.isEmpty(sVisitId) || hasTimeExpired(sLastTrackedActivity, MAX_VISIT_ID_DURATION);

	}

	private static boolean isVisitorIdExpired() {
		return TextUtils.isEmpty(sVisitorId) || hasTimeExpired(sLastVisitorIdCreation, MAX_VISITOR_ID_DURATION);

	}

	private void trackAdImpressionInternal(String inListingId, int inEventTypeId, String inMedia) {

		String trackingUrl;

		// Unlike leads and click-throughs, this uses sSearchId directly, which is "" before the
		// first search.
		trackingUrl = String.format(Locale.US, AD_IMPRESSIONS_URL, sVisitId, sVisitorId, sSearchId, inEventTypeId, inListingId, inMedia);

		trackEvent(trackingUrl);

	}

	private static void trackEvent(String inTrackingUrl) {
		Repository.doTrackingEvent(inTrackingUrl);
	}

	private void trackLead(String inListingId, LeadType inLeadType, ClickThroughPageType inPageTypeFrom, ClickThroughPageType inPageTypeTo) {

		String trackingUrl;

		final String searchId = getConditionalSearchId(inPageTypeFrom);
		// A null search id from a ContactedPlacard source is sent as an empty SearchId value.
		trackingUrl = String.format(Locale.US, LEAD_URL, inLeadType.getValue(), searchId == null ? "" : searchId, inPageTypeFrom.getValue(), inPageTypeTo.getValue(), inListingId, sVisitId, sVisitorId);

		trackEvent(trackingUrl);
	}

	private void trackPlacardImpression(Collection<Pair<String, Integer>> inListings, PlacardImpressionPageType inPlacardImpressionPageType) {
		// An empty collection sends nothing.
		if (inListings.isEmpty()) return;

		final StringBuilder listingKeys = new StringBuilder();
		for (Pair<String, Integer> listing : inListings) {
			formatForGrouping(listingKeys, listing.first, listing.second);
		}
		String trackingUrl = String.format(Locale.US, RESULTS_IMPRESSIONS_URL, sVisitId, sVisitorId, sSearchId, inPlacardImpressionPageType.getValue(), listingKeys.toString());
		trackEvent(trackingUrl);
	}

	private static void updateLoggingSpec() {
		LoggingSpec loggingSpec = sLoggingSpec;
		// Returns without effect if the spec is not yet assigned.
		if (loggingSpec == null) return;
		loggingSpec.setVisitId(sVisitId);
		loggingSpec.setVisitorId(sVisitorId);
		loggingSpec.setSearchId(sSearchId);
	}

	private static void updateVisitId() {
		if (!isVisitExpired()) return;

		try {
			// The new id is assigned before the write, so if a SecurityException is caught later,
			// sVisitId already holds it.
			sVisitId = UUID.randomUUID().toString();

			SharedPreferencesCache.write(KEY_VISIT_ID, sVisitId);
			updateVisitUrl();
			updateLoggingSpec();
		} catch (SecurityException e) {
			// The failure is only logged and the "new visit" message is skipped. Processing
			// continues with whatever state was set.
			LoggingUtility.e(ActivityLogger.class.getSimpleName(), e.getMessage());
			return;
		}

		Log.i(ActivityLogger.class.getSimpleName(), "New visit ID created - " + sVisitId);
	}

	private static void updateVisitUrl() {
		// When either id is empty, the previous URL is kept.
		if (!TextUtils.isEmpty(sVisitId) && !TextUtils.isEmpty(sVisitorId)) {
			sVisitTrackingUrl = String.format(VISIT_URL, sVisitId, sVisitorId, SITE_ID, FRONT_DOOR);
		}
	}

	/**
	 * Unlike creating a Visit ID, only create a new Visitor ID when none exists yet or when
	 * the 5-year max duration has expired.
	 */
	private static void updateVisitorId() {
		if (!isVisitorIdExpired()) return;
		sVisitorId = UUID.randomUUID().toString();
		// The creation time is saved with the id so the five-year limit holds across restarts.
		sLastVisitorIdCreation = System.currentTimeMillis();

		SharedPreferencesCache.write(KEY_VISITOR_ID, sVisitorId);
		SharedPreferencesCache.write(KEY_LAST_VISITOR_ID_CREATION, sLastVisitorIdCreation);

		updateVisitUrl();
		updateLoggingSpec();

		Log.i(ActivityLogger.class.getSimpleName(), "New visitor ID created - " + sVisitorId);
	}

	/**
	 *
	 * @param inPageTypeFrom Required to create
	 * @param inPageTypeTo Required to create
	 * @param inLeadType Required to create
	 * @return New instance of ActivityLogging model
	 */
	public ActivityLogging getActivityLoggingModel(ClickThroughPageType inPageTypeFrom, ClickThroughPageType inPageTypeTo,
		LeadType inLeadType) {
		LoggingSpec loggingSpec = getLoggingSpec();
		ActivityLogging activityLogging = new ActivityLogging();

		activityLogging.frontDoor = loggingSpec.getFrontDoor();
		activityLogging.siteId = loggingSpec.getSiteId();
		activityLogging.visitId = loggingSpec.getVisitId();
		activityLogging.visitorId = loggingSpec.getVisitorId();
		// getInstance() also runs the visit check and refreshes the activity time. The visit and
		// visitor ids above were read before that call.
		activityLogging.searchId = ActivityLogger.getInstance().getConditionalSearchId(inPageTypeFrom);
		activityLogging.pageTypeIdFrom = inPageTypeFrom.getValue();
		activityLogging.pageTypeId = inPageTypeTo.getValue();
		activityLogging.leadTypeId = inLeadType.getValue();
		return activityLogging;
	}

	public void trackAdMediaImpression(String inListingKey, int inMediaId) {
		// Media id 4036 is tracked with event type 3, all others with 0
		int eventTypeId = (inMediaId == MediaImpression.CAROUSEL_VIDEO_START) ? 3 : 0;
		trackAdImpressionInternal(inListingKey, eventTypeId, String.valueOf(inMediaId));
	}

	/**
	 * Tracks the media impressions of a listing in a single event.
	 * Media is formatted as "key~value" pairs separated by "|".
	 *
	 * @param inListingKey String value of the listing key
	 * @param inMedia      Map of media elements to group
	 */
	public void trackAdMediaImpressions(String inListingKey, Map<Integer, Integer> inMedia) {

		final StringBuilder media = new StringBuilder();
		for (Map.Entry<Integer, Integer> entry : inMedia.entrySet()) {
			formatForGrouping(media, entry.getKey(), entry.getValue());

		}
		// The Media value lists pairs in the map's iteration order. An empty map is still sent,
		// with an empty Media value.
		trackAdImpressionInternal(inListingKey, 0, media.toString());
	}

	public void trackAddFavorite(String inListingId, ClickThroughPageType inPageTypeFrom, ClickThroughPageType inPageTypeTo) {
		trackLead(inListingId, LeadType.Favorite, inPageTypeFrom, inPageTypeTo);
	}

	public void trackClickThrough(String inListingId, ClickThroughPageType inPageTypeFrom) {

		String trackingUrl;

		String searchId = getConditionalSearchId(inPageTypeFrom);

		trackingUrl = String
			.format(Locale.US, CLICK_THROUGH_URL, searchId == null ? "" : searchId, inPageTypeFrom.getValue(), ClickThroughPageType.PropertyProfile.getValue(), inListingId, sVisitId, sVisitorId);

		trackEvent(trackingUrl);
	}

	public void trackContactedPlacardResult(String inListingKey, int inResultCount) {

		String trackingUrl = String.format(Locale.US, CONTACTED_PROPERTIES_IMPRESSIONS, sLoggingSpec.getSiteId(),
			sLoggingSpec.getVisitId(), sLoggingSpec.getVisitorId(), sLoggingSpec.getSearchId(),
			inListingKey + "~" + (inResultCount + 1), ClickThroughPageType.ContactedPlacard.getValue());
		trackEvent(trackingUrl);
	}

	public void trackListPlacardImpressions(Collection<Pair<String, Integer>> inListings, PlacardImpressionPageType inPlacardImpressionPageType) {
		trackPlacardImpression(inListings, inPlacardImpressionPageType);
	}

	public void trackSearch() {
		// Only the search id changes here. Visit and visitor ids are left alone.
		sSearchId = UUID.randomUUID().toString();
		updateLoggingSpec();
	}

	public void trackShare(String inListingId, ClickThroughPageType inPageType) {
		// The same page type is sent as both the origin and the destination page.
		trackLead(inListingId, LeadType.Share, inPageType, inPageType);
	}

	public void trackSinglePlacardImpression(String inListingKey, int inResultPosition, PlacardImpressionPageType inPlacardImpressionPageType) {
		List<Pair<String, Integer>> listings = new ArrayList<>(1);
		// Wraps one listing so it follows the same grouped "key~position" path as list
		// impressions.
		listings.add(0, new Pair<>(inListingKey, inResultPosition));
		trackListPlacardImpressions(listings, inPlacardImpressionPageType);
	}

	public void trackVisit() {
		// Visits are tracked in getInstance()
	}

	public void trackWebsiteLead(String inListingId) {
		// Both origin and destination are PropertyProfile, and no search id is sent from this page
		// type.
		trackLead(inListingId, LeadType.LinkToPropertyWebsite, ClickThroughPageType.PropertyProfile, ClickThroughPageType.PropertyProfile);
	}
}
