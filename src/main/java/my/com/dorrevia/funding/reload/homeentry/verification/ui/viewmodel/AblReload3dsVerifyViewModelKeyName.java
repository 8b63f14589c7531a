/*
 * Holds the fully qualified name of AblReload3dsVerifyViewModel as a string constant, marked so
 * Dagger treats it as a class identifier.
 */
package my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class AblReload3dsVerifyViewModelKeyName {
    public static String CLASS_NAME = "my.com.dorrevia.funding.reload.homeentry.verification.ui.viewmodel.AblReload3dsVerifyViewModel";
}
