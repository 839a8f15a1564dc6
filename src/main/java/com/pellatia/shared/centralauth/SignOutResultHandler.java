/*
 * Success consumer for the registration chain in OAuthManagementActivity.submitSignUp; it ignores
 * the SignOutResult.
 */
package com.pellatia.shared.centralauth;

import io.reactivex.functions.Consumer;
import unnamed.SignOutResult;

final class SignOutResultHandler<T> implements Consumer<SignOutResult> {
  public static final SignOutResultHandler INSTANCE = new SignOutResultHandler();

  @Override
  public final void accept(SignOutResult result) {
  }

  SignOutResultHandler() {
  }
}
