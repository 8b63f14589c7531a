package my.com.dorrevia.home.fragment.crossbord.forex;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class FxCalculatorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds FxCalculatorViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.home.fragment.crossbord.forex.FxCalculatorViewModel";
}
