/*
 * Entry point in ActivityComponent whose injectActivity is what Hilt_MmpHuntListActivity.inject()
 * calls to fill MmpHuntListActivity's injected members.
 */
package my.com.dorrevia.funding.merchant.moneypacket.hunt.ui.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = MmpHuntListActivity.class)
@GeneratedEntryPoint
public interface MmpHuntListActivityComponent {
  void injectActivity(MmpHuntListActivity mmpHuntListActivity);
}
