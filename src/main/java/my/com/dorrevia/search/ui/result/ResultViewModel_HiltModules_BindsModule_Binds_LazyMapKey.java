package my.com.dorrevia.search.ui.result;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ResultViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.search.ui.result.ResultViewModel";
}
