/*
 * Builds gRPC channels to the host and port of a SimpleURI: plaintext, default TLS, or TLS
 * trusting certificates from a given file.
 */
package ai.ralverex.kgms.console.rpc;

import ai.ralverex.util.SimpleURI;

import io.grpc.Grpc;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.grpc.TlsChannelCredentials;

import java.io.IOException;
import java.nio.file.Path;

public class GrpcChannelFactory {

    public static ManagedChannel getChannel(SimpleURI uri) {
        return ManagedChannelBuilder.forAddress(uri.host(), uri.port()).usePlaintext().build();
    }

    public static ManagedChannel getEncryptedChannel(SimpleURI uri) {
        // Without usePlaintext, the builder's default TLS transport is used.
        return ManagedChannelBuilder.forAddress(uri.host(), uri.port()).build();
    }

    public static ManagedChannel getEncryptedChannel(SimpleURI uri, Path trustedStorePath) {
        try {
            return Grpc.newChannelBuilderForAddress(uri.host(), uri.port(),
                    TlsChannelCredentials.newBuilder().trustManager(trustedStorePath.toFile()).build()).build();
        } catch (IOException e) {
            // Failing to read the trust file becomes an unchecked IllegalArgumentException, so
            // callers need not handle IOException.
            throw new IllegalArgumentException(e);
        }
    }
}
