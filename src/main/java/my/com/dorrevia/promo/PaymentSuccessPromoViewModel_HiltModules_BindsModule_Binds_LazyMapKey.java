package my.com.dorrevia.promo;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class PaymentSuccessPromoViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds PaymentSuccessPromoViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.promo.PaymentSuccessPromoViewModel";
}
