/*
 * Holds RfidTagLinkViewModel's qualified name in a public static string; it is the same text as
 * the class-name holder's value.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class RfidTagLinkViewModelQualifiedNameHolder {
    public static String viewModelQualifiedName = "my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkViewModel";
}
