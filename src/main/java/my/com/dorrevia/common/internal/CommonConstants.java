package my.com.dorrevia.common.internal;

/** Error codes the legacy callers hand to their callbacks. */
public final class CommonConstants {

    /** A response that lacks the fields the request asked for. */
    public static final String REQUEST_PARAMS_ERROR = "REQUEST_PARAMS_ERROR";

    /** What CommonActivityDialog shows when it is opened with no purpose: the request-failed text (R.string.mpaas_error), which it shows as a time-out. */
    public static final String DEFAULT_PURPOSE = "Request failed, please try again later.";

    private CommonConstants() {
    }
}
