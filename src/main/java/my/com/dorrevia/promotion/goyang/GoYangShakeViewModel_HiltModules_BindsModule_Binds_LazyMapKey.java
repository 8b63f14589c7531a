package my.com.dorrevia.promotion.goyang;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class GoYangShakeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds GoYangShakeViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.promotion.goyang.GoYangShakeViewModel";
}
