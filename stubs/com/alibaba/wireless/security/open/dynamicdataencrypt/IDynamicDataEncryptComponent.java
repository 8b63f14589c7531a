// Stand-in for the SecurityGuard SDK interface (not in the tree): encrypts values with a key kept on the device.
package com.alibaba.wireless.security.open.dynamicdataencrypt;

import com.alibaba.wireless.security.open.SecException;

public interface IDynamicDataEncryptComponent {
    String dynamicEncryptDDp(String value) throws SecException;

    String dynamicDecryptDDp(String value) throws SecException;
}
