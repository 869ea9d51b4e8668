/*
 * Holds the process-wide proxy list and the proxy in use as plain static state that other code
 * reads and changes directly.
 */
package org.telegram.messenger;

import android.text.TextUtils;

import java.util.ArrayList;

public class SharedConfig {

    public static ArrayList<ProxyInfo> proxyList = new ArrayList<>();
    public static ProxyInfo currentProxy;

    public static class ProxyInfo {
        public String address;
        public int port;
        public String username;
        public String password;
        public String secret;
        public boolean limit;
        public String name;
        public long ping;
        public boolean available;

        public ProxyInfo(String address, int port, String username, String password, String secret, boolean limit, String name) {
            this.address = address;
            this.port = port;
            this.username = username;
            this.password = password;
            this.secret = secret;
            this.limit = limit;
            this.name = name;
        }
    }

    public static void addProxy(ProxyInfo proxyInfo) {
        for (ProxyInfo info : proxyList) {
            // Entries count as duplicates when address, port, username, password and secret all
            // match; name, limit, ping and availability are ignored, and TextUtils.equals treats
            // two nulls as equal. The new entry's address must not be null, since equals is called
            // on it.
            if (proxyInfo.address.equals(info.address) && proxyInfo.port == info.port && TextUtils.equals(proxyInfo.username, info.username)
                    && TextUtils.equals(proxyInfo.password, info.password) && TextUtils.equals(proxyInfo.secret, info.secret)) {
                return;
            }
        }
        proxyList.add(proxyInfo);
    }

    public static void deleteProxy(ProxyInfo proxyInfo) {
        // Clears the current proxy when it is the deleted one, so it doesn't keep pointing at an
        // entry that has left the list.
        if (currentProxy == proxyInfo) {
            currentProxy = null;
        }
        // ProxyInfo does not override equals, so removal goes by identity.
        proxyList.remove(proxyInfo);
    }
}
