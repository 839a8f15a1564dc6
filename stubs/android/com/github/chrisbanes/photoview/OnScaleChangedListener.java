// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, published on JitPack only, which these machines cannot
// reach): only the members the app uses.
package com.github.chrisbanes.photoview;

/** Told each time the zoom of a PhotoView changes, by the factor of that change, about the focus point. */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
