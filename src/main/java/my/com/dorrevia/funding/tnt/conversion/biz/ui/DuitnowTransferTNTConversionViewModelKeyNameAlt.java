/*
 * Holds the same DuitnowTransferTNTConversionViewModel class name string as the KeyName class, and
 * is likewise marked as an identifier name.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class DuitnowTransferTNTConversionViewModelKeyNameAlt {
    public static String CLASS_NAME = "my.com.dorrevia.funding.tnt.conversion.biz.ui.DuitnowTransferTNTConversionViewModel";
}
