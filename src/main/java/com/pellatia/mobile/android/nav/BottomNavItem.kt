/*
 * Holds the string and drawable resource IDs for one bottom bar item's label and icons.
 */
package com.pellatia.mobile.android.nav

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class BottomNavItem(
    @StringRes val nameRes: Int,
    @DrawableRes val unselectedIcon: Int,
    @DrawableRes val selectedIcon: Int
)
