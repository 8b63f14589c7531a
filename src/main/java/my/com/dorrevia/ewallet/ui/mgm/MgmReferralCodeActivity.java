package my.com.dorrevia.ewallet.ui.mgm;

/**
 * The referral-code page, which opens MgmWebviewActivity with the page it wants shown. Its screen
 * is in no file of the tree; this holds the page type MgmWebviewActivity reads.
 */
public final class MgmReferralCodeActivity {

    /** Opens the how-to-invite picture; any other name opens the terms and conditions. */
    public static final String TYPE_HOW_TO_INVITE = "HOW_TO_INVITE";

    private MgmReferralCodeActivity() {
    }
}
