package com.pellatia.shared.ui.activities

/**
 * The single-fragment host kept in portrait on phones; the application sets the orientation of
 * this class when it is created.
 */
class SingleFragmentPortraitActivity : SingleFragmentHostActivity()
