/*
 * Holds the same AblReload3dsVerifyViewModel class name string as
 * AblReload3dsVerifyViewModelKeyName, and is likewise marked as an identifier name string.
 */
package my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AblReload3dsVerifyViewModelKeyNameAlt {
    public static String CLASS_NAME = "my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.AblReload3dsVerifyViewModel";
}
