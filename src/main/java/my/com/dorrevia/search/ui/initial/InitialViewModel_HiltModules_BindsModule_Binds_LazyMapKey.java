package my.com.dorrevia.search.ui.initial;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class InitialViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds InitialViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.search.ui.initial.InitialViewModel";
}
