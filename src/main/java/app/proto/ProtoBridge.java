package app.proto;

import com.google.protobuf.Message;

import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoUtils;

public final class ProtoBridge {
    /**
     * Forwards to ProtoUtils.marshaller unchanged; this class adds no logic of its own.
     */
    public static <T extends Message> MethodDescriptor.Marshaller<T> toCall(T requestMessage) {
        return ProtoUtils.marshaller(requestMessage);
    }
}
