/*
 * Holds the MmpPreClaimViewModel class name for the lazy class key; @IdentifierNameString keeps it
 * matched after renaming.
 */
package my.com.dorrevia.payment.mmp.claim.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class MmpPreClaimViewModelLazyKeyString {
    public static String className = "my.com.dorrevia.payment.mmp.claim.viewmodel.MmpPreClaimViewModel";
}
