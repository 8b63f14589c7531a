package my.com.dorrevia.home.ui.banner;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class BannerViewModelName {
    /**
     * Must equal HomePromotionViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.home.ui.banner.HomePromotionViewModel";
}
