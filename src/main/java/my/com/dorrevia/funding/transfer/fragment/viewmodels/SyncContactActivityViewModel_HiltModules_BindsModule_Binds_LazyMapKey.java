package my.com.dorrevia.funding.transfer.fragment.viewmodels;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class SyncContactActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds SyncContactActivityViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.transfer.fragment.viewmodels.SyncContactActivityViewModel";
}
