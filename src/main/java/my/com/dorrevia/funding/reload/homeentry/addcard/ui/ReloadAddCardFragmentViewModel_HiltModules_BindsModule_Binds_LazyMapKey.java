package my.com.dorrevia.funding.reload.homeentry.addcard.ui;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class ReloadAddCardFragmentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds ReloadAddCardFragmentViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.reload.homeentry.addcard.ui.ReloadAddCardFragmentViewModel";
}
