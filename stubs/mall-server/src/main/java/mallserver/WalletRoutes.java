/*
 * Stand-in mall server (not the product's server): wallet, recharge, withdrawal, accounts and the pay password.
 */
package mallserver;

public class WalletRoutes {

    public void register(MallServer server) {
    }
}
