package my.com.dorrevia.search.ui.viewall.suggested;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ViewAllSuggestedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ViewAllSuggestedViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.search.ui.viewall.suggested.ViewAllSuggestedViewModel";
}
