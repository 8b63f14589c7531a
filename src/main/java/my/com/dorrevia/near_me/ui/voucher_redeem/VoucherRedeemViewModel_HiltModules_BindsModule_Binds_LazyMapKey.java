package my.com.dorrevia.near_me.ui.voucher_redeem;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class VoucherRedeemViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds VoucherRedeemViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.near_me.ui.voucher_redeem.VoucherRedeemViewModel";
}
