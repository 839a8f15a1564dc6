/*
 * Binds a schools link row whose text view forwards clicks to the listener given at construction,
 * through the single-method callback interface declared here.
 */
package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import com.pellatia.mobile.android.R;
import com.pellatia.mobile.android.databinding.GreatSchoolsLinkRowBinding;
import com.pellatia.shared.viewmodel.BindingViewModel;

public class GreatSchoolsLinkViewModel extends BindingViewModel<GreatSchoolsLinkRowBinding> {

    private onGreatSchoolsClickListener mListener;

    @Override
    public int getLayoutId() {
        return R.layout.great_schools_link_row;
    }

    @Override
    public void onBind(GreatSchoolsLinkRowBinding dataBinding) {
        // A fresh click listener is set on every bind, replacing the previous one.
        dataBinding.textLink.setOnClickListener(view -> mListener.onLinkClicked());
    }

    public GreatSchoolsLinkViewModel(onGreatSchoolsClickListener listener){
        mListener = listener;
    }

    public interface onGreatSchoolsClickListener{
        void onLinkClicked();
    }
}
