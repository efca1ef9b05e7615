/*
 * Stand-in mall server (not the product's server): sign-in, registration, passwords, phone and email, profile, settings and agreements.
 */
package mallserver;

public class AuthRoutes {

    public void register(MallServer server) {
    }
}
