package my.com.dorrevia.merchant.near_me.shops.ui;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ShopsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ShopsViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.merchant.near_me.shops.ui.ShopsViewModel";
}
