/*
 * Keeps the voucher view model's class name as the string used for its map key.
 */
package my.com.dorrevia.near_me.ui.myvoucher;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MyVoucherViewModelKeyName {
  public static String className = "my.com.dorrevia.near_me.ui.myvoucher.MyVoucherViewModel";
}
