// Stand-in for the RongCloud IM SDK's CSCustomServiceInfo (not served by Maven): extra details of the user for a
// customer-service chat; the app passes none.
package io.rong.imlib.model;

public class CSCustomServiceInfo {
}
