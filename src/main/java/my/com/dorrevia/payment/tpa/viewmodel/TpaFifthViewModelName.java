package my.com.dorrevia.payment.tpa.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class TpaFifthViewModelName {
    /**
     * Must equal TpaPPuSuccessViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.payment.tpa.viewmodel.TpaPPuSuccessViewModel";
}
