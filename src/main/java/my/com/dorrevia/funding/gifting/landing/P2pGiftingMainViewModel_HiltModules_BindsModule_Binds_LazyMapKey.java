package my.com.dorrevia.funding.gifting.landing;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class P2pGiftingMainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds P2pGiftingMainViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.gifting.landing.P2pGiftingMainViewModel";
}
