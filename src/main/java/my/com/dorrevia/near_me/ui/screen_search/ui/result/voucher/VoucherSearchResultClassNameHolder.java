/*
 * Repeats the voucher view model class name held by VoucherSearchResultClassName.
 */
package my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

/**
 * Marks the field as a class name that a shrinker may rename together with the class.
 */
@DaggerGenerated
@IdentifierNameString
@SuppressWarnings({
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class VoucherSearchResultClassNameHolder {
  public static String className = "my.com.dorrevia.near_me.ui.screen_search.ui.result.voucher.VoucherSearchResultViewModel";
}
