/*
 * Holds P2PTransferTNTConversionViewModel's fully qualified class name as a string constant,
 * marked as an identifier name for Dagger.
 */
package my.com.dorrevia.funding.tnt.conversion.biz.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class P2PTransferTNTConversionViewModelKeyName {
    public static String CLASS_NAME = "my.com.dorrevia.funding.tnt.conversion.biz.ui.P2PTransferTNTConversionViewModel";
}
