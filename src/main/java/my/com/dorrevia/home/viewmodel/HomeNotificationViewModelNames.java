/*
 * Holds the notification ViewModel's fully qualified class name as a Dagger identifier string.
 */
package my.com.dorrevia.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class HomeNotificationViewModelNames {
  public static String homeNotificationViewModelName = "my.com.dorrevia.home.viewmodel.HomeNotificationViewModel";
}
