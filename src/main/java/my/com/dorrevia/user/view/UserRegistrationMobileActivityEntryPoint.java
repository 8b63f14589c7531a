package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * The entry point the component uses to fill UserRegistrationMobileActivity's injected fields
 * before use.
 */
@GeneratedEntryPoint
@InstallIn(a_2.class)
@OriginatingElement(
    topLevelClass = UserRegistrationMobileActivity.class
)
public interface UserRegistrationMobileActivityEntryPoint {
  void injectUserRegistrationMobileActivity(
      UserRegistrationMobileActivity userRegistrationMobileActivity);
}
