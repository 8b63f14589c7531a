package my.com.dorrevia.search.ui.viewall.voucher;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ViewAllVoucherViewModelName {
    /**
     * Must equal ViewAllVoucherViewModel's full class name; update it if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModel";
}
