package com.pellatia.mobile.android.ui;

/**
 * Base contract of the listing profile's view interfaces: a presenter only updates a view that is
 * still active.
 */
public interface BaseView {
    boolean isActive();
}
