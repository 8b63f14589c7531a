package my.com.dorrevia.payment.mmp.claim.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MmpClaimThirdViewModelName {
    /**
     * Must equal MmpPreClaimViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimViewModel";
}
