/*
 * Success consumer for the sign-in chain in OAuthManagementActivity: every UserData emitted
 * replaces the data held by the shared UserDataController.
 */
package com.pellatia.shared.centralauth;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UserData;
import unnamed.UserDataController;

final class UserDataRefresher<T> implements Consumer<UserData> {
  public static final UserDataRefresher INSTANCE = new UserDataRefresher();

  @Override
  public final void accept(UserData userData) {
    UserDataController controller = UserDataController.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(controller, "UserDataController.getInstance()");
    controller.setUserData(userData);
  }

  UserDataRefresher() {
  }
}
