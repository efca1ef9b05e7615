/*
 * Stand-in mall server (not the product's server): the Me page, coupons, favourites, history, points, member cards and team.
 */
package mallserver;

public class MeRoutes {

    public void register(MallServer server) {
    }
}
