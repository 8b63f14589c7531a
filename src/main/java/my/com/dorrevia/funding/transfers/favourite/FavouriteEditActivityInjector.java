/*
 * Declares the activity-component entry point that Hilt_P2PListActivity.inject casts its component
 * to, so P2PListActivity's members get injected.
 */
package my.com.dorrevia.funding.transfers.favourite;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = P2PListActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface FavouriteEditActivityInjector {
  void injectIntoP2PListActivity(P2PListActivity activity);
}
