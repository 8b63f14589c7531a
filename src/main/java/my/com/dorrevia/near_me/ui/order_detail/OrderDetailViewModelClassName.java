/*
 * Keeps the order detail view model's fully qualified class name as an identifier string.
 */
package my.com.dorrevia.near_me.ui.order_detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class OrderDetailViewModelClassName {
  public static String className = "my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModel";
}
