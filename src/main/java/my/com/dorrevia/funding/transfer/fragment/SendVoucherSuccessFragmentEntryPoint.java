/*
 * Entry point in the fragment component; Hilt_SendVoucherSuccessFragment casts its component to
 * this interface and calls inject once while attaching.
 */
package my.com.dorrevia.funding.transfer.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SendVoucherSuccessFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SendVoucherSuccessFragmentEntryPoint {
  void inject(SendVoucherSuccessFragment sendVoucherSuccessFragment);
}
