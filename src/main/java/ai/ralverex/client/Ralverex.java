/*
 * Opens transactions on a gRPC session service for a chosen keyspace. Each Session call uses the
 * injected OpenRequestBuilder to build the request, then sends it through a new blocking stub on
 * the shared channel, so the call waits for the response.
 */
package ai.ralverex.client;

import ai.ralverex.Keyspace;
import ai.ralverex.rpc.proto.SessionProto.Transaction;
import ai.ralverex.rpc.proto.SessionServiceGrpc;

import io.grpc.ManagedChannel;

public class Ralverex {

    private final ManagedChannel channel;
    private final OpenRequestBuilder openRequestBuilder;

    public Ralverex(ManagedChannel channel, OpenRequestBuilder openRequestBuilder) {
        this.channel = channel;
        this.openRequestBuilder = openRequestBuilder;
    }

    public Session session(Keyspace keyspace) {
        return type -> SessionServiceGrpc.newBlockingStub(channel).transaction(openRequestBuilder.build(type, keyspace));
    }

    public interface OpenRequestBuilder {
        Transaction.Req build(TxType type, Keyspace keyspace);
    }

    public interface Session {
        Transaction.Res transaction(TxType type);
    }

    public enum TxType {
        READ, WRITE;

        /**
         * The id is the declaration position: READ is 0 and WRITE is 1, so reordering the
         * constants changes the ids.
         */
        public int getId() {
            return ordinal();
        }
    }
}
