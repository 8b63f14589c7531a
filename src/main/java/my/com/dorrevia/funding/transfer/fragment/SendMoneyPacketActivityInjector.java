/*
 * Entry point in the activity component; Hilt_SendMoneyPacketActivity casts its component to this
 * type and calls inject once on context availability.
 */
package my.com.dorrevia.funding.transfer.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SendMoneyPacketActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface SendMoneyPacketActivityInjector {
  void inject(SendMoneyPacketActivity sendMoneyPacketActivity);
}
