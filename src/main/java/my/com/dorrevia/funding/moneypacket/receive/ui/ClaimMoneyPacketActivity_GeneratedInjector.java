/*
 * Entry-point interface installed in the activity component. Hilt_ClaimMoneyPacketActivity.inject
 * casts its component here and passes itself to the single method.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
        topLevelClass = ClaimMoneyPacketActivity.class
)
public interface ClaimMoneyPacketActivity_GeneratedInjector {
    void injectIntoClaimMoneyPacketActivity(ClaimMoneyPacketActivity activity);
}
