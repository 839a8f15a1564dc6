/*
 * Pairs a disk file with a size value; both properties are mutable.
 */
package com.pellatia.repository.includes

import java.io.File

data class CacheInfo(
    var diskFile: File,
    var diskSize: Long
)
