package my.com.dorrevia.promo;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class PromoViewModelName {
    /**
     * Must equal PaymentSuccessPromoViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.promo.PaymentSuccessPromoViewModel";
}
