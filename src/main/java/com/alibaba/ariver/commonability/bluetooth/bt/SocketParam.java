/*
 * Carries the options for a classic Bluetooth socket, which a socket task receives through
 * setParam. The constructor is private, so instances come only from Builder.create(), then chained
 * setters, then build(), which copies every builder field into the public fields. Without setters,
 * fd and port are -1, auth and encrypt are false, type is 0, timeout is 0, and name and uuid are
 * null.
 */
package com.alibaba.ariver.commonability.bluetooth.bt;

import android.bluetooth.BluetoothSocket;
import android.text.TextUtils;

import java.util.UUID;

public class SocketParam {
    public int type; // socket type
    public int fd;
    public boolean auth; // authentication
    public boolean encrypt; // encrypt
    public int port;
    public String name;
    public UUID uuid;
    public int timeout;

    @Deprecated
    private SocketParam(Builder builder) {
        this.type = builder.type;
        this.fd = builder.fd;
        this.auth = builder.auth;
        this.encrypt = builder.encrypt;
        this.port = builder.port;
        this.name = builder.name;
        this.uuid = builder.uuid;
        this.timeout = builder.timeout;
    }

    public static class Builder {
        private int type;
        /**
         * The initializers on this and the next fields are the values build copies when no setter
         * is called.
         */
        private int fd = -1;
        private boolean auth = false;
        private boolean encrypt = false;
        private int port = -1;
        private String name;
        private UUID uuid;
        private int timeout;

        @Deprecated
        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public SocketParam build() {
            return new SocketParam(this);
        }

        public Builder setType(String type) {
            // Matching is exact and case-sensitive. An unmatched name leaves type unchanged, and a
            // null name throws NullPointerException from the string switch.
            switch (type) {
                case "rfcomm":
                    this.type = BluetoothSocket.TYPE_RFCOMM;
                    break;
                case "sco":
                    this.type = BluetoothSocket.TYPE_SCO;
                    break;
                case "l2cap":
                    this.type = BluetoothSocket.TYPE_RFCOMM;
                    break;
            }
            return this;
        }

        public Builder setAuth(boolean auth) {
            this.auth = auth;
            return this;
        }

        public Builder setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
            return this;
        }

        /**
         * One int serves as both port and channel, so the meaning depends on the socket type.
         */
        public Builder setPortOrChannel(int portOrChannel) {
            this.port = portOrChannel;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * A null or empty string keeps the previous UUID. A malformed string makes UUID.fromString
         * throw IllegalArgumentException, which reaches the caller.
         */
        public Builder setUUID(String uuid) {
            if (TextUtils.isEmpty(uuid)) {
                return this;
            }
            this.uuid = UUID.fromString(uuid);
            return this;
        }

        /**
         * Stored as given with no range check; 0 is also the default when this is never called.
         */
        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }
    }

}
