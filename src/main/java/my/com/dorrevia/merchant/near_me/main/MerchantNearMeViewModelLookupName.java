/*
 * Holds MerchantNearMeViewModel's fully qualified class name, the string used to look this view
 * model up.
 */
package my.com.dorrevia.merchant.near_me.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MerchantNearMeViewModelLookupName {
  public static String className = "my.com.dorrevia.merchant.near_me.main.MerchantNearMeViewModel";
}
