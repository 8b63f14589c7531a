/*
 * Entry point on the fragment component. Hilt_VoucherDetailViewOutletBottomDialog.inject() casts
 * generatedComponent() to this type and calls its method once, on first attach.
 */
package my.com.dorrevia.near_me.ui.voucher;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VoucherDetailViewOutletBottomDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VoucherDetailViewOutletBottomDialogEntryPoint {
  void injectVoucherDetailViewOutletBottomDialog(VoucherDetailViewOutletBottomDialog voucherDetailViewOutletBottomDialog);
}
