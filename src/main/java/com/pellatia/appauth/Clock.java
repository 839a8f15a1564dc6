/*
 * Declares a single source of the current time in milliseconds.
 */
package com.pellatia.appauth;

interface Clock {

  long getCurrentTimeMillis();
}
