/*
 * Holds the same SmartReminderViewModel class name string, marked as a class identifier, under a
 * second class name.
 */
package my.com.dorrevia.home.reminder.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class SmartReminderViewModelClassNameCopy {
  public static String className = "my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel";
}
