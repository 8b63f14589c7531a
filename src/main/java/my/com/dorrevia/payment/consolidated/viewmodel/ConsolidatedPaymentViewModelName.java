package my.com.dorrevia.payment.consolidated.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ConsolidatedPaymentViewModelName {
    /**
     * Must equal ConsolidateBlueTapViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.payment.consolidated.viewmodel.ConsolidateBlueTapViewModel";
}
