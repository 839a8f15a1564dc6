package com.pellatia.mobile.android.feature.listingprofile.viewmodels;

import androidx.annotation.DimenRes;
import androidx.databinding.ViewDataBinding;

import com.pellatia.mobile.android.ApartmentsApp;
import com.pellatia.mobile.android.R;
import com.pellatia.shared.utils.UIUtils;
import com.pellatia.shared.viewmodel.BindingViewModel;

/**
 * ViewModel to provide empty extra space within the listing profile
 */
public class ExtraLayoutSpaceViewModel extends BindingViewModel {

    /**
     * Pixel sizes are resolved once, at construction. The height-only constructor leaves the width
     * at 0.
     */
    private float mWidth;
    private float mHeight;

    /**
     * @param height dimension resource of the desired height of extra space
     */
    public ExtraLayoutSpaceViewModel(@DimenRes int height) {
        mHeight = UIUtils.getPixelSizeFromDimenRes(height, ApartmentsApp.getContext());
    }

    /**
     * @param width dimension resource of the desired width of extra space
     * @param height dimension resource of the desired height of extra space
     */
    public ExtraLayoutSpaceViewModel(@DimenRes int width, @DimenRes int height) {
        mWidth = UIUtils.getPixelSizeFromDimenRes(width, ApartmentsApp.getContext());
        mHeight = UIUtils.getPixelSizeFromDimenRes(height, ApartmentsApp.getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.extra_space;
    }

    @Override
    public void onBind(ViewDataBinding dataBinding) {
        // These are passed as raw variable ids, so they must match the ids generated for the
        // extra_space layout's variables. Both values are pushed on every bind.
        dataBinding.setVariable(44, mHeight);
        dataBinding.setVariable(45, mWidth);
    }
}
