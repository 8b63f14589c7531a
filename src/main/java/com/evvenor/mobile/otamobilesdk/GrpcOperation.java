/*
 * Runs one over-the-air card session: it opens a pinned TLS gRPC channel, starts a bidirectional
 * ev2Process stream, and relays each server APDU to the NFC card through IsoDep, sending the
 * card's reply back as the next event. Responses pass from the gRPC callback thread to the caller
 * through a one-slot queue. A latch marks the end of the stream, and the failure field carries any
 * stream error. The channel is shut down in the finally block on every exit.
 */
package com.evvenor.mobile.otamobilesdk;

import android.content.Context;
import android.nfc.tech.IsoDep;

import com.google.protobuf.ByteString;

import io.grpc.ManagedChannel;
import io.grpc.okhttp.OkHttpChannelBuilder;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import my.com.evvenor.card.ota.grpc.OtaEvent;
import my.com.evvenor.card.ota.grpc.OtaResponse;
import my.com.evvenor.card.ota.grpc.OtaServiceGrpc;
import my.com.evvenor.card.ota.grpc.RespondStatus;
import my.com.evvenor.card.ota.grpc.Tag;

public class GrpcOperation {
    private final Context context;
    private final String host;
    private final int port;
    private Throwable failure;

    public GrpcOperation(String host, int port) {
        this.context = null;
        this.host = host;
        this.port = port;
    }


    public OtaResponse runOtaSession(OtaEvent otaEvent, IsoDep isoDep) throws IOException, InterruptedException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        // Cleared on each run because the field outlives a session, and a stale error would abort
        // the next one at its first take.
        failure = null;
        String[] pins = {
                "sha256/GLRDVS1UYZZvzTjSrvLUDbjDzFW/E0yuQS1CUzEtuGQ=",
                "sha256/O+jt/0/fz1iKRrszfLqocn5OJJ87V2Bg7v25ldEo1qc="
        };
        SSLSocketFactory sslSocketFactory = CustomSSLSocketFactory.createPinnedSocketFactory(host, pins);
        ManagedChannel channel = OkHttpChannelBuilder.forAddress(host, port)
                .useTransportSecurity()
                .sslSocketFactory(sslSocketFactory)
                .build();
        // The deadline is fixed when the stub is created, so the whole exchange, not each message,
        // must finish within eight seconds.
        OtaServiceGrpc.OtaServiceStub stub = OtaServiceGrpc
                .newStub(channel).withDeadlineAfter(8, TimeUnit.SECONDS);

        // With capacity one, the loop must take each response before the next arrives; add in
        // onNext throws IllegalStateException on a full queue, and offer in onError drops its
        // placeholder.
        LinkedBlockingQueue<OtaResponse> otaResponseQueue = new LinkedBlockingQueue<>(1);

        final CountDownLatch responseLatch = new CountDownLatch(1);
        StreamObserver<OtaResponse> responseObserver = new StreamObserver<OtaResponse>() {
            @Override
            public void onNext(OtaResponse otaResponse) {
                otaResponseQueue.add(otaResponse);
            }

            @Override
            public void onError(Throwable throwable) {
                // Set before the placeholder is queued and before the latch; the loop reads it only
                // after take returns, so the placeholder is never returned.
                failure = throwable;
                // On error a placeholder response is queued so the blocked take wakes; if a response
                // is already waiting the take does not block. The loop then sees failure and throws.
                otaResponseQueue.offer(OtaResponse.newBuilder().setTagId(Tag.newBuilder().setTagValue(5).setApplicationId(otaEvent.getTagId().getApplicationId()).build())
                        .setStatus(RespondStatus.newBuilder().setCode(20480).setDescription(throwable.getMessage()).build()).build());
                responseLatch.countDown();
            }

            @Override
            public void onCompleted() {
                responseLatch.countDown();
            }
        };
        StreamObserver<OtaEvent> requests = stub.ev2Process(responseObserver);
        try {
            requests.onNext(otaEvent);
            OtaResponse otaResponse;
            while (true) {
                otaResponse = otaResponseQueue.take();
                if (failure != null) {
                    throw new RuntimeException(failure);
                }
                // The COMPLETE stage ends the session: the client half-closes its stream and
                // returns this response directly.
                if (otaResponse.getTagId().getTag().equals(Tag.TagStage.COMPLETE)) {
                    requests.onCompleted();
                    responseLatch.countDown();
                    return otaResponse;
                }
                byte[] result;
                byte[] apduMessageArray = otaResponse.getApduMessage().toByteArray();
                try {
                    result = isoDep.transceive(apduMessageArray);
                } catch (IOException e) {
                    // The call is cancelled toward the server before the card error propagates;
                    // IOException bypasses the RuntimeException handler below, so onError is not
                    // called twice.
                    requests.onError(e);
                    throw e;
                }
                // Each reply echoes the stage tag from the server's response and copies the
                // application id, uid and wallet id from the first event, adding the card's raw
                // answer.
                OtaEvent nextRequest = OtaEvent.newBuilder()
                        .setTagId(Tag.newBuilder().setTag(otaResponse.getTagId().getTag()).setApplicationId(otaEvent.getTagId().getApplicationId()).build())
                        .setUid(otaEvent.getUid())
                        .setWalletUuid(otaEvent.getWalletUuid())
                        .setCardResponse(ByteString.copyFrom(result))
                        .build();
                requests.onNext(nextRequest);

                // If the server ended the stream while this step ran, no further response will
                // come, so the loop stops instead of blocking on take.
                if (responseLatch.getCount() == 0) {
                    break;
                }
            }
            if (failure != null) {
                throw new RuntimeException(failure);
            }
            return otaResponse;
        } catch (RuntimeException e) {
            requests.onError(e);
            throw e;
        } finally {
            channel.shutdown();
        }
    }

}
