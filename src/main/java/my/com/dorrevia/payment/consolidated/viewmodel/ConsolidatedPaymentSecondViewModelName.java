package my.com.dorrevia.payment.consolidated.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ConsolidatedPaymentSecondViewModelName {
    /**
     * Must equal HomeConsolidateBottomSheetViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.payment.consolidated.viewmodel.HomeConsolidateBottomSheetViewModel";
}
