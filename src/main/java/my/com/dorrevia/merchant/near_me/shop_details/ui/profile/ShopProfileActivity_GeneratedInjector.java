/*
 * Entry point that Hilt installs in the activity component; its one method fills
 * ShopProfileActivity's injected fields.
 */
package my.com.dorrevia.merchant.near_me.shop_details.ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@OriginatingElement(
    topLevelClass = ShopProfileActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface ShopProfileActivity_GeneratedInjector {
    // Called once, from Hilt_ShopProfileActivity.inject().
    void injectIntoShopProfileActivity(ShopProfileActivity activity);
}
