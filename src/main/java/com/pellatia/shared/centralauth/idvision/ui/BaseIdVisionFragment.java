/*
 * Base for the screens of the ID vision flow. In onAttach it takes the identity view model and the
 * disposables from an IDVisionActivity host, and the user data model from a BaseActivity host. Its
 * getters throw when the host did not supply a value. Subclasses build their views in initViews,
 * report outcomes through dispatchResult and a Callback, and name their result state and button
 * text. Views looked up by id are cached until onDestroyView clears the cache.
 */
package com.pellatia.shared.centralauth.idvision.ui;

import android.content.Context;
import android.view.View;

import android.os.Bundle;

import com.pellatia.shared.ui.activities.BaseActivity;
import com.pellatia.shared.centralauth.models.Response;
import com.pellatia.shared.ui.fragments.BaseFragment;

import java.util.HashMap;

import unnamed.ExamStatus;
import unnamed.IdVisionState;
import unnamed.IdentityViewModel;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UserDataModel;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Pair;

public abstract class BaseIdVisionFragment extends BaseFragment {
   protected IdentityViewModel identityViewModel;
   protected UserDataModel userDataModel;
   protected CompositeDisposable disposables;
   private HashMap viewCache;

   protected final IdentityViewModel getIdentityViewModel() {
      IdentityViewModel viewModel = this.identityViewModel;
      // The field is set only in onAttach when the host is an IDVisionActivity. Otherwise it stays
      // null and reaches Intrinsics.throwUninitializedPropertyAccessException.
      if(viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("identityViewModel");
      }

      return viewModel;
   }

   protected final UserDataModel getUserDataModel() {
      UserDataModel model = this.userDataModel;
      if(model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("userDataModel");
      }

      return model;
   }

   protected final CompositeDisposable getDisposables() {
      CompositeDisposable disposables = this.disposables;
      if(disposables == null) {
         Intrinsics.throwUninitializedPropertyAccessException("disposables");
      }

      return disposables;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      if(context instanceof IDVisionActivity) {
         IDVisionActivity activity = (IDVisionActivity)context;
         this.identityViewModel = activity.getIdentityViewModel();
         // The disposables container is the activity's own object, shared with the activity rather
         // than created by the fragment.
         this.disposables = activity.disposables;
      }

      // Checked separately, so a BaseActivity host that is not an IDVisionActivity still supplies
      // userDataModel while the other two fields stay unset.
      if(context instanceof BaseActivity) {
         this.userDataModel = ((BaseActivity)context).getUserDataModel();
      }

   }

   // Looks up a view by id once and caches it until the view is destroyed.
   public View findCachedView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      View view = cached;
      if(cached == null) {
         View root = this.getView();
         if(root == null) {
            // When no view exists yet or it is gone, nothing is cached and null is returned.
            return null;
         }

         view = root.findViewById(id);
         // A null result from findViewById is stored too, but a stored null reads as a miss, so
         // the next call searches again.
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   protected void populateView(View rootView, Bundle savedInstanceState) {
      // This override of BaseFragment's populateView only hands the root view on to the subclass.
      this.initViews(rootView);
   }

   protected abstract void initViews(View view);

   public abstract void dispatchResult(BaseIdVisionFragment.Callback callback);

   public boolean canGoBack() {
      // Allows back navigation by default; subclasses can override this to block it.
      return true;
   }

   public abstract IdVisionState getResultState();

   public abstract String getButtonText();

   public void clearViewCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing here stops views from a destroyed hierarchy from being returned after the
      // fragment's view is recreated.
      this.clearViewCache();
   }

   public interface Callback {
      void onSuccess(Pair<? extends IdVisionState, ? extends Response> result);

      void onFail(Throwable error, ExamStatus details);

      public static final class CallbackDefaults {
         // Calls onFail with null for each argument whose bit is set in mask.
         public static void onFail$default(BaseIdVisionFragment.Callback callback, Throwable error, ExamStatus details, int mask, Object superMarker) {
            if(superMarker != null) {
               // A non-null marker signals a super call, and this path rejects it.
               throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFail");
            } else {
               if((mask & 1) != 0) {
                  error = null;
               }

               if((mask & 2) != 0) {
                  details = null;
               }

               callback.onFail(error, details);
            }
         }
      }
   }
}
