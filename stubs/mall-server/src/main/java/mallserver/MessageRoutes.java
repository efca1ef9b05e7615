/*
 * Stand-in mall server (not the product's server): messages.
 */
package mallserver;

public class MessageRoutes {

    public void register(MallServer server) {
    }
}
