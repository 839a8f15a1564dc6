/*
 * Resolves one layout, fragment_preview_include, to its binding class. getDataBinder turns the
 * platform layout id into a small local id through a SparseIntArray, then checks the root view's
 * tag before building FragmentPreviewBindingImpl. getLayoutId does the reverse lookup, from tag to
 * layout. Other layouts and multi-root view arrays get null or 0, and no other mappers are added
 * as dependencies.
 */
package com.pellatia.mobile.android.feature.addlisting;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentPreviewBindingImpl;

/**
 * Maps the add-a-listing screens' one binding layout (fragment_preview_include) to its binding
 * class, by layout id and by root view tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key.
   */
  private static final int LAYOUT_FRAGMENTPREVIEWINCLUDE = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_include, LAYOUT_FRAGMENTPREVIEWINCLUDE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means layoutId is not in this table, so the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPREVIEWINCLUDE: {
          // Only the exact tag ending in _0 builds the binding; any other tag throws rather than
          // building a binding of the wrong shape.
          if ("layout/fragment_preview_include_0".equals(tag)) {
            return new FragmentPreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_include is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returns null for any id, since no layout in this table is bound from several root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/fragment_preview_include_0".equals(tag) ? R.layout.fragment_preview_include : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name here, "_all"; every other id returns null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>(0);
  }
}
