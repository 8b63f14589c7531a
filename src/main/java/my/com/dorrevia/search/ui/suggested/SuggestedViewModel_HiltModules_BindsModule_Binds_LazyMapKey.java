package my.com.dorrevia.search.ui.suggested;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class SuggestedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds SuggestedViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.search.ui.suggested.SuggestedViewModel";
}
