package my.com.dorrevia.funding.visa.dashboard.fxrates;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class BookmarkCurrencySelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds BookmarkCurrencySelectionViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.visa.dashboard.fxrates.BookmarkCurrencySelectionViewModel";
}
