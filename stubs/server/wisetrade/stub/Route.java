// Backend stand-in (core): one server path's handler.
package wisetrade.stub;

/** Handles one path. Returns the whole reply object (normally Reply.ok/err), serialized with Gson,
 *  or an okhttp3.mockwebserver.MockResponse sent as it is (an image, an HTML page). */
@FunctionalInterface
public interface Route {
    Object handle(Call c) throws Exception;
}
