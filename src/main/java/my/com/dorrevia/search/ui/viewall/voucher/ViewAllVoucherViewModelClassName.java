/*
 * Keeps the fully qualified ViewAllVoucherViewModel class name in a mutable static string field,
 * marked with Dagger's identifier-name annotation.
 */
package my.com.dorrevia.search.ui.viewall.voucher;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ViewAllVoucherViewModelClassName {
  public static String viewModelClassName = "my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModel";
}
