package my.com.dorrevia.search.ui.viewall.voucher;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ViewAllVoucherViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ViewAllVoucherViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.search.ui.viewall.voucher.ViewAllVoucherViewModel";
}
