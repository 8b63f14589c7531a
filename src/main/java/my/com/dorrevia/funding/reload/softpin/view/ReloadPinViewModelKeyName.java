/*
 * A string constant holding ReloadPinViewModel's fully qualified class name, marked as an
 * identifier name for Dagger.
 */
package my.com.dorrevia.funding.reload.softpin.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ReloadPinViewModelKeyName {
    public static String CLASS_NAME = "my.com.dorrevia.funding.reload.softpin.view.ReloadPinViewModel";
}
