package unnamed;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;

import com.pellatia.mobile.android.R;
import com.pellatia.shared.viewmodel.BindingViewModel;

/**
 * Empty room at the end of a list (so its last card can scroll clear of floating buttons), as
 * tall as the given dimension.
 */
public class ExtraSpaceItem extends BindingViewModel<UnitExtraSpaceBinding> {
    @DimenRes
    private final int heightRes;

    public ExtraSpaceItem(@DimenRes int heightRes) {
        this.heightRes = heightRes;
    }

    @Override
    public void onBind(UnitExtraSpaceBinding binding) {
        ViewGroup.LayoutParams params = binding.extraSpace.getLayoutParams();
        params.height = binding.extraSpace.getResources().getDimensionPixelSize(heightRes);
        binding.extraSpace.setLayoutParams(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.unit_extra_space;
    }
}
