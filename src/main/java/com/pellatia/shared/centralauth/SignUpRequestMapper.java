/*
 * Turns a sign-up response into the UserRequest that OAuthManagementActivity.submitSignUp
 * registers, combining the caller's request with the returned user id and token.
 */
package com.pellatia.shared.centralauth;

import com.pellatia.shared.centralauth.models.SignUpRequest;
import com.pellatia.shared.centralauth.models.SignUpResponse;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import unnamed.UserRequest;

final class SignUpRequestMapper implements Function {
  final SignUpRequest request;

  @Override
  public Object apply(Object response) {
    return this.apply((SignUpResponse)response);
  }

  public final UserRequest apply(SignUpResponse response) {
    Intrinsics.checkParameterIsNotNull(response, "it");
    // Both null arguments stay unset. submitSignUp treats a request with neither a user id nor an
    // account id as an existing user.
    UserRequest userRequest = new UserRequest(this.request.getGivenName(), this.request.getFamilyName(), null, null, response.getUserId(), response.getToken());
    userRequest.setEmail(this.request.getEmail());
    userRequest.setAal(this.request.getAal());
    return userRequest;
  }

  SignUpRequestMapper(SignUpRequest request) {
    this.request = request;
  }
}
