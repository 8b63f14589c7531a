/*
 * Holds the fully qualified InternationalViewModel class name, marked as an identifier so
 * shrinkers can rewrite it on renaming.
 */
package my.com.dorrevia.funding.reload.homeentry;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class InternationalViewModelNameHolder {
    public static String internationalViewModelClassName = "my.com.dorrevia.funding.reload.homeentry.InternationalViewModel";
}
