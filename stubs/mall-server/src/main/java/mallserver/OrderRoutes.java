/*
 * Stand-in mall server (not the product's server): orders, payment, refunds, evaluations and logistics.
 */
package mallserver;

public class OrderRoutes {

    public void register(MallServer server) {
    }
}
