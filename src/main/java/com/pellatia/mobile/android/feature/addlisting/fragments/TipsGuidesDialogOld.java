/*
 * Dialog fragment that shows the tips and guides text. getContentLayoutId and getToolbarTitle
 * supply the layout and title to OldBaseDialogFragment, and onContentInflated receives the
 * inflated content view and renders the tips HTML string resource into its text view.
 * Html.fromHtml is used so the markup appears as styled text instead of raw tags.
 */
package com.pellatia.mobile.android.feature.addlisting.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.fragments.legacy.OldBaseDialogFragment;

public class TipsGuidesDialogOld extends OldBaseDialogFragment {
    public static final String TAG = TipsGuidesDialogOld.class.getSimpleName();

    TextView tipsTextView;

    public TipsGuidesDialogOld() {
    }

    /**
     * Takes no arguments; the dialog's content comes entirely from resources.
     */
    public static TipsGuidesDialogOld newInstance() {
        TipsGuidesDialogOld tipsDialog = new TipsGuidesDialogOld();
        return tipsDialog;
    }

    @Override
    protected void onContentInflated(View contentView, Bundle savedInstanceState) {
        tipsTextView = (TextView) contentView.findViewById(R.id.textview_tips_html);
        tipsTextView.setText(Html.fromHtml(getString(R.string.txt_tips_guide_html)));
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.lbl_tips_guides);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_tips_guides;
    }

}
