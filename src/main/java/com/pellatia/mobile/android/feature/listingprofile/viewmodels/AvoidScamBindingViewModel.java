/*
 * Binds the avoid-scam card and forwards its two button actions, reporting and opening a vendor
 * link, to the ScamPresenter given at construction; each call is skipped when the presenter is
 * null.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class AvoidScamBindingViewModel extends BindingViewModel{

    private final ScamPresenter scamPresenter;

    public AvoidScamBindingViewModel(@NonNull ScamPresenter scamPresenter) {
        this.scamPresenter =  scamPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_listing_profile_avaoid_scam;
    }

    @Override
    public void onBind(ViewDataBinding viewDataBinding) {
        viewDataBinding.setVariable(145, this);
    }

    public void reportButtonClicked(View view){
        if(null != scamPresenter){
            scamPresenter.reportButtonClicked();
        }

    }

    public void onAvoidScamSelected(View view, String vendorUrl) {
        if(null != scamPresenter){
            scamPresenter.avoidScamSelected(vendorUrl);
        }
    }

    /**
     * Callbacks supplied by whoever builds the card; avoidScamSelected receives the vendor link
     * passed from the view.
     */
    public interface ScamPresenter{
        void reportButtonClicked();
        void avoidScamSelected(String link);
    }
}
