package my.com.dorrevia.merchant.near_me.shop_details.ui.profile;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ShopProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ShopProfileViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModel";
}
