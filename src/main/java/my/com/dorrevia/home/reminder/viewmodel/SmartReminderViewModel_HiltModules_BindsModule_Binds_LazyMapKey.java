package my.com.dorrevia.home.reminder.viewmodel;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class SmartReminderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds SmartReminderViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.home.reminder.viewmodel.SmartReminderViewModel";
}
