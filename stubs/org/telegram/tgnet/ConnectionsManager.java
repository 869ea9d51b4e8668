// Stand-in for the native network layer, which can't be had here: it keeps the proxy that it is
// handed as the connection's proxy settings and opens no connection.
package org.telegram.tgnet;

public class ConnectionsManager {

    public static boolean proxyEnabled;
    public static String proxyAddress;
    public static int proxyPort;
    public static String proxyUsername;
    public static String proxyPassword;
    public static String proxySecret;

    public static void setProxySettings(boolean enabled, String address, int port, String username, String password, String secret) {
        proxyEnabled = enabled;
        proxyAddress = address;
        proxyPort = port;
        proxyUsername = username;
        proxyPassword = password;
        proxySecret = secret;
    }
}
