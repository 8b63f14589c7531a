/*
 * Holds DiscoverViewModel's fully qualified class name, the string used to look this view model
 * up.
 */
package my.com.dorrevia.merchant.near_me.discover.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DiscoverViewModelLookupName {
  public static String className = "my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModel";
}
