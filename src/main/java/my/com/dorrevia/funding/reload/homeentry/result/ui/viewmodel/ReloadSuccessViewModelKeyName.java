/*
 * Carries ReloadSuccessViewModel's qualified name as a string that shrinkers may rewrite when the
 * class is renamed.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ReloadSuccessViewModelKeyName {
    public static String className = "my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadSuccessViewModel";
}
