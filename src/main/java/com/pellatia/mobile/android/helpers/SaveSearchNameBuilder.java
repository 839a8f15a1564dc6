/*
 * Builds a display name for a saved search: a prefix chosen from the criteria, commute list and
 * envelope text, placed into localized string resources, then " - " and today's date as
 * MM/dd/yyyy. buildName calls buildPrefix first and buildCurrDate second, and joins the two.
 */
package com.pellatia.mobile.android.helpers;

import android.content.Context;

import androidx.annotation.Nullable;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.shared.models.search.save.CommuteCriteria;
import com.pellatia.shared.models.search.save.criteria.ListingSearchCriteria;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class SaveSearchNameBuilder {

	private static String buildCurrDate() {
        Date currDate = new GregorianCalendar().getTime();
        // Locale.US keeps the date digits and layout the same whatever the device locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        return dateFormat.format(currDate);
    }

	public static String buildName(ListingSearchCriteria savedSearchCriteria,
								   @Nullable List<CommuteCriteria> commuteCriteria, String envelope) {
		String saved_search_name_prefix = buildPrefix(savedSearchCriteria, commuteCriteria, envelope);
		String saved_search_name_date = buildCurrDate();
		return new StringBuilder(saved_search_name_prefix)
				.append(" - ").append(saved_search_name_date).toString();
	}

	private static String buildPrefix(ListingSearchCriteria savedSearchCriteria,
									  List<CommuteCriteria> commuteCriteria,
									  String envelope) {
		Context context = ApartmentsApp.getContext();
        String search_name_prefix = context.getString(R.string.saved_search_name);
		String name = "";

		// A non-empty commute list takes priority over every other criterion, and the envelope is
		// then ignored.
		if (commuteCriteria != null && !commuteCriteria.isEmpty()) {
			name = String.format(context.getString(R.string.saved_search_lang_modifier),
					context.getString(R.string.saved_search_plan_commute));
		}else {
			// Envelope text that starts with "My " is dropped, so that search gets the drawn or
			// custom name instead.
			if (envelope != null && envelope.startsWith("My ")){
				envelope = null;
			}

			// A drawn map polygon takes priority over any geography.
			if (savedSearchCriteria.getMap() != null && savedSearchCriteria.getMap().getEncodedMultiPolygon() != null) {
				name = context.getString(R.string.saved_search_drawn);
			} else if (savedSearchCriteria.getGeography() == null
					|| savedSearchCriteria.getGeography().getGeographyId() == null
					|| savedSearchCriteria.getGeography().getGeographyId().intValue() == 12
					|| envelope == null
					|| envelope.trim().length() == 0) {
				// Reached when geography or its id is missing, the id is 12, or the envelope is
				// null or blank.
				name = context.getString(R.string.saved_search_custom);
			} else {
				// geography id 2: keep only the part before the first comma
				if (savedSearchCriteria.getGeography().getGeographyId().intValue() == 2) {
					int comma = envelope.indexOf(",");
					// The check is comma > 0, so a leading comma leaves the envelope whole;
					// "Austin, TX" becomes "Austin".
					if (comma > 0) {
						envelope = envelope.substring(0, comma);
					}
				}
				name = String.format(context.getString(R.string.saved_search_lang_modifier), envelope);
			}

		}
        // The chosen name fills the placeholder in the saved_search_name resource.
        search_name_prefix = String.format(search_name_prefix, name);
		return search_name_prefix;
	}

}
