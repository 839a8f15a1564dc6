/*
 * Shows the closing page of the identity flow. Its button uses the OK label, and dispatchResult
 * reports Complete with no response, which IDVisionActivity treats as an end state and finishes
 * with RESULT_OK. Views are looked up on demand and cached by id until the fragment's view is
 * destroyed.
 */
package com.pellatia.shared.centralauth.idvision.ui;

import android.view.View;

import com.pellatia.shared.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.IdVisionState;
import kotlin.Pair;

public final class SuccessFragment extends BaseIdVisionFragment {
    @Override
    public String getButtonText() {
        String text = this.getContext().getString(R.string.id_vision_button_ok);
        // Throws if the lookup yields null, so callers always get a non-null label.
        if (text == null) {
            Intrinsics.throwNpe();
        }

        return text;
    }

    @Override
    public IdVisionState getResultState() {
        return IdVisionState.Success;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_success;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    public void dispatchResult(BaseIdVisionFragment.Callback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Reports Complete, not this page's own Success result state, and Complete is a state on
        // which the host activity ends the flow.
        callback.onSuccess(new Pair(IdVisionState.Complete, null));
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View)viewCache.get(id);
        if (view == null) {
            View fragmentView = getView();
            // With no view yet, null is returned and nothing is cached, so a call made after the
            // view exists looks the id up again.
            if (fragmentView == null) {
                return null;
            }

            view = fragmentView.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache when the view is destroyed drops the old views, so a recreated view
        // is looked up afresh.
        super.onDestroyView();
        clearViewCache();
    }

    private HashMap viewCache;
    private static final String TAG;
    public static final SuccessFragment.Companion COMPANION = new SuccessFragment.Companion((DefaultConstructorMarker) null);

    public static final String getFragmentTag() {
        return SuccessFragment.TAG;
    }

    static {
        // The tag is the fixed class name. The simple-name lookup below is only null-checked and
        // its value is not stored.
        TAG = "SuccessFragment";
        Intrinsics.checkExpressionValueIsNotNull(SuccessFragment.class.getSimpleName(), "SuccessFragment::class.java.simpleName");
    }

    public static final class Companion {
        public final String getTag() {
            return SuccessFragment.getFragmentTag();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
