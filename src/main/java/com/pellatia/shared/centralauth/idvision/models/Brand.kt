package com.pellatia.shared.centralauth.idvision.models

/**
 * The app an identity exam is asked from (the exam's client source).
 */
enum class Brand(val id: Int) {
    AndroidApartments(1)
}
