/*
 * Resolves a layout resource id to its binding class in two steps. A static table maps the
 * resource id to a local index from 1 to 13. That index then picks both the tag the root view must
 * carry and the binding constructor. TAGS and LAYOUTS are parallel arrays with slot 0 left empty,
 * so that 0 can mean not found. getLayoutId goes the other way, from a tag to the resource id.
 */
package com.pellatia.mobile.android.fragments;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterSearchBindingImpl;
import unnamed.LeadFormBindingImpl;
import unnamed.ListingReviewsBindingImpl;
import unnamed.MediaGalleryBindingImpl;
import unnamed.NotificationsFragmentBindingImpl;
import unnamed.SavedSearchRowBindingImpl;
import unnamed.SavedSearchesFragmentViewBindingImpl;
import unnamed.UnitAmenityHighlightBindingImpl;
import unnamed.UnitAttachmentModalBindingImpl;
import unnamed.UnitDetailBindingImpl;
import unnamed.UnitDetailHeaderBindingImpl;
import unnamed.UnitExtraSpaceBindingImpl;
import unnamed.WriteReviewBindingImpl;

/**
 * Maps the older shell and listing screens' binding layouts to their binding classes, by layout
 * id and by root view tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Filled once in the static block from LAYOUTS; a resource id that is not in it reads as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray();

  /**
   * Entry i is the root tag expected for LAYOUTS[i]. Both arrays must keep the same length and
   * order, and the switch below must use the same indexes.
   */
  private static final String[] TAGS = {
      null,
      "layout/notifications_fragment_0",
      "layout/fragment_media_gallery_0",
      "layout/filters_fragment_0",
      "layout/fragment_listing_reviews_older_0",
      "layout/fragment_write_review_0",
      "layout/saved_searches_fragment_view_0",
      "layout/row_saved_search_0",
      "layout/fragment_unit_detail_0",
      "layout/unit_detail_header_0",
      "layout/unit_attachment_modal_0",
      "layout/unit_amenity_highlight_0",
      "layout/unit_extra_space_0",
      "layout/lead_form_0",
  };

  private static final int[] LAYOUTS = {
      0,
      R.layout.notifications_fragment,
      R.layout.fragment_media_gallery,
      R.layout.filters_fragment,
      R.layout.fragment_listing_reviews_older,
      R.layout.fragment_write_review,
      R.layout.saved_searches_fragment_view,
      R.layout.row_saved_search,
      R.layout.fragment_unit_detail,
      R.layout.unit_detail_header,
      R.layout.unit_attachment_modal,
      R.layout.unit_amenity_highlight,
      R.layout.unit_extra_space,
      R.layout.lead_form,
  };

  static {
    // Starts at 1 to skip the empty slot 0, so no layout maps to index 0.
    for (int i = 1; i < LAYOUTS.length; i++) {
      INTERNAL_LAYOUT_ID_LOOKUP.put(LAYOUTS[i], i);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // 0 means the layout is not one of these, and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag must match exactly: a fragment_unit_detail root tagged with anything but
      // "layout/fragment_unit_detail_0" is rejected here.
      if (!TAGS[localizedLayoutId].equals(tag)) {
        throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId)
            + " is invalid. Received: " + tag);
      }
      switch (localizedLayoutId) {
        case 1:
          return new NotificationsFragmentBindingImpl(bindingComponent, view);
        case 2:
          return new MediaGalleryBindingImpl(bindingComponent, view);
        case 3:
          return new FilterSearchBindingImpl(bindingComponent, view);
        case 4:
          return new ListingReviewsBindingImpl(bindingComponent, view);
        case 5:
          return new WriteReviewBindingImpl(bindingComponent, view);
        case 6:
          return new SavedSearchesFragmentViewBindingImpl(bindingComponent, view);
        case 7:
          return new SavedSearchRowBindingImpl(bindingComponent, view);
        case 8:
          return new UnitDetailBindingImpl(bindingComponent, view);
        case 9:
          return new UnitDetailHeaderBindingImpl(bindingComponent, view);
        case 10:
          return new UnitAttachmentModalBindingImpl(bindingComponent, view);
        case 11:
          return new UnitAmenityHighlightBindingImpl(bindingComponent, view);
        case 12:
          return new UnitExtraSpaceBindingImpl(bindingComponent, view);
        case 13:
          return new LeadFormBindingImpl(bindingComponent, view);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This mapper never builds bindings over several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The linear scan starts at 1 because slot 0 is null and calling equals on it would throw. An
    // unknown tag gives 0.
    for (int i = 1; i < TAGS.length; i++) {
      if (TAGS[i].equals(tag)) {
        return LAYOUTS[i];
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 has a name; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // No other mappers are chained behind this one.
    return new ArrayList<DataBinderMapper>(0);
  }
}
