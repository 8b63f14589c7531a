/*
 * Holds the list-activity ViewModel's fully qualified class name as a Dagger identifier string.
 */
package my.com.dorrevia.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class HomeListActivityViewModelKeys {
  public static String homeListActivityViewModelName = "my.com.dorrevia.home.viewmodel.HomeListActivityViewModel";
}
