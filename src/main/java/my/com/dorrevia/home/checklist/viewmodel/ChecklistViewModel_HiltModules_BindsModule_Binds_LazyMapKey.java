package my.com.dorrevia.home.checklist.viewmodel;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ChecklistViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ChecklistViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.home.checklist.viewmodel.ChecklistViewModel";
}
