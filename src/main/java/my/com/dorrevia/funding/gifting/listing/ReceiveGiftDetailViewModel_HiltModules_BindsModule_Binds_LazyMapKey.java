package my.com.dorrevia.funding.gifting.listing;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ReceiveGiftDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ReceiveGiftDetailViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.gifting.listing.ReceiveGiftDetailViewModel";
}
