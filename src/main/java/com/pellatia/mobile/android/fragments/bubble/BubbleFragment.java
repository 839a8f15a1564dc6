/*
 * A fragment that shows a bubble layout with three tappable views and forwards taps to a Callback.
 * The text button and the image button both call onAction, and the close button calls onClose. The
 * callback must be set with withCallback before any tap, because getCallback throws when it is
 * unset. It also caches findViewById results by id for the current view, and clears the cache when
 * the view is destroyed.
 */
package com.pellatia.mobile.android.fragments.bubble;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pellatia.mobile.android.R;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BubbleFragment extends Fragment {
    private Callback callback;
    @SuppressWarnings("WeakerAccess")
    public static final String TAG = BubbleFragment.class.getSimpleName();

    public static final BubbleFragment.Companion Companion = new BubbleFragment.Companion(null);

    /**
     * Every tap goes through here, and a missing callback throws Kotlin's
     * UninitializedPropertyAccessException.
     */
    public static final Callback getCallback(BubbleFragment fragment) {
        Callback callback = fragment.callback;
        if (callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("callback");
        }
        return callback;
    }

    public static final void setCallback(BubbleFragment fragment, Callback callback) {
        fragment.callback = callback;
    }

    /**
     * This returns the fragment so it can be chained after construction. The callback is not saved
     * in arguments, so a fragment the system recreates has none until it is set again.
     */
    public final BubbleFragment withCallback(Callback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        BubbleFragment.setCallback(this, callback);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The layout is inflated only when a container is given. With a null container, throwNpe
        // raises a NullPointerException, so the fragment must be added into a container view.
        View rootView = container != null ? LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_bubble,
                container, false) : null;
        if (rootView == null) {
            Intrinsics.throwNpe();
        }

        this.bindClickListeners(rootView);

        return rootView;
    }

    /**
     * The listener dispatches on the tapped view's id, and ids not listed are ignored.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            int id = it.getId();
            switch(id) {
                case R.id.btn_text:
                    BubbleFragment.getCallback(BubbleFragment.this).onAction();
                    break;
                case R.id.x_btn:
                    BubbleFragment.getCallback(BubbleFragment.this).onClose();
                    break;
                // The image button triggers the same action as the text button.
                case R.id.id_btn_brad:
                    BubbleFragment.getCallback(BubbleFragment.this).onAction();
                    break;
            }
        }
    };

    private final void bindClickListeners(View rootView) {
        RelativeLayout xButton = (RelativeLayout)rootView.findViewById(R.id.x_btn);
        xButton.setOnClickListener(this.clickListener);
        ImageView imageButton = (ImageView)rootView.findViewById(R.id.id_btn_brad);
        imageButton.setOnClickListener(this.clickListener);
        LinearLayout textViewButton = (LinearLayout)rootView.findViewById(R.id.btn_text);
        textViewButton.setOnClickListener(this.clickListener);

    }

    private HashMap _$_findViewCache;

    /**
     * Results are stored by id, including null ones, which are looked up again next time. Before
     * the view exists, it returns null and caches nothing.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            View view1 = this.getView();
            if (view1 != null) {
                view = view1.findViewById(i);
                this._$_findViewCache.put(i, view);
            } else {
                view = null;
            }
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops views from the destroyed hierarchy being returned once a new
        // view is created.
        this._$_clearFindViewByIdCache();
    }

    public interface Callback {
        void onClose();
        void onAction();
    }

    /**
     * Companion has no members. Its marker constructor exists only to create the static Companion
     * field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
