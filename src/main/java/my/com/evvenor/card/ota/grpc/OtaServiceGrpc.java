/*
 * Defines the client and server bindings for a single bidirectional streaming RPC, Ev2Process, on
 * the tng.card.OtaService service, which carries OtaEvent messages in and OtaResponse messages
 * out. The method descriptor and the service descriptor are each built lazily once, then shared by
 * the stubs, the server binding and the schema suppliers. A server implements AsyncService or
 * extends OtaServiceImplBase and passes it to bindService, which routes each incoming stream
 * through MethodHandlers to ev2Process. A client gets a stub from newStub and calls ev2Process to
 * open a stream. Protobuf reflection reaches the schema through the descriptor suppliers, which
 * look up OtaService and its methods by name in the Ota file descriptor.
 */
package my.com.evvenor.card.ota.grpc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

@io.grpc.stub.annotations.GrpcGenerated
public final class OtaServiceGrpc {

  private OtaServiceGrpc() {}

  /**
   * This name is both the service descriptor's name and the prefix of the RPC path, so the full
   * method name becomes tng.card.OtaService/Ev2Process; the peer must use the same name or calls
   * will not route.
   */
  public static final String SERVICE_NAME = "tng.card.OtaService";

  // Static method descriptors that strictly reflect the proto.
  private static volatile MethodDescriptor<OtaEvent, OtaResponse> getEv2ProcessMethod;

  @io.grpc.stub.annotations.RpcMethod(
      fullMethodName = SERVICE_NAME + '/' + "Ev2Process",
      requestType = OtaEvent.class,
      responseType = OtaResponse.class,
      methodType = MethodDescriptor.MethodType.BIDI_STREAMING)
  public static MethodDescriptor<OtaEvent, OtaResponse> getEv2ProcessMethod() {
    // Double-checked locking: the field is read into a local without a lock, and only when it is
    // null is the class lock taken and the field read again. Concurrent first callers therefore
    // build at most one descriptor, and later calls take no lock. Returning the local avoids a
    // second volatile read.
    MethodDescriptor<OtaEvent, OtaResponse> getEv2ProcessMethod;
    if ((getEv2ProcessMethod = OtaServiceGrpc.getEv2ProcessMethod) == null) {
      synchronized (OtaServiceGrpc.class) {
        if ((getEv2ProcessMethod = OtaServiceGrpc.getEv2ProcessMethod) == null) {
          OtaServiceGrpc.getEv2ProcessMethod = getEv2ProcessMethod =
              MethodDescriptor.<OtaEvent, OtaResponse>newBuilder()
              .setType(MethodDescriptor.MethodType.BIDI_STREAMING)
              .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "Ev2Process"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  OtaEvent.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  OtaResponse.getDefaultInstance()))
              .setSchemaDescriptor(new OtaServiceMethodDescriptorSupplier("Ev2Process"))
              .build();
        }
      }
    }
    return getEv2ProcessMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static OtaServiceStub newStub(Channel channel) {
    // The factory hands the channel and call options to the private constructor; copies with
    // changed options, such as a deadline, are made through build.
    io.grpc.stub.AbstractStub.StubFactory<OtaServiceStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<OtaServiceStub>() {
        @java.lang.Override
        public OtaServiceStub newStub(Channel channel, CallOptions callOptions) {
          return new OtaServiceStub(channel, callOptions);
        }
      };
    return OtaServiceStub.newStub(factory, channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static OtaServiceBlockingStub newBlockingStub(
      Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<OtaServiceBlockingStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<OtaServiceBlockingStub>() {
        @java.lang.Override
        public OtaServiceBlockingStub newStub(Channel channel, CallOptions callOptions) {
          return new OtaServiceBlockingStub(channel, callOptions);
        }
      };
    return OtaServiceBlockingStub.newStub(factory, channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static OtaServiceFutureStub newFutureStub(
      Channel channel) {
    io.grpc.stub.AbstractStub.StubFactory<OtaServiceFutureStub> factory =
      new io.grpc.stub.AbstractStub.StubFactory<OtaServiceFutureStub>() {
        @java.lang.Override
        public OtaServiceFutureStub newStub(Channel channel, CallOptions callOptions) {
          return new OtaServiceFutureStub(channel, callOptions);
        }
      };
    return OtaServiceFutureStub.newStub(factory, channel);
  }

  public interface AsyncService {

    /**
     * Called once per incoming stream with the observer used to send OtaResponse messages; the
     * returned observer receives the client's OtaEvent messages.
     */
    StreamObserver<OtaEvent> ev2Process(
        StreamObserver<OtaResponse> responseObserver);
  }

  /**
   * The answer of a service that does not implement ev2Process: the call ends with UNIMPLEMENTED.
   */
  private static final class AsyncServiceDefaults {
    static StreamObserver<OtaEvent> ev2Process(AsyncService service,
        StreamObserver<OtaResponse> responseObserver) {
      return ServerCalls.asyncUnimplementedStreamingCall(getEv2ProcessMethod(), responseObserver);
    }
  }

  /**
   * Subclasses override ev2Process; without an override every call falls through to
   * AsyncServiceDefaults. bindService is final, so the binding always goes through
   * OtaServiceGrpc.bindService.
   */
  public static abstract class OtaServiceImplBase implements AsyncService {

    @java.lang.Override public StreamObserver<OtaEvent> ev2Process(
        StreamObserver<OtaResponse> responseObserver) {
      return AsyncServiceDefaults.ev2Process(this, responseObserver);
    }

    public final ServerServiceDefinition bindService() {
      return OtaServiceGrpc.bindService(this);
    }
  }

  /**
   * A stub to allow clients to do asynchronous rpc calls to service OtaService.
   */
  public static final class OtaServiceStub extends io.grpc.stub.AbstractAsyncStub<OtaServiceStub> {
    private OtaServiceStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public OtaServiceStub build(
        Channel channel, CallOptions callOptions) {
      return new OtaServiceStub(channel, callOptions);
    }

    public StreamObserver<OtaEvent> ev2Process(
        StreamObserver<OtaResponse> responseObserver) {
      // Each call opens a new call on the stub's channel with the stub's call options. Responses
      // arrive on responseObserver. The returned observer sends OtaEvent messages, and the client
      // side of the stream ends with onCompleted or onError on it.
      return ClientCalls.asyncBidiStreamingCall(
          getChannel().newCall(getEv2ProcessMethod(), getCallOptions()), responseObserver);
    }
  }

  /**
   * A stub to allow clients to do synchronous rpc calls to service OtaService.
   */
  public static final class OtaServiceBlockingStub extends AbstractBlockingStub<OtaServiceBlockingStub> {
    private OtaServiceBlockingStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public OtaServiceBlockingStub build(
        Channel channel, CallOptions callOptions) {
      return new OtaServiceBlockingStub(channel, callOptions);
    }
  }

  /**
   * A stub to allow clients to do ListenableFuture-style rpc calls to service OtaService.
   */
  public static final class OtaServiceFutureStub extends io.grpc.stub.AbstractFutureStub<OtaServiceFutureStub> {
    private OtaServiceFutureStub(
        Channel channel, CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    public OtaServiceFutureStub build(
        Channel channel, CallOptions callOptions) {
      return new OtaServiceFutureStub(channel, callOptions);
    }
  }

  /**
   * This is the index that MethodHandlers switches on to pick the service method; bindService
   * passes it when registering Ev2Process.
   */
  private static final int METHODID_EV2PROCESS = 0;

  public static final class MethodHandlers<Req, Resp> implements
      ServerCalls.UnaryMethod<Req, Resp>,
      ServerCalls.BidiStreamingMethod<Req, Resp> {
    private final AsyncService serviceImpl;
    private final int methodId;

    public MethodHandlers(AsyncService serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, StreamObserver<Resp> responseObserver) {
      // bindService registers only a bidirectional streaming handler, so this unary entry point is
      // not wired to any method here.
      throw new AssertionError();
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public StreamObserver<Req> invoke(
        StreamObserver<Resp> responseObserver) {
      // The unchecked casts hold because bindService builds this handler only with OtaEvent and
      // OtaResponse as its type arguments. Any methodId other than METHODID_EV2PROCESS ends in
      // AssertionError.
      switch (methodId) {
        case METHODID_EV2PROCESS:
          return (StreamObserver<Req>) serviceImpl.ev2Process(
              (StreamObserver<OtaResponse>) responseObserver);
        default:
          throw new AssertionError();
      }
    }
  }

  public static final ServerServiceDefinition bindService(AsyncService service) {
    // Builds the server definition from the shared service descriptor and registers Ev2Process
    // with a streaming call handler that delegates to the given service.
    return ServerServiceDefinition.builder(getServiceDescriptor())
        .addMethod(
          getEv2ProcessMethod(),
          ServerCalls.asyncBidiStreamingCall(
            new MethodHandlers<OtaEvent, OtaResponse>(
              service, METHODID_EV2PROCESS)))
        .build();
  }

  public static abstract class OtaServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier,
      io.grpc.protobuf.ProtoServiceDescriptorSupplier {

    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      // Ota.getDescriptor supplies the protobuf file descriptor. OtaService is then looked up in
      // it by name, and protobuf returns null if the file has no service with that name.
      return Ota.getDescriptor();
    }

    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      return getFileDescriptor().findServiceByName("OtaService");
    }
  }

  public static final class OtaServiceFileDescriptorSupplier
      extends OtaServiceBaseDescriptorSupplier {
  }

  public static final class OtaServiceMethodDescriptorSupplier
      extends OtaServiceBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    private final String methodName;

    public OtaServiceMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName is evaluated on every call rather than cached; it yields null if the
      // service lacks the named method.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Holds the cached service descriptor. It uses the same volatile, double-checked pattern as the
   * method descriptor field.
   */
  private static volatile ServiceDescriptor serviceDescriptor;

  public static ServiceDescriptor getServiceDescriptor() {
    // Same double-checked locking as getEv2ProcessMethod. Building this descriptor also builds the
    // Ev2Process method descriptor while the class lock is held. Because Java monitors are
    // reentrant, that nested lock on the same class does not block.
    ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (OtaServiceGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          serviceDescriptor = result = ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new OtaServiceFileDescriptorSupplier())
              .addMethod(getEv2ProcessMethod())
              .build();
        }
      }
    }
    return result;
  }
}
