/*
 * Stand-in mall server (not the product's server): addresses.
 */
package mallserver;

public class AddressRoutes {

    public void register(MallServer server) {
    }
}
