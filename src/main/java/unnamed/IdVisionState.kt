package unnamed

import androidx.annotation.StringRes
import com.pellatia.shared.R
import com.pellatia.shared.centralauth.idvision.ui.BaseIdVisionFragment
import com.pellatia.shared.centralauth.idvision.ui.ConfirmIdentificationFragment
import com.pellatia.shared.centralauth.idvision.ui.ErrorFragment
import com.pellatia.shared.centralauth.idvision.ui.FailedFragment
import com.pellatia.shared.centralauth.idvision.ui.SuccessFragment
import com.pellatia.shared.centralauth.idvision.ui.VerifyIdentityFragment

/**
 * The pages of the identity check (IDVisionActivity), in the order they follow each other
 * (position), each with its fragment, the fragment's tag and the page title. Complete, Failed and
 * Error end the check.
 */
enum class IdVisionState(val tag: String, val fragment: Class<out BaseIdVisionFragment>, @StringRes val title: Int) {
    VerifyIdentity("VerifyIdentityFragment", VerifyIdentityFragment::class.java, R.string.id_vision_title_verify),
    ConfirmIdentification("ConfirmIdentificationFragment", ConfirmIdentificationFragment::class.java, R.string.id_vision_title_confirm),
    Success("SuccessFragment", SuccessFragment::class.java, R.string.id_vision_title_success),
    Complete("SuccessFragment", SuccessFragment::class.java, R.string.id_vision_title_success),
    Failed("FailedFragment", FailedFragment::class.java, R.string.id_vision_title_failed),
    Error("ErrorFragment", ErrorFragment::class.java, R.string.id_vision_title_error);

    companion object {
        fun fromPosition(position: Int): IdVisionState = values()[position]

        fun positionOf(state: IdVisionState): Int = state.ordinal
    }
}
