package my.com.dorrevia.common.aliservice.googleads.viewmodel;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class GoogleAdsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds GoogleAdsViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.common.aliservice.googleads.viewmodel.GoogleAdsViewModel";
}
