package com.pellatia.mobile.android.models.common;

/**
 * Placeholder interface to use from view classes in place of a specific implementation.
 */
public interface IViewModel {
}
