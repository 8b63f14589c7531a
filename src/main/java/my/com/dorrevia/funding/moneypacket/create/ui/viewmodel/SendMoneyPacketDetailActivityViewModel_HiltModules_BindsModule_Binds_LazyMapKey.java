package my.com.dorrevia.funding.moneypacket.create.ui.viewmodel;

@dagger.internal.DaggerGenerated
@dagger.internal.IdentifierNameString
public final class SendMoneyPacketDetailActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * Holds SendMoneyPacketDetailActivityViewModel's fully qualified name; keep it in step if the class moves.
     */
    public static String lazyClassKeyName = "my.com.dorrevia.funding.moneypacket.create.ui.viewmodel.SendMoneyPacketDetailActivityViewModel";
}
