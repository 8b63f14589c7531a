/*
 * Entry point in the activity component. The base activity casts its component to this type to
 * inject the activity's members.
 */
package my.com.dorrevia.near_me.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn({ActivityComponent.class})
@OriginatingElement(
    topLevelClass = NearMeActivity.class
)
@GeneratedEntryPoint
public interface NearMeActivityInjector {
  void injectNearMeActivity(NearMeActivity nearMeActivity);
}
