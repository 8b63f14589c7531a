/*
 * Qualified name of ReloadSuccessViewModel kept as a string, annotated so shrinkers update it
 * along with the class.
 */
package my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ReloadSuccessViewModelQualifiedName {
    public static String className = "my.com.dorrevia.funding.reload.homeentry.result.ui.viewmodel.ReloadSuccessViewModel";
}
