package my.com.dorrevia.merchant.near_me.shop_details.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ShopProfileViewModelName {
    /**
     * Must equal ShopProfileViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.merchant.near_me.shop_details.ui.profile.ShopProfileViewModel";
}
