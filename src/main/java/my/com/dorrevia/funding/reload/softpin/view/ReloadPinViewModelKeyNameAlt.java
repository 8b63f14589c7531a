/*
 * Holds the same ReloadPinViewModel class name string as ReloadPinViewModelKeyName, and is also
 * marked as an identifier name.
 */
package my.com.dorrevia.funding.reload.softpin.view;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ReloadPinViewModelKeyNameAlt {
    public static String CLASS_NAME = "my.com.dorrevia.funding.reload.softpin.view.ReloadPinViewModel";
}
