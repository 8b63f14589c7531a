package my.com.dorrevia.ewallet.api;

/**
 * Debug mocks of the legacy OP services: a service with a mock path is sent to the mock server
 * instead of the gateway (ApiManager.postEncryptedRequest). This build configures no mocks.
 */
public final class MockInterfaceManager {

    private MockInterfaceManager() {
    }

    /** The mock path of the service, or "" when it goes to the gateway. */
    public static String getMockPath(String serviceName) {
        return "";
    }
}
