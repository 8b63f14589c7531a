/*
 * Holds NearMeLandingViewModel's fully qualified class name as a string constant marked for
 * Dagger's class-name handling.
 */
package my.com.dorrevia.merchant.near_me.main.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class NearMeLandingViewModelClassName {
  public static String className = "my.com.dorrevia.merchant.near_me.main.ui.NearMeLandingViewModel";
}
