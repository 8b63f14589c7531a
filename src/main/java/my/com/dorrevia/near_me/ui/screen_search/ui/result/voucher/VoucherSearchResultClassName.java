/*
 * Stores the voucher search result view model's qualified class name as a string.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class VoucherSearchResultClassName {
  // Non-final, so reads see the runtime value rather than an inlined constant.
  public static String className = "my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultViewModel";
}
