package com.pellatia.renteronlineleasing.fragments.onlineleasing

/**
 * What a step of the older online-leasing pager (LeasingMasterFragment) may ask of its host: which
 * button bar shows, moving between steps, and whether the step is complete enough to go on, which
 * shows or hides Next.
 */
interface LeasingMasterView {
    fun showGetStarted()
    fun showPrevNext()
    fun showNextButton()
    fun hideNextButton()
    fun showPrevButton()
    fun hidePrevButton()
    fun goNext()
    fun goPrevious()
    fun setNextEnabled(enabled: Boolean)

    fun setComplete() = showNextButton()

    fun setIncomplete() = hideNextButton()
}
