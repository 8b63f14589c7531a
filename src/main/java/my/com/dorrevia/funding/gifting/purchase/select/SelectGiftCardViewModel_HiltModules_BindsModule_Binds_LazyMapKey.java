package my.com.dorrevia.funding.gifting.purchase.select;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class SelectGiftCardViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds SelectGiftCardViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardViewModel";
}
