package my.com.dorrevia.near_me.ui.voucher;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class VoucherDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds VoucherDetailViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.near_me.ui.voucher.VoucherDetailViewModel";
}
