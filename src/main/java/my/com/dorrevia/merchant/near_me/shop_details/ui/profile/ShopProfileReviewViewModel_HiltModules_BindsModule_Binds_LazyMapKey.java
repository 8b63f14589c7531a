package my.com.dorrevia.merchant.near_me.shop_details.ui.profile;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ShopProfileReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ShopProfileReviewViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileReviewViewModel";
}
