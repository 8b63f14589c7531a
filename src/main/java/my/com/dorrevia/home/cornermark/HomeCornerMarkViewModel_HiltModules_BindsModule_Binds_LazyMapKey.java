package my.com.dorrevia.home.cornermark;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class HomeCornerMarkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds HomeCornerMarkViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.home.cornermark.HomeCornerMarkViewModel";
}
