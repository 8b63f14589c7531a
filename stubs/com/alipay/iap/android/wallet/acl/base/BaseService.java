// Stand-in for com.alipay.iap.android.wallet.acl.base.BaseService (A+ wallet ACL SDK, can't be
// had): the base of the service interfaces a wallet registers with WalletServiceManager.
package com.alipay.iap.android.wallet.acl.base;

public interface BaseService {
    class NoServiceMetaInfoException extends Exception {
        public NoServiceMetaInfoException(String message) {
            super(message);
        }
    }

    class ServiceRegisterException extends Exception {
        public ServiceRegisterException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
