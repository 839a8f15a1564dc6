package com.pellatia.mobile.android.ui;

/**
 * A screen's presenter: told when its screen comes to the front again.
 */
public interface BasePresenter {
    void onResume();
}
