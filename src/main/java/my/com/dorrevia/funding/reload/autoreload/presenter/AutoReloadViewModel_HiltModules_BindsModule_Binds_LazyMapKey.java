package my.com.dorrevia.funding.reload.autoreload.presenter;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class AutoReloadViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds AutoReloadViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.reload.autoreload.presenter.AutoReloadViewModel";
}
