package my.com.dorrevia.ewallet.ui.tpa.bean;

/**
 * The succeeded payment that the TPA and GN query callbacks (tpa/callback) hand to their screens.
 * Those callbacks only pass it on; its fields are in no file of the tree.
 */
public class TpaPaymentSucceedBean {
}
