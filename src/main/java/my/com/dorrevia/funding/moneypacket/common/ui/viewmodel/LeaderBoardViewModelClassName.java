package my.com.dorrevia.funding.moneypacket.common.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

// Fully qualified view model name used as a lazy class key.
@DaggerGenerated
@IdentifierNameString
public final class LeaderBoardViewModelClassName {
    public static String className = "my.com.dorrevia.funding.moneypacket.common.ui.viewmodel.MoneyPacketLeaderBoardViewModel";
}
