/*
 * Builds clients that share one server address and one set of credentials. The constructor
 * captures the username and password in a request builder, and every client this factory creates
 * gets that same builder for its transaction-open requests. Each factory method asks
 * GrpcChannelFactory for a channel on each call: plain, encrypted, or encrypted with a given trust
 * store.
 */
package ai.ralverex.client;

import ai.ralverex.Keyspace;
import ai.ralverex.kgms.console.rpc.GrpcChannelFactory;
import ai.ralverex.rpc.proto.SessionProto;
import ai.ralverex.util.SimpleURI;

import io.grpc.ManagedChannel;

import java.nio.file.Path;

public class ClientFactory {

    private final Ralverex.OpenRequestBuilder openRequestBuilder;
    private final SimpleURI uri;

    public ClientFactory(SimpleURI uri, String username, String password) {
        this.uri = uri;
        // The type's id must be a number defined by the proto Transaction.Type enum.
        this.openRequestBuilder = (type, keyspace) -> {
            SessionProto.Transaction.Open.Req openRequest = SessionProto.Transaction.Open.Req.newBuilder()
                    .setKeyspace(keyspace.getValue())
                    .setType(SessionProto.Transaction.Type.valueOf(type.getId()))
                    .setUsername(username)
                    .setPassword(password)
                    .build();
            // Wraps the open request in the general transaction request envelope.
            return SessionProto.Transaction.Req.newBuilder().setOpenReq(openRequest).build();
        };
    }

    public Ralverex client() {
        ManagedChannel channel = GrpcChannelFactory.getChannel(this.uri);
        return new Ralverex(channel, openRequestBuilder);
    }

    public Ralverex encryptedClient() {
        ManagedChannel channel = GrpcChannelFactory.getEncryptedChannel(this.uri);
        return new Ralverex(channel, openRequestBuilder);
    }

    public Ralverex.Session encryptedClient(Keyspace keyspace, Path trustedStorePath) {
        ManagedChannel channel = GrpcChannelFactory.getEncryptedChannel(this.uri, trustedStorePath);
        // Only the session is returned, and the factory keeps no reference to the client that
        // opened it.
        return new Ralverex(channel, openRequestBuilder).session(keyspace);
    }
}
