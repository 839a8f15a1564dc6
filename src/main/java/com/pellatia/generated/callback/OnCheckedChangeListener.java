/*
 * Adapts CompoundButton.OnCheckedChangeListener to a single Listener interface and passes each
 * callback on with a fixed sourceId. This lets one receiver serve several buttons and tell them
 * apart.
 */
package com.pellatia.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Arguments pass through unchanged; a null listener throws NullPointerException on the
        // first check change.
        this.mListener._internalCallbackOnCheckedChanged(
            this.mSourceId , callbackArg_0, callbackArg_1);
    }
}
