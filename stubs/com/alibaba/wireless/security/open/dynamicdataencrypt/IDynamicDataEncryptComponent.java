// Stand-in for the SecurityGuard SDK interface (not in the tree): encryption of values with this device's key.
package com.alibaba.wireless.security.open.dynamicdataencrypt;

import com.alibaba.wireless.security.open.SecException;

/** Encrypts a value to text that only this installation can decrypt again, and back. */
public interface IDynamicDataEncryptComponent {
    String dynamicEncryptDDp(String value) throws SecException;

    String dynamicDecryptDDp(String value) throws SecException;
}
