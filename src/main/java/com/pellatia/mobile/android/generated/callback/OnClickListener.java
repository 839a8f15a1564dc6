/*
 * Forwards view clicks to a Listener together with the source id given at construction, so one
 * listener object can handle several views and tell them apart by that id.
 */
package com.pellatia.mobile.android.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    /**
     * The implementation should call the callback.
     */
    @Override
    public void onClick(android.view.View viewParam) {
        mListener._internalCallbackOnClick(mSourceId , viewParam);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View viewParam);
    }
}
