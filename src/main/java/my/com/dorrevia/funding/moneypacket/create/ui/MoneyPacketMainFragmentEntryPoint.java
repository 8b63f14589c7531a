/*
 * Entry point in FragmentComponent; Hilt_MoneyPacketMainFragment casts its component to this type
 * and calls inject to fill MoneyPacketMainFragment's members.
 */
package my.com.dorrevia.funding.moneypacket.create.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = MoneyPacketMainFragment.class)
@GeneratedEntryPoint
public interface MoneyPacketMainFragmentEntryPoint {

    void inject(MoneyPacketMainFragment instance);
}
