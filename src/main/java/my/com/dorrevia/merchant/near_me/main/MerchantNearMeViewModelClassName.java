/*
 * Holds MerchantNearMeViewModel's fully qualified class name as a string constant marked for
 * Dagger's class-name handling.
 */
package my.com.dorrevia.merchant.near_me.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MerchantNearMeViewModelClassName {
  public static String className = "my.com.dorrevia.merchant.near_me.main.MerchantNearMeViewModel";
}
