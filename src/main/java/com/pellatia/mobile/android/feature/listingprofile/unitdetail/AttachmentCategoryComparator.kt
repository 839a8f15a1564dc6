/*
 * Sorts attachment categories by their position in the enum's entries, so earlier-declared
 * categories come first.
 */
package com.pellatia.mobile.android.feature.listingprofile.unitdetail

import com.pellatia.shared.models.listing.AttachmentCategory

/**
 * Comparator for [AttachmentCategory] based on enum declaration order.
 */
class AttachmentCategoryComparator<T> : Comparator<AttachmentCategory> {
  /**
   * Both indices are always found, since every category is in entries.
   */
  override fun compare(first: AttachmentCategory, second: AttachmentCategory): Int =
    compareValues(
      AttachmentCategory.entries.toList().indexOf(first),
      AttachmentCategory.entries.toList().indexOf(second)
    )
}
