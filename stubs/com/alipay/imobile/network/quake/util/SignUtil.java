// Stand-in for the Quake RPC SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake.util;

/** Holds the signature type the app configures (id and digest name, e.g. 11 / "sha256"). */
public final class SignUtil {

    private SignUtil() {
    }

    public static class SignType {
        private final int type;
        private final String algorithm;

        public SignType(int type, String algorithm) {
            this.type = type;
            this.algorithm = algorithm;
        }

        public int getType() {
            return type;
        }

        public String getAlgorithm() {
            return algorithm;
        }
    }
}
