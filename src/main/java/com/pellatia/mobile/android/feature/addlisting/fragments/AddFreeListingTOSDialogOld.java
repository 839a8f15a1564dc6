/*
 * Shows terms-of-service text with tappable links, built by TosTextUtils, inside the
 * OldBaseDialogFragment frame that takes its layout and toolbar title from this class. The text is
 * set once in onContentInflated and again in every onStart, so each start rebuilds it from the
 * current context. Agreeing runs the host's checkLastNameThenSubmit before the dialog closes.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.legacy.OldBaseDialogFragment;
import com.pellatia.mobile.android.utils.TosTextUtils;
import com.pellatia.mobile.android.utils.analytics.AnalyticsEvent;
import com.pellatia.mobile.android.utils.analytics.AnalyticsTracker;

import java.lang.ref.WeakReference;

import unnamed.ListingSubmitListener;

/**
 * Terms-of-service dialog. The host must implement ListingSubmitListener, which is held weakly; tapping agree
 * notifies it and then dismisses the dialog.
 */
public class AddFreeListingTOSDialogOld extends OldBaseDialogFragment {

    public static final String TAG = "AddFreeListingTOSDialogOld";

    private WeakReference<ListingSubmitListener> listener;
    private TextView tosText;

    public static AddFreeListingTOSDialogOld newInstance() {
        AddFreeListingTOSDialogOld fragment = new AddFreeListingTOSDialogOld();

        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_aal_tos;
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.lbl_terms_of_service);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = new WeakReference<>((ListingSubmitListener) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ListingSubmitListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the TOS event in onCreate, so it fires again if the fragment is created again.
        AnalyticsTracker.trackEvent(AnalyticsEvent.AddListing_TOS, getContext());
    }

    @Override
    protected void onContentInflated(View parentView, Bundle savedInstanceState) {
        final TextView agreeBtns = parentView.findViewById(R.id.aal_tos_agree);
        this.tosText = parentView.findViewById(R.id.aal_tos_text);
        tosText.setText(TosTextUtils.getTosText(getContext()));
        // LinkMovementMethod makes the link spans in the text respond to taps.
        tosText.setMovementMethod(LinkMovementMethod.getInstance());

        agreeBtns.setOnClickListener(v -> {
            // The host is called before dismiss, so its work starts while the dialog is still
            // showing.
            listener.get().checkLastNameThenSubmit();
            getDialog().dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers a start before onContentInflated has set tosText.
        if (tosText != null) {
            tosText.setText(TosTextUtils.getTosText(getContext()));
            tosText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
