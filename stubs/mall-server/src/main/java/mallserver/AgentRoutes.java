/*
 * Stand-in mall server (not the product's server): agent applications.
 */
package mallserver;

public class AgentRoutes {

    public void register(MallServer server) {
    }
}
