/*
 * Keeps ReloadListActivityViewModel's qualified name as a string that shrinkers can rewrite when
 * the class is renamed.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ReloadListActivityViewModelKeyName {
    public static String className = "my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivityViewModel";
}
