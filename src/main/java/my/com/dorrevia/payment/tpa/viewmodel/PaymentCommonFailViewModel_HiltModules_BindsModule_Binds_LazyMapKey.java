package my.com.dorrevia.payment.tpa.viewmodel;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class PaymentCommonFailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds PaymentCommonFailViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.payment.tpa.viewmodel.PaymentCommonFailViewModel";
}
