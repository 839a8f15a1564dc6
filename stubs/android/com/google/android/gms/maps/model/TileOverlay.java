// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), which these machines lack:
// only the members the app uses.
package com.google.android.gms.maps.model;

import java.util.HashSet;
import java.util.Set;

/**
 * A tile overlay kept by the map. While visible, the map asks its provider for the tiles in view whenever the
 * camera settles; the answers are not drawn.
 */
public final class TileOverlay {
    private final String id;
    private final MapObjectHost host;
    private final TileProvider tileProvider;
    private final Set<String> requested = new HashSet<>();
    private boolean visible;
    private boolean fadeIn;
    private float zIndex;
    private float transparency;

    public TileOverlay(String id, TileOverlayOptions options, MapObjectHost host) {
        this.id = id;
        this.host = host;
        tileProvider = options.getTileProvider();
        visible = options.isVisible();
        fadeIn = options.getFadeIn();
        zIndex = options.getZIndex();
        transparency = options.getTransparency();
    }

    public String getId() {
        return id;
    }

    public void remove() {
        host.removeObject(this);
    }

    public void clearTileCache() {
        synchronized (requested) {
            requested.clear();
        }
        host.objectChanged(this);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        boolean changed = this.visible != visible;
        this.visible = visible;
        if (changed && visible) host.objectChanged(this);
    }

    public boolean getFadeIn() {
        return fadeIn;
    }

    public void setFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    /** Stand-in only: the provider, which the map asks for tiles. */
    public TileProvider getTileProvider() {
        return tileProvider;
    }

    /** Stand-in only: true the first time a tile is asked for since the last clearTileCache(). */
    public boolean markRequested(int x, int y, int zoom) {
        synchronized (requested) {
            return requested.add(zoom + "/" + x + "/" + y);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TileOverlay && ((TileOverlay) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
