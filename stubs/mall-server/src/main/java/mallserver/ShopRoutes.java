/*
 * Stand-in mall server (not the product's server): shops, search and comments.
 */
package mallserver;

public class ShopRoutes {

    public void register(MallServer server) {
    }
}
