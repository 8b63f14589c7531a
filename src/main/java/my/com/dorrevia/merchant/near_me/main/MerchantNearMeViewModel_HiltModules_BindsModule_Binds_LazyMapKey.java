package my.com.dorrevia.merchant.near_me.main;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class MerchantNearMeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds MerchantNearMeViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.merchant.near_me.main.MerchantNearMeViewModel";
}
