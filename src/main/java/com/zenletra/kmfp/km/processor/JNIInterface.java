/*
 * Bridges a native command processor and the Java key applet. The Java processCmd stores the
 * applet in sApplet, frames the command and hands it to the native processCmd, then splits the
 * reply into status and data. The other static methods act on sApplet under sBizName, turning
 * alias bytes into Base64 strings. They therefore need sApplet to have been set by that processCmd
 * first.
 */
package com.zenletra.kmfp.km.processor;

import android.content.Context;
import android.util.Base64;

import androidx.annotation.Keep;

import com.zenletra.core.env.logger.Logger;
import com.zenletra.core.env.utils.ByteUtils;
import com.zenletra.core.framework.applet.IApplet;
import com.zenletra.core.framework.applet.ResultWrapper;
import com.zenletra.core.protocol.constants.TaResultType;

import java.io.ByteArrayInputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;

@Keep
public class JNIInterface {
    private static final String TAG = "JNIInterface";

    static IApplet sApplet;
    /**
     * Biz name used by every key call; JNIProcessorImpl overwrites it under a lock on
     * JNIInterface.class before each command.
     */
    public static String sBizName = "fp";

    /**
     * Capacity of the buffer built in getAttCertChain; a chain that needs more makes put throw,
     * and null is returned.
     */
    private static final int MAX_ENCODED_CHAIN_LENGTH = 3000;

    static {
        // A load failure is only logged, so the class still initializes, and the native methods
        // throw UnsatisfiedLinkError when first called.
        String simpleName = JNIInterface.class.getSimpleName();
        try {
            Logger.d(simpleName, "loadLibrary");
            System.loadLibrary("ifaaprocessor");
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    public static native boolean init(Context context);

    public static native String getAaid();

    public static native byte[] processCmd(Context context, byte[] input, int version);

    /**
     * Null or empty input gives null; otherwise flag 8 (URL_SAFE) encodes the bytes as the alias
     * string.
     */
    private static String transToString(byte[] byteTemp) {
        try {
            if (byteTemp == null || byteTemp.length == 0) {
                return null;
            }
            String alias = Base64.encodeToString(byteTemp,8);
            String aliasLog = "getAlias:"+alias;
            return alias;
        } catch (Exception e) {
            String errorLog = "exception:"+e.getMessage();
        }
        return null;
    }

    public static boolean isKeyContains(byte[] aliasBytes) {
        Logger.d(TAG, "isKeyContains:" + transToString(aliasBytes));
        return sApplet.isKeyContains(transToString(aliasBytes), sBizName);
    }

    public static boolean deleteKeyPair(byte[] aliasBytes) {
        Logger.d(TAG, "deleteKeyPair:" + transToString(aliasBytes));
        return sApplet.deleteKeyPair(transToString(aliasBytes), sBizName);
    }

    public static byte[] getPublicKey(byte[] aliasBytes) {
        ResultWrapper resultWrapper = sApplet.getPublicKey(transToString(aliasBytes), sBizName);
        if (resultWrapper.success) {
            ECPublicKey key = (ECPublicKey) resultWrapper.value;
            return key.getEncoded();
        } else {
            return null;
        }
    }

    /**
     * Works only when the protocol type is 6; otherwise, or when the applet gives no chain, it
     * returns null. Each certificate except the last is written as a two-byte big-endian length
     * followed by its encoded bytes, so a three-certificate chain yields two entries.
     */
    public static byte[] getAttCertChain(byte[] challenge) {
        String token = transToString(challenge);

        Logger.d(TAG, "getAttCertChain: token:"+ token + ":bizName" + sBizName);

        if (getProtocolType() == 6) {
            ResultWrapper certificateChainResult = sApplet.getCertificateChain(token, sBizName);
            Certificate[] certificates = (Certificate[]) certificateChainResult.value;
            if (certificates != null) {
                try {
                    int bufferLen = MAX_ENCODED_CHAIN_LENGTH;
                    ByteBuffer finalCertChain = ByteBuffer.allocate(bufferLen);
                    // the last certificate of the chain is left out
                    int len = certificates.length - 1;
                    for (int i = 0; i < len; i++) {
                        byte[] cert = certificates[i].getEncoded();
                        finalCertChain.putShort((short) cert.length);
                        finalCertChain.put(cert);
                    }

                    ((Buffer) finalCertChain).flip();
                    byte[] result = new byte[finalCertChain.remaining()];
                    finalCertChain.get(result);

                    if (result.length > bufferLen) {
                        throw new RuntimeException("encoded certificate chain too long");
                    }

                    Logger.d(TAG, "Java 证书长度:" + result.length);

                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static boolean generateKey(byte[] alias, byte[] challenge) {
        return sApplet.generateKeyPair(1, transToString(alias), sBizName,
            challenge);
    }

    /**
     * The bytes passed as signAlgorithm are what the applet signs. Its DER result is reshaped by
     * encodeSignatureDER into a 64-byte r and s pair.
     */
    public static byte[] sign(byte[] signAlgorithm, byte[] digest) {
        byte[] p1363Sign = sApplet.sign(signAlgorithm);
        return encodeSignatureDER(p1363Sign, 64);
    }

    /**
     * Converts a DER ECDSA signature, a SEQUENCE of two INTEGERs, into the fixed-width
     * concatenation of r and s. A length byte of 0x81 adds one extra length byte, so the INTEGERs
     * start at index 3 instead of 2. Leading zero bytes are trimmed, then r and s are each
     * right-aligned in their half. Example: a 33-byte r with a leading zero fills bytes 0 to 31; a
     * 31-byte s lands at 33 to 63, leaving byte 32 zero.
     */
    private static byte[] encodeSignatureDER(byte[] p1363Sig, int keysize) throws IllegalStateException {
        if (p1363Sig.length < 8 || p1363Sig[0] != 48) {
            throw new IllegalStateException("Invalid ECDSA signature format");
        }
        int idx;
        if (p1363Sig[1] > 0) {
            idx = 2;
        } else {
            if (p1363Sig[1] != -127) {
                throw new IllegalStateException("Invalid ECDSA signature format");
            }
            idx = 3;
        }
        int rLength = p1363Sig[idx + 1];
        int rPadLen = rLength;

        while (rPadLen > 0 && p1363Sig[(idx + 2 + rLength) - rPadLen] == 0) {
            --rPadLen;
        }

        int sIdx = idx + 2 + rLength;
        int sLength = p1363Sig[sIdx + 1];
        int sPadLen = sLength;

        while (sPadLen > 0 && p1363Sig[(sIdx + 2 + sLength) - sPadLen] == 0) {
            --sPadLen;
        }

        // Width is the larger of the trimmed r and s lengths or half of keysize; keysize here is
        // the r||s length of a P-256 signature.
        int pLength = Math.max(Math.max(rPadLen, sPadLen), keysize / 2);
        // Checks that the outer length covers exactly the rest of the array and both INTEGERs, and
        // that both tags are 2 (INTEGER).
        if ((p1363Sig[idx - 1] & 255) != p1363Sig.length - idx || (p1363Sig[idx - 1] & 255) != 2 + rLength + 2 + sLength || p1363Sig[idx] != 2 || p1363Sig[sIdx] != 2) {
            throw new IllegalStateException("Invalid ECDSA signature format");
        }
        byte[] rs = new byte[2 * pLength];
        System.arraycopy(p1363Sig, sIdx - rPadLen, rs, pLength - rPadLen, rPadLen);
        System.arraycopy(p1363Sig, sIdx + 2 + sLength - sPadLen, rs, rs.length - sPadLen, sPadLen);
        return rs;
    }

    /**
     * Parses the bytes as an X.509 certificate and cuts the modulus text out of the public key's
     * toString, from just after "modulus" to the last comma. A parse failure, or key text without
     * "modulus", gives an empty string.
     */
    public static String signatureToPublicKey(byte[] signature) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream bais = new ByteArrayInputStream(signature);
            X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);
            PublicKey publicKey = cert.getPublicKey();
            String pubKey = publicKey.toString();
            int begin = pubKey.indexOf("modulus");
            int end = pubKey.lastIndexOf(",");
            if (begin != -1) {
                String pub = pubKey.substring(begin + 8, end).trim();
                return pub;
            }


        } catch (Exception e) {
            return "";
        }
        return "";
    }

    public static int getProtocolType(){
        return sApplet.getProtocolType();
    }

    /**
     * Returns null when the helper could not build an id; otherwise returns the UUID string
     * encoded in the platform default charset.
     */
    public static byte[] getDeviceID() {
        String uuid = sApplet.getDeviceUuid();
        if (uuid == null) {
            return null;
        }
        Logger.d(TAG, uuid);
        return uuid.getBytes();
    }

    public static TaResultType processCmd(Context context, IApplet applet, int command,
                                                   byte[] data, int version) {
        sApplet = applet;
        if (data == null) {
            data = new byte[]{};
        }
        // Framing is 4 bytes of command, 4 bytes of data length, then the data. For example,
        // command 5 with 10 data bytes makes an 18-byte buffer. Null data becomes an empty array,
        // so the length field is 0.
        byte[] finalBytes = new byte[data.length + 8];
        System.arraycopy(ByteUtils.toBytes(command), 0, finalBytes, 0, 4);
        System.arraycopy(ByteUtils.toBytes(data.length), 0, finalBytes, 4, 4);
        System.arraycopy(data, 0, finalBytes, 8, data.length);

        TaResultType resultType;
        byte[] result = JNIInterface.processCmd(context, finalBytes, version);

        // A null reply, or one shorter than the 8-byte header, maps to the fixed status 0x7A000001
        // with no data. Otherwise ByteUtils.toInt over the reply gives the status, bytes 4 to 7
        // are skipped, and the rest is the payload.
        if (result == null || result.length < 8) {
            resultType = new TaResultType(0x7A000001, null);
        } else {
            byte[] data1 = new byte[result.length - 8];
            ByteUtils.copy(result, 8, result.length - 8, data1, 0);
            resultType = new TaResultType();
            resultType.setStatus(ByteUtils.toInt(result));
            resultType.setData(data1);
        }
        return resultType;
    }
}
