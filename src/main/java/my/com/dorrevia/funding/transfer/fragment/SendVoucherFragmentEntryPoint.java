/*
 * Entry point in the fragment component; Hilt_SendVoucherFragment casts its component to this
 * interface and calls inject once during attach.
 */
package my.com.dorrevia.funding.transfer.fragment;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SendVoucherFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface SendVoucherFragmentEntryPoint {
  void inject(SendVoucherFragment sendVoucherFragment);
}
