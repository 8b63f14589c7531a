/*
 * String form of ReloadListActivityViewModel's qualified name, marked so shrinkers can keep it in
 * step with renames.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ReloadListActivityViewModelQualifiedName {
    public static String className = "my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivityViewModel";
}
