/*
 * Renders a scrolling catalogue of text styles so each one can be checked by eye. A single lazy
 * column holds one row per style, and each row writes the style's own name in that style. Most
 * rows build their Text inline from a property of MaterialTheme.typography. A few rows delegate to
 * small LazyItemScope helpers that do the same or add a fixed gap. Rows appear in the order the
 * item calls are written, and TypographyPreviewSurface hosts the list for the preview tool.
 */
package com.pellatia.sharedcompose.ui.theme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Takes no parameters and keeps no state; every style is read from MaterialTheme at the call site,
 * so whatever theme surrounds the call decides how the rows look.
 */
@Composable
internal fun TypographyPreviewList() {
    // The 16.dp padding insets the whole list from its container, and spacedBy(8.dp) adds gaps
    // only between neighbouring rows, not before the first or after the last, so rows A, B, C get
    // exactly two 8.dp gaps.
    LazyColumn(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each item block is one row with no key, so rows are identified by position and inserting
        // a call shifts every later index; LazyColumn composes only rows near the viewport, so
        // styles far down are built only when scrolled to.
        item {
            // The label repeats the property name so a row can be matched to its style by reading
            // it; when adding a style keep both in step, because nothing checks that they agree.
            Text(text = "Header H2XL", style = MaterialTheme.typography.headerH2XL)
        }
        item {
            Text(text = "Header H2XL Bold", style = MaterialTheme.typography.headerH2XLBold)
        }
        item {
            Text(text = "Header H6Bold", style = MaterialTheme.typography.headerH6Bold)
        }
        item {
            Text(text = "Header H6", style = MaterialTheme.typography.headerH6)
        }
        item {
            Text(text = "iOSDesktopTextSmRegular", style = MaterialTheme.typography.iOSDesktopTextSmRegular)
        }
        item {
            Text(text = "iOSDesktopTextSmSemibold", style = MaterialTheme.typography.iOSDesktopTextSmSemibold)
        }
        // These rows call LazyItemScope extension helpers instead of inline Text; being scope
        // extensions they can only be called inside an item block like this one, and each supplies
        // its own fixed label.
        item {
            TypographyBodyLargeItem()
        }
        item {
            TypographyBodyLargeBoldItem()
        }
        item {
            TypographyBodySmallItem()
        }
        item {
            Text(text = "iOSMobileTitleLr", style = MaterialTheme.typography.iOSMobileTitleLr)
        }
        item {
            Text(text = "iOSMobileTitleLrMedium", style = MaterialTheme.typography.iOSMobileTitleLrMedium)
        }
        item {
            Text(text = "iOSMobileTitle1", style = MaterialTheme.typography.iOSMobileTitle1)
        }
        item {
            Text(text = "iOSMobileTitle1Regular", style = MaterialTheme.typography.iOSMobileTitle1Regular)
        }
        item {
            Text(text = "iOSMobileTitle3", style = MaterialTheme.typography.iOSMobileTitle3)
        }
        item {
            Text(text = "iOSMobileTitle3Regular", style = MaterialTheme.typography.iOSMobileTitle3Regular)
        }
        item {
            Text(text = "iOSMobileBodyRegular", style = MaterialTheme.typography.iOSMobileBodyRegular)
        }
        item {
            Text(text = "iOSMobileBodyMedium", style = MaterialTheme.typography.iOSMobileBodyMedium)
        }
        item {
            Text(text = "iOSMobileHeadlineRegular", style = MaterialTheme.typography.iOSMobileHeadlineRegular)
        }
        item {
            Text(text = "iOSMobileHeadlineMedium", style = MaterialTheme.typography.iOSMobileHeadlineMedium)
        }
        item {
            Text(text = "iOSMobileHeadlineSemibold", style = MaterialTheme.typography.iOSMobileHeadlineSemibold)
        }
        item {
            Text(text = "iOSMobileSubhead", style = MaterialTheme.typography.iOSMobileSubhead)
        }
        item {
            Text(text = "iOSMobileSubheadMedium", style = MaterialTheme.typography.iOSMobileSubheadMedium)
        }
        item {
            Text(text = "iOSMobileBody", style = MaterialTheme.typography.iOSMobileBody)
        }
        item {
            Text(text = "iOSMobileBodyBold", style = MaterialTheme.typography.iOSMobileBodyBold)
        }
        item {
            Text(text = "iOSMobileBodySemiBold", style = MaterialTheme.typography.iOSMobileBodySemiBold)
        }
        item {
            Text(text = "iOSMobileBodySemiBoldItalic", style = MaterialTheme.typography.iOSMobileBodySemiBoldItalic)
        }
        item {
            Text(text = "iOSMobileBodyMediumBold", style = MaterialTheme.typography.iOSMobileBodyMediumBold)
        }
        item {
            Text(text = "iOSMobileSubheadSemiBold", style = MaterialTheme.typography.iOSMobileSubheadSemiBold)
        }
        item {
            Text(text = "iOSMobileSubheadMDBold", style = MaterialTheme.typography.iOSMobileSubheadMDBold)
        }
        item {
            Text(text = "iOSMobileSubheadLGBold", style = MaterialTheme.typography.iOSMobileSubheadLGBold)
        }
        item {
            Text(text = "iOSMobileTitle1SemiBold", style = MaterialTheme.typography.iOSMobileTitle1SemiBold)
        }
        item {
            Text(text = "iOSMobileTitle2SemiBold", style = MaterialTheme.typography.iOSMobileTitle2SemiBold)
        }
        item {
            Text(text = "iOSMobileTitle2Strikethrough", style = MaterialTheme.typography.iOSMobileTitle2Strikethrough)
        }
        item {
            Text(text = "iOSMobileBoldHeadSemiBold", style = MaterialTheme.typography.iOSMobileBoldHeadSemiBold)
        }
        item {
            Text(text = "iOSMobileTitle1SemiBoldItalic", style = MaterialTheme.typography.iOSMobileTitle1SemiBoldItalic)
        }
        // The numbers in these desktop bold names are part of the property names only; nothing
        // sorts by them, so a new size must be placed by hand where it should appear.
        item {
            Text(text = "iOSDesktopBold100", style = MaterialTheme.typography.iOSDesktopBold100)
        }
        item {
            Text(text = "iOSDesktopBold100Hero", style = MaterialTheme.typography.iOSDesktopBold100Hero)
        }
        item {
            Text(text = "iOSDesktopBold200", style = MaterialTheme.typography.iOSDesktopBold200)
        }
        item {
            Text(text = "iOSDesktopBold250", style = MaterialTheme.typography.iOSDesktopBold250)
        }
        item {
            Text(text = "iOSDesktopBold300", style = MaterialTheme.typography.iOSDesktopBold300)
        }
        item {
            Text(text = "iOSDesktopBold400", style = MaterialTheme.typography.iOSDesktopBold400)
        }
        item {
            Text(text = "iOSDesktopBold450", style = MaterialTheme.typography.iOSDesktopBold450)
        }
        item {
            Text(text = "iOSDesktopBold500", style = MaterialTheme.typography.iOSDesktopBold500)
        }
        item {
            Text(text = "iOSDesktopBodyRegular", style = MaterialTheme.typography.iOSDesktopBodyRegular)
        }
        item {
            Text(text = "iOSDesktopBodyRegularHero", style = MaterialTheme.typography.iOSDesktopBodyRegularHero)
        }
        item {
            Text(text = "iOSDesktopBodyRegularXLHero", style = MaterialTheme.typography.iOSDesktopBodyRegularXLHero)
        }
        item {
            Text(text = "iOSDesktopBodyRegularUppercaseHero", style = MaterialTheme.typography.iOSDesktopBodyRegularUppercaseHero)
        }
        item {
            Text(text = "iOSDesktopBodyLargeRegular", style = MaterialTheme.typography.iOSDesktopBodyLargeRegular)
        }
        item {
            Text(text = "iOSDesktopTitleRegular", style = MaterialTheme.typography.iOSDesktopTitleRegular)
        }
        item {
            Text(text = "iOSDesktopBodyBoldHeadSemibold", style = MaterialTheme.typography.iOSDesktopBodyBoldHeadSemibold)
        }
        item {
            Text(text = "iOSDesktopBodyBoldHeadSemiboldUppercase", style = MaterialTheme.typography.iOSDesktopBodyBoldHeadSemiboldUppercase)
        }
        item {
            Text(text = "iOSDesktopBodyDescriptionRegular", style = MaterialTheme.typography.iOSDesktopBodyDescriptionRegular)
        }
        item {
            Text(text = "iOSDesktopBodyDescriptionSemiBold", style = MaterialTheme.typography.iOSDesktopBodyDescriptionSemiBold)
        }
        item {
            Text(text = "iOSDesktopBodyRegularHeadSemiboldHero", style = MaterialTheme.typography.iOSDesktopBodyRegularHeadSemiboldHero)
        }
        item {
            Text(text = "iOSDesktopBodyRegularHeadSemiboldXLHero", style = MaterialTheme.typography.iOSDesktopBodyRegularHeadSemiboldXLHero)
        }
        item {
            Text(text = "iOSDesktopBodyDescriptionHeadSemiboldHero", style = MaterialTheme.typography.iOSDesktopBodyDescriptionHeadSemiboldHero)
        }
        item {
            Text(text = "iOSDesktopBodyDescriptionHeadSemiboldXLHero", style = MaterialTheme.typography.iOSDesktopBodyDescriptionHeadSemiboldXLHero)
        }
        // A style appears here only if it has an item of its own, so a typography property added
        // without a matching row never shows in this preview.
        item {
            Text(text = "iOSDesktopTitleFeatured", style = MaterialTheme.typography.iOSDesktopTitleFeatured)
        }
        item {
            Text(text = "iOSDesktopBodyRegularHeadSemiboldFeatured", style = MaterialTheme.typography.iOSDesktopBodyRegularHeadSemiboldFeatured)
        }
        item {
            Text(text = "iOSDesktopBodyRegularUpperCaseFeatured", style = MaterialTheme.typography.iOSDesktopBodyRegularUpperCaseFeatured)
        }
        item {
            Text(text = "iOSDesktopBodyDescriptionSemiBoldFeatured", style = MaterialTheme.typography.iOSDesktopBodyDescriptionSemiBoldFeatured)
        }
        // These labels are long and Text wraps by default, so on a narrow preview a row can span
        // several lines and grow taller than its neighbours, while the 8.dp spacing between rows
        // stays the same.
        item {
            Text(text = "iOSDesktopBodyRegularHeadSemiboldUppercaseFeatureARs", style = MaterialTheme.typography.iOSDesktopBodyRegularHeadSemiboldUppercaseFeatureARs)
        }
        item {
            Text(text = "iOSDesktopBodyRegularHeadSemiboldFeaturedARsMobile", style = MaterialTheme.typography.iOSDesktopBodyRegularHeadSemiboldFeaturedARsMobile)
        }
        item {
            Text(text = "iOSDesktopBodyRegularHeadSemiboldFeaturedHero", style = MaterialTheme.typography.iOSDesktopBodyRegularHeadSemiboldFeaturedHero)
        }
        // The last three rows come from helpers: Header H5, then a blank spacer, then a row
        // labelled Mobile Body drawn in the standard h6 style.
        item {
            TypographyHeaderH5Item()
        }
        // The spacer's 16.dp height still gets the 8.dp spacing on both sides, so the gap between
        // the Header H5 and Mobile Body text is 8 + 16 + 8 = 32.dp rather than 8.dp.
        item {
            TypographySpacerItem()
        }
        // Final row; spacedBy adds no gap after it, so the list ends at the 16.dp padding.
        item {
            TypographyMobileBodyItem()
        }
    }
}
