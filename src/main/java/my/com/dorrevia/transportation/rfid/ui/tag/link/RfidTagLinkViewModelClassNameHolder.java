/*
 * Exposes RfidTagLinkViewModel's fully qualified class name as a public, non-final static string.
 */
package my.com.dorrevia.transportation.rfid.ui.tag.link;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@IdentifierNameString
@DaggerGenerated
public final class RfidTagLinkViewModelClassNameHolder {
    public static String viewModelClassName = "my.com.dorrevia.transportation.rfid.ui.tag.link.RfidTagLinkViewModel";
}
