package my.com.dorrevia.merchant.near_me.discover.ui;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds DiscoverViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.merchant.near_me.discover.ui.DiscoverViewModel";
}
