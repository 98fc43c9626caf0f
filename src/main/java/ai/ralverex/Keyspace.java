/*
 * Wraps a keyspace name; getValue returns the same string as value().
 */
package ai.ralverex;

public record Keyspace(String value) {

    public String getValue() {
        return value;
    }
}
