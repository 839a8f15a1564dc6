// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), which these machines lack:
// only the members the app uses.
package com.google.android.gms.maps.model;

/**
 * Collects a tile overlay's provider and display settings, which the TileOverlay constructor
 * copies. Unlike the SDK class, this one is not Parcelable.
 */
public final class TileOverlayOptions {
    private TileProvider tileProvider;
    private boolean visible = true;
    private boolean fadeIn = true;
    private float zIndex;
    private float transparency;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
        return this;
    }

    public TileOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public TileOverlayOptions fadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
        return this;
    }

    public TileOverlayOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public TileOverlayOptions transparency(float transparency) {
        if (transparency < 0f || transparency > 1f) {
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        }
        this.transparency = transparency;
        return this;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean getFadeIn() {
        return fadeIn;
    }

    public float getZIndex() {
        return zIndex;
    }

    public float getTransparency() {
        return transparency;
    }
}
