/*
 * A result screen for the Error state of the ID vision flow. It shows the fragment_error layout
 * and uses the OK string as its button text. When dispatched, it reports Error to the callback's
 * onSuccess with no response attached. It keeps its own view cache by overriding findCachedView
 * and clearViewCache.
 */
package com.pellatia.shared.centralauth.idvision.ui;

import android.view.View;

import com.pellatia.shared.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import unnamed.IdVisionState;

public final class ErrorFragment extends BaseIdVisionFragment {
   private static final String TAG;
   public static final ErrorFragment.Companion COMPANION;
   private HashMap viewCache;

   static {
      // Both the static getFragmentTag and Companion.getFragmentTag return this constant.
      TAG = "ErrorFragment";
      COMPANION = new ErrorFragment.Companion((DefaultConstructorMarker)null);
      String simpleName = ErrorFragment.class.getSimpleName();
      Intrinsics.checkNotNullExpressionValue(simpleName, "ErrorFragment::class.java.simpleName");
   }

   public static final String getFragmentTag() {
      return TAG;
   }

   @Override
   public void dispatchResult(BaseIdVisionFragment.Callback callback) {
      Intrinsics.checkNotNullParameter(callback, "callback");
      // The outcome goes through onSuccess, not onFail. The Pair's second value is null because
      // this screen has no Response to pass on.
      callback.onSuccess(new Pair(this.getResultState(), null));
   }

   @Override
   public IdVisionState getResultState() {
      return IdVisionState.Error;
   }

   @Override
   public String getButtonText() {
      String text = this.getString(R.string.id_vision_button_ok);
      Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.id_vision_button_ok)");
      return text;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.fragment_error;
   }

   @Override
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         View root = this.getView();
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   /**
    * Does nothing, so the layout's views are left as declared.
    */
   @Override
   protected void initViews(View view) {
   }

   /**
    * Because this overrides the base method, the clearViewCache call inside the base onDestroyView
    * also empties this class's map.
    */
   @Override
   public void clearViewCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final String getFragmentTag() {
         return ErrorFragment.getFragmentTag();
      }
   }
}
