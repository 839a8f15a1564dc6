/*
 * Marker type for response models that only requires them to be Parcelable.
 */
package com.pellatia.shared.centralauth.models;

import android.os.Parcelable;

public interface Response extends Parcelable {

}
