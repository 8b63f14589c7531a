package my.com.dorrevia.funding.reload.homeentry.bank.view;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ReloadListActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ReloadListActivityViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.reload.homeentry.bank.view.ReloadListActivityViewModel";
}
