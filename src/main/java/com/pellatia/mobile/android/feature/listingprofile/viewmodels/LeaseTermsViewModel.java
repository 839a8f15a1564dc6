/*
 * Holds lease-terms text and an expanded flag for a collapsible section; each toggle flips the
 * flag, reports the new state with this layout id to the listener, then tells the binding to
 * refresh.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class LeaseTermsViewModel extends BindingViewModel {
    private final String mLeaseTerms;
    private final ExpandingSectionListener mListener;
    private boolean mExpand;

    public LeaseTermsViewModel(String leaseTerms, @NonNull ExpandingSectionListener listener) {
        mListener = listener;
        mLeaseTerms = leaseTerms;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_lease_terms;
    }

    public String getLeaseTerms() {
        return mLeaseTerms;
    }

    @Bindable
    public boolean isExpand() {
        return mExpand;
    }

    @Override
    public void onBind(ViewDataBinding binding) {
        binding.setVariable(145, this);
    }

    /**
     * The listener is called before the binding is notified, and it is called without a null
     * check, so the listener passed to the constructor must not be null.
     */
    public void toggleExpand() {
        mExpand = !mExpand;
        mListener.onSectionExpansionStateChanged(getLayoutId(), isExpand());
        notifyPropertyChanged(42);
    }
}
