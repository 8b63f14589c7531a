/*
 * Keeps the order detail view model's class name as the string used for its map key.
 */
package my.com.dorrevia.near_me.ui.order_detail;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class OrderDetailViewModelKeyName {
  public static String className = "my.com.dorrevia.near_me.ui.order_detail.OrderDetailViewModel";
}
