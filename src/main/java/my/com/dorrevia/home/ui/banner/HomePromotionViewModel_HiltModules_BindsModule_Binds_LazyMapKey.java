package my.com.dorrevia.home.ui.banner;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class HomePromotionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds HomePromotionViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.home.ui.banner.HomePromotionViewModel";
}
