/*
 * Adapts the platform checked-change callback to the single Listener interface below. Each call is
 * tagged with the source id fixed at construction, so one listener can serve many views and tell
 * them apart.
 */
package com.pellatia.mobile.android.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    /**
     * The implementation should call the callback.
     */
    @Override
    public void onCheckedChanged(android.widget.CompoundButton viewParam, boolean valueParam) {
        mListener._internalCallbackOnCheckedChanged(mSourceId , viewParam, valueParam);
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton viewParam, boolean valueParam);
    }
}
