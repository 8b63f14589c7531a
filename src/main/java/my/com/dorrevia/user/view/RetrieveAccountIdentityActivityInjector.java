/*
 * Exposes one inject method on the activity component, which sets the injected members of a
 * RetrieveAccountIdentityActivity from bindings visible in that component.
 */
package my.com.dorrevia.user.view;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = RetrieveAccountIdentityActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RetrieveAccountIdentityActivityInjector {
  void inject(RetrieveAccountIdentityActivity retrieveAccountIdentityActivity);
}
