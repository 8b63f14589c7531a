package my.com.dorrevia.common.internal;

/** Error codes the legacy callers hand to their callbacks. */
public final class CommonConstants {

    /** A response that lacks the fields the request asked for. */
    public static final String REQUEST_PARAMS_ERROR = "REQUEST_PARAMS_ERROR";

    private CommonConstants() {
    }
}
