/*
 * Stand-in for the shop server (test support, not app code): one endpoint. It answers with a
 * JsonElement (sent as JSON), a Resp (sent as it is) or a String (sent as JSON text).
 */
package shopserver;

@FunctionalInterface
public interface Handler {
    Object handle(Req req) throws Exception;
}
