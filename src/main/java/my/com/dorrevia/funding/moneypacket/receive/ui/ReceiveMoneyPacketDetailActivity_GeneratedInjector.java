/*
 * Entry point that the activity's component exposes; Hilt_ReceiveMoneyPacketDetailActivity.inject
 * casts the component to it to inject the activity's fields.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = ReceiveMoneyPacketDetailActivity.class
)
public interface ReceiveMoneyPacketDetailActivity_GeneratedInjector {
    void injectIntoReceiveMoneyPacketDetailActivity(ReceiveMoneyPacketDetailActivity activity);
}
