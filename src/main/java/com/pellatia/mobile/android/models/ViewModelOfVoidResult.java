/*
 * Empty model type carrying no fields or behaviour.
 */
package com.pellatia.mobile.android.models;

public class ViewModelOfVoidResult {
}
