/*
 * Entry point in FragmentComponent; Hilt_SendMoneyPacketDetailFragment casts its component to this
 * type and calls inject to fill SendMoneyPacketDetailFragment's injected members.
 */
package my.com.dorrevia.funding.moneypacket.create.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SendMoneyPacketDetailFragment.class)
@GeneratedEntryPoint
public interface SendMoneyPacketDetailFragmentEntryPoint {

    void inject(SendMoneyPacketDetailFragment instance);
}
