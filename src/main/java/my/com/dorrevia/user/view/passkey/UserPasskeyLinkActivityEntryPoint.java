package my.com.dorrevia.user.view.passkey;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import n3.a_2;

/**
 * The entry point the component uses to fill UserPasskeyLinkActivity's injected fields.
 */
@GeneratedEntryPoint
@InstallIn(a_2.class)
@OriginatingElement(
    topLevelClass = UserPasskeyLinkActivity.class
)
public interface UserPasskeyLinkActivityEntryPoint {
  void injectUserPasskeyLinkActivity(UserPasskeyLinkActivity userPasskeyLinkActivity);
}
