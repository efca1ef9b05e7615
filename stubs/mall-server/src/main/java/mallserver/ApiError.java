/*
 * Stand-in mall server (not the product's server): an error answer.
 */
package mallserver;

/**
 * Thrown by a handler: answered as HTTP 200 with {"status": status, "msg": msg} and no data.
 */
public class ApiError extends RuntimeException {

    /** The app treats this status as "log in again". */
    public static final int TOKEN_INVALID = -10086;

    public final int status;

    public ApiError(int status, String msg) {
        super(msg);
        this.status = status;
    }

    /** status 0 with the given message */
    public ApiError(String msg) {
        this(0, msg);
    }
}
