/*
 * Backs the report-issue row: it attaches itself to the binding and forwards clicks on the report
 * button to the most recently set listener.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class ReportIssueViewModel extends BindingViewModel {

    private View.OnClickListener mClickListener;

    public ReportIssueViewModel() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_report_issue;
    }

    @Override
    public void onBind(ViewDataBinding vdb) {
        vdb.setVariable(145, this);
    }

    public void reportButtonClicked(View view) {
        // Reads the listener into a local once, so the null check and the call use the same value;
        // with no listener set, the click is ignored.
        View.OnClickListener listener = mClickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }
}
