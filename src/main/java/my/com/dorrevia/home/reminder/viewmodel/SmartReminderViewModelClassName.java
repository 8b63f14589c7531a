/*
 * Holds the fully qualified class name of SmartReminderViewModel as a string constant that tools
 * treat as a class identifier.
 */
package my.com.dorrevia.home.reminder.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SmartReminderViewModelClassName {
  public static String className = "my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel";
}
