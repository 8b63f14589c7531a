package com.evvenor.mobile.otamobilesdk;

/**
 * Wrapper class for SDK resources.
 */
public final class R {
    private R() {
        // no-op
    }

    /** Wrapper class for SDK raw resources. */
    public static final class raw {
        private raw() {
            // no-op
        }

        public static int ca_cert = 2131951618;
    }
}
