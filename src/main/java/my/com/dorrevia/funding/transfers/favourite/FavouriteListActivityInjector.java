/*
 * Declares the activity-component entry point that Hilt_DuitNowListActivity.inject casts its
 * component to, so DuitNowListActivity's members are injected once its context exists.
 */
package my.com.dorrevia.funding.transfers.favourite;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DuitNowListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FavouriteListActivityInjector {
  void injectDuitNowListActivity(DuitNowListActivity activity);
}
