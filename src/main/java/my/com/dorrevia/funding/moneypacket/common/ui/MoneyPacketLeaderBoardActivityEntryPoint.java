/*
 * Entry point installed in ActivityComponent; Hilt_MoneyPacketLeaderBoardActivity casts its
 * component to this type and calls inject to fill MoneyPacketLeaderBoardActivity's members.
 */
package my.com.dorrevia.funding.moneypacket.common.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = MoneyPacketLeaderBoardActivity.class)
@GeneratedEntryPoint
public interface MoneyPacketLeaderBoardActivityEntryPoint {

    void inject(MoneyPacketLeaderBoardActivity instance);
}
