package com.pellatia.onlineleasing.utils.fileprovider

import androidx.core.content.FileProvider

/**
 * FileProvider with specific name for app
 * */
class ApartmentsFileProvider : FileProvider()
