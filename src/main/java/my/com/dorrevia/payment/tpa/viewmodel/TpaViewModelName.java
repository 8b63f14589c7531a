package my.com.dorrevia.payment.tpa.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class TpaViewModelName {
    /**
     * Must equal DuitNowMerchantViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.payment.tpa.viewmodel.DuitNowMerchantViewModel";
}
