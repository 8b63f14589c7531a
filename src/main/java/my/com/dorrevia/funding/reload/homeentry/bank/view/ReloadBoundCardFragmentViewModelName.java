/*
 * Holds the view model's fully qualified class name as a string. @IdentifierNameString lets code
 * shrinkers rewrite it if the class is renamed.
 */
package my.com.dorrevia.funding.reload.homeentry.bank.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ReloadBoundCardFragmentViewModelName {
    public static String className = "my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadBoundCardFragmentViewModel";
}
