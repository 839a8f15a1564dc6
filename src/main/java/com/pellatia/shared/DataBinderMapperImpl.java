/*
 * Turns a layout resource id and an inflated view into the matching generated binding for four
 * layouts. A static table maps resource ids to local numbers 1 to 4; getDataBinder switches on
 * that number and checks the view's tag before building the binding, and getLayoutId goes the
 * other way, from tag string to resource id. convertBrIdToString knows ids 0 to 2, and
 * collectDependencies lists five other mappers.
 */
package com.pellatia.shared;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellatia.shared.databinding.ActivityBaseSingleFragmentBindingImpl;
import com.pellatia.shared.databinding.FragmentAlertDialogBindingImpl;
import com.pellatia.shared.databinding.FragmentBasicAlertDialogBindingImpl;
import com.pellatia.shared.databinding.ToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * has to mean the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYBASESINGLEFRAGMENT = 1;

  private static final int LAYOUT_FRAGMENTALERTDIALOG = 2;

  private static final int LAYOUT_FRAGMENTBASICALERTDIALOG = 3;

  private static final int LAYOUT_TOOLBAR = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_base_single_fragment, LAYOUT_ACTIVITYBASESINGLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_dialog, LAYOUT_FRAGMENTALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_basic_alert_dialog, LAYOUT_FRAGMENTBASICALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.toolbar yields 4, the tag is null-checked, and a tag equal to
    // "layout/toolbar_0" returns a new ToolbarBindingImpl, while any other tag throws
    // IllegalArgumentException naming it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns or throws, so none falls through to the next, and the table yields no
      // local number outside 1 to 4.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBASESINGLEFRAGMENT: {
          if ("layout/activity_base_single_fragment_0".equals(tag)) {
            return new ActivityBaseSingleFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_single_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERTDIALOG: {
          if ("layout/fragment_alert_dialog_0".equals(tag)) {
            return new FragmentAlertDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBASICALERTDIALOG: {
          if ("layout/fragment_basic_alert_dialog_0".equals(tag)) {
            return new FragmentBasicAlertDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_basic_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Layouts not in the table reach here and get null.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Even for a known layout, this overload only checks that the first view has a tag, then
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Maps a tag back to its resource id, for example "layout/toolbar_0" to R.layout.toolbar;
    // unknown tags give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0, 1 and 2 give "_all", "message" and "title"; SparseArray.get returns null for any
    // other.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The repository mapper added last lists the other four itself, so those mapper types appear
    // in both lists.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pellatia.analytics.DataBinderMapperImpl());
    result.add(new com.pellatia.appauth.DataBinderMapperImpl());
    result.add(new com.pellatia.logger.DataBinderMapperImpl());
    result.add(new com.pellatia.repository.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "message");
      sKeys.put(2, "title");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      // These tag strings must stay identical to the ones tested in getDataBinder, or getLayoutId
      // and getDataBinder would disagree about a layout.
      sKeys.put("layout/activity_base_single_fragment_0", com.pellatia.shared.R.layout.activity_base_single_fragment);
      sKeys.put("layout/fragment_alert_dialog_0", com.pellatia.shared.R.layout.fragment_alert_dialog);
      sKeys.put("layout/fragment_basic_alert_dialog_0", com.pellatia.shared.R.layout.fragment_basic_alert_dialog);
      sKeys.put("layout/toolbar_0", com.pellatia.shared.R.layout.toolbar);
    }
  }
}
