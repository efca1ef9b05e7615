/*
 * Stand-in mall server (not the product's server): one endpoint's handler.
 */
package mallserver;

/**
 * Answers one request: returns the envelope's data (a JsonElement, or any object Gson can write;
 * null becomes {}), or throws an ApiError for a status other than 1.
 */
public interface Handler {

    Object handle(Req req) throws Exception;
}
