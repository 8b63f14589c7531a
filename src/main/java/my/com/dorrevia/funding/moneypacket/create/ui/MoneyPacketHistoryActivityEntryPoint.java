/*
 * Entry point in ActivityComponent that Hilt_MoneyPacketHistoryActivity casts its component to,
 * and whose inject fills MoneyPacketHistoryActivity's injected members.
 */
package my.com.dorrevia.funding.moneypacket.create.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MoneyPacketHistoryActivity.class)
@GeneratedEntryPoint
public interface MoneyPacketHistoryActivityEntryPoint {

    void inject(MoneyPacketHistoryActivity instance);
}
