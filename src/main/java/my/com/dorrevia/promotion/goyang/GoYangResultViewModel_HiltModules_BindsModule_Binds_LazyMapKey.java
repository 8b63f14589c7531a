package my.com.dorrevia.promotion.goyang;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class GoYangResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds GoYangResultViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.promotion.goyang.GoYangResultViewModel";
}
