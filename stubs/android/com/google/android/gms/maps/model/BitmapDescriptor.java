// Stand-in for Google Play services maps (com.google.android.gms:play-services-maps), which these machines lack:
// only the members the app uses.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A marker image: a bitmap, a drawable resource or the default marker in a hue. Kept as given; nothing is drawn.
 */
public final class BitmapDescriptor {
    static final int DEFAULT_WIDTH_DP = 27;
    static final int DEFAULT_HEIGHT_DP = 43;

    private final Bitmap bitmap;
    private final int resourceId;
    private final String assetName;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, String assetName, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.assetName = assetName;
        this.hue = hue;
    }

    /** The bitmap given to fromBitmap, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The resource given to fromResource, or 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The hue of a default marker, or NaN for an image. */
    public float getHue() {
        return hue;
    }

    /** Width and height in pixels, as the icon would be drawn. */
    public int[] getSize(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (bitmap != null) {
            return new int[] {bitmap.getWidth(), bitmap.getHeight()};
        }
        if (resourceId != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resourceId, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                return new int[] {options.outWidth, options.outHeight};
            }
        }
        return new int[] {Math.round(DEFAULT_WIDTH_DP * density), Math.round(DEFAULT_HEIGHT_DP * density)};
    }

    @Override
    public String toString() {
        if (bitmap != null) return "BitmapDescriptor{bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "}";
        if (resourceId != 0) return "BitmapDescriptor{resource 0x" + Integer.toHexString(resourceId) + "}";
        if (assetName != null) return "BitmapDescriptor{asset " + assetName + "}";
        return "BitmapDescriptor{default marker, hue " + hue + "}";
    }
}
