// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), which these machines lack:
// only the members the app uses.
package com.google.android.gms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.CameraPosition;

/** Options for a new MapView or SupportMapFragment (argument key "MapOptions"). */
public final class GoogleMapOptions implements Parcelable {
    private CameraPosition camera;
    private int mapType = GoogleMap.MAP_TYPE_NORMAL;
    private boolean liteMode;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public GoogleMapOptions mapType(int mapType) {
        this.mapType = mapType;
        return this;
    }

    /**
     * The MapView stub never reads this flag, so lite mode changes nothing here.
     */
    public GoogleMapOptions liteMode(boolean enabled) {
        liteMode = enabled;
        return this;
    }

    public CameraPosition getCamera() {
        return camera;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * Never null in this stub, false when unset, whereas the library returns null for an
     * unspecified liteMode.
     */
    public Boolean getLiteMode() {
        return liteMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(camera, flags);
        dest.writeInt(mapType);
        dest.writeInt(liteMode ? 1 : 0);
    }

    public static final Creator<GoogleMapOptions> CREATOR = new Creator<GoogleMapOptions>() {
        @Override
        public GoogleMapOptions createFromParcel(Parcel in) {
            GoogleMapOptions options = new GoogleMapOptions();
            options.camera = in.readParcelable(CameraPosition.class.getClassLoader());
            options.mapType = in.readInt();
            options.liteMode = in.readInt() != 0;
            return options;
        }

        @Override
        public GoogleMapOptions[] newArray(int size) {
            return new GoogleMapOptions[size];
        }
    };
}
