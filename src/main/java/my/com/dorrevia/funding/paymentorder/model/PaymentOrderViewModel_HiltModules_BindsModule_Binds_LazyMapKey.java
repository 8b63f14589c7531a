package my.com.dorrevia.funding.paymentorder.model;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class PaymentOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds PaymentOrderViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModel";
}
