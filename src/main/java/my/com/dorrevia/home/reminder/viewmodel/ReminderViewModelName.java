package my.com.dorrevia.home.reminder.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ReminderViewModelName {
    /**
     * Must equal SmartReminderViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel";
}
