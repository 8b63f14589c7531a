/*
 * Holds DiscoverViewModel's fully qualified class name as a string constant marked for Dagger's
 * class-name handling.
 */
package my.com.dorrevia.merchant.near_me.discover.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DiscoverViewModelClassName {
  public static String className = "my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModel";
}
