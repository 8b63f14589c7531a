/*
 * Keeps a second mutable static field with the same fully qualified ViewAllVoucherViewModel class
 * name as the non-copy holder.
 */
package my.com.dorrevia.search.ui.viewall.voucher;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ViewAllVoucherViewModelClassNameCopy {
  public static String viewModelClassNameCopy = "my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModel";
}
