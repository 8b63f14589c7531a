package my.com.dorrevia.funding.reload.softpin.view;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ReloadPinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ReloadPinViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.reload.softpin.view.ReloadPinViewModel";
}
