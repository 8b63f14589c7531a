/*
 * Hilt entry point in the fragment component, used to inject ClaimMoneyPacketUnsealedFragment's
 * members.
 */
package my.com.dorrevia.funding.moneypacket.receive.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ClaimMoneyPacketUnsealedFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ClaimMoneyPacketUnsealedFragmentEntryPoint {
  /**
   * The fragment component is cast to this interface, and calling this runs the fragment's field
   * injection.
   */
  void injectClaimMoneyPacketUnsealedFragmentMembers(ClaimMoneyPacketUnsealedFragment claimMoneyPacketUnsealedFragment);
}
