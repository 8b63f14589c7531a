/*
 * Hilt installs this injector in the fragment component; the dialog's generated base casts its
 * component to it in inject() and passes itself so its fields get filled.
 */
package my.com.dorrevia.near_me.ui.voucher_redeem;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = VoucherRedeemViewOutletBottomDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface VoucherRedeemViewOutletBottomDialogEntryPoint {
  void injectVoucherRedeemViewOutletBottomDialog(VoucherRedeemViewOutletBottomDialog voucherRedeemViewOutletBottomDialog);
}
