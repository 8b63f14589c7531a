/*
 * Declares the activity-component entry point that Hilt calls to inject the fields of a
 * UserPasskeyLinkActivity instance.
 */
package my.com.dorrevia.user.view.passkey;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = UserPasskeyLinkActivity.class
)
public interface UserPasskeyLinkActivityEntryPoint {
  void injectUserPasskeyLinkActivity(UserPasskeyLinkActivity userPasskeyLinkActivity);
}
