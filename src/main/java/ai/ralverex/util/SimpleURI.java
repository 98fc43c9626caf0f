/*
 * Holds just a host and port, which the channel factory uses.
 */
package ai.ralverex.util;

public record SimpleURI(String host, int port) {
}
