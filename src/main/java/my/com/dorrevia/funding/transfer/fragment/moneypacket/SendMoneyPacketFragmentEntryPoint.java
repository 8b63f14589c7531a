/*
 * Entry point in the fragment component; Hilt_SendMoneyPacketFragment casts its component to this
 * interface and calls inject once during attach.
 */
package my.com.dorrevia.funding.transfer.fragment.moneypacket;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SendMoneyPacketFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SendMoneyPacketFragmentEntryPoint {
  void inject(SendMoneyPacketFragment sendMoneyPacketFragment);
}
