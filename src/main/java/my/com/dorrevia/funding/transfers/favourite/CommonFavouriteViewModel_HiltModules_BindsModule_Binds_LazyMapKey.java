package my.com.dorrevia.funding.transfers.favourite;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class CommonFavouriteViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds CommonFavouriteViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.transfers.favourite.CommonFavouriteViewModel";
}
