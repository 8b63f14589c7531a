package app.proto;

import app.protoutil.ProtoCalls;

import com.google.protobuf.Message;

import io.grpc.x0_2;

public final class ProtoBridge {
    /**
     * Forwards to ProtoCalls.toCall unchanged; this class adds no logic of its own.
     */
    public static <T extends Message> x0_2.c_2<T> toCall(T requestMessage) {
        return ProtoCalls.toCall(requestMessage);
    }
}
