package com.pellatia.shared.fileprovider

import androidx.core.content.FileProvider

/**
 * Provides a file provider for sharing files between apps by providing wrapper Content URIs.
 */
class ApartmentsFileProvider : FileProvider()
