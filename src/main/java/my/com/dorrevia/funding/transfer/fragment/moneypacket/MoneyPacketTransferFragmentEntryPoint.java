/*
 * Hilt entry point in the fragment component with two injection methods, one filling
 * SendMoneyPacketFragment's fields and one CreateFormContainerFragment's; its originating element
 * ties it to SendMoneyPacketFragment.
 */
package my.com.dorrevia.funding.transfer.fragment.moneypacket;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SendMoneyPacketFragment.class)
@GeneratedEntryPoint
public interface MoneyPacketTransferFragmentEntryPoint {
  void injectSendMoneyPacketFragment(SendMoneyPacketFragment fragment);
  void injectCreateFormContainerFragment(CreateFormContainerFragment fragment);
}
