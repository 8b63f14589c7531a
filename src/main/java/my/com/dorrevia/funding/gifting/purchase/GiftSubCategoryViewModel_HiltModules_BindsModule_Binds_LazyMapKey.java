package my.com.dorrevia.funding.gifting.purchase;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class GiftSubCategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds GiftSubCategoryViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModel";
}
