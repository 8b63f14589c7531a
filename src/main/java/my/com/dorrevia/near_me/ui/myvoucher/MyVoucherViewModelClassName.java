/*
 * Keeps the voucher view model's fully qualified class name as an identifier string.
 */
package my.com.dorrevia.near_me.ui.myvoucher;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MyVoucherViewModelClassName {
  public static String className = "my.com.dorrevia.near_me.ui.myvoucher.MyVoucherViewModel";
}
