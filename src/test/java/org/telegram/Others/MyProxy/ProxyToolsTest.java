/*
 * Tests ProxyTools against the shared proxy state it changes: SharedConfig's list and current
 * proxy, ConnectionsManager's recorded settings, the main preferences file, and
 * proxySettingsChanged posts counted by an observer. Each test starts from an empty list with no
 * current proxy, and proxies are added through SharedConfig.addProxy so its duplicate check
 * applies.
 */
package org.telegram.Others.MyProxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.SharedConfig.ProxyInfo;
import org.telegram.tgnet.ConnectionsManager;

@RunWith(RobolectricTestRunner.class)
public class ProxyToolsTest {
    /**
     * Counts proxySettingsChanged posts seen during one test.
     */
    private int posts;
    private final NotificationCenter.NotificationCenterDelegate counter = (id, args) -> posts++;

    @Before
    public void setUp() {
        // SharedConfig is static, so state left by an earlier test would leak in without this
        // reset.
        SharedConfig.proxyList.clear();
        SharedConfig.currentProxy = null;
        NotificationCenter.getGlobalInstance().addObserver(counter, NotificationCenter.proxySettingsChanged);
    }

    @After
    public void tearDown() {
        // The global center outlives each test instance; without removal, old counters would keep
        // receiving posts.
        NotificationCenter.getGlobalInstance().removeObserver(counter, NotificationCenter.proxySettingsChanged);
    }

    private ProxyInfo proxy(String address, boolean available, long ping) {
        // Port 443, empty credentials and name p; the returned object is the one built here even
        // when addProxy skipped it as a duplicate.
        ProxyInfo info = new ProxyInfo(address, 443, "", "", "", true, "p");
        info.available = available;
        info.ping = ping;
        SharedConfig.addProxy(info);
        return info;
    }

    @Test
    public void addImportsEntriesAndSkipsBadOnes() throws Exception {
        // Four elements: a full entry, one without an address, a plain string, and one with an
        // address and empty password; only the first and last are expected to import.
        JSONArray list = new JSONArray("[{\"a\":\"1.1.1.1\",\"p\":443,\"u\":\"user\",\"pw\":\"pass\",\"s\":\"ee01\"},"
                + "{\"p\":80}, \"text\", {\"a\":\"2.2.2.2\",\"pw\":\"\"}]");
        ProxyTools.getInstance().add(list);
        // The second import adds no entries; two posts are expected across both calls.
        ProxyTools.getInstance().add(list);
        assertEquals(2, SharedConfig.proxyList.size());
        assertEquals(2, posts);
        ProxyInfo first = SharedConfig.proxyList.get(0);
        assertEquals("1.1.1.1:443 user pass ee01 Chat App_Server",
                first.address + ":" + first.port + " " + first.username + " " + first.password + " " + first.secret + " " + first.name);
        ProxyInfo second = SharedConfig.proxyList.get(1);
        // A missing port becomes 1080, and missing or empty credentials become empty strings,
        // since a null would print as null inside the brackets.
        assertEquals("2.2.2.2:1080[]", second.address + ":" + second.port + "[" + second.username + second.password + second.secret + "]");
    }

    @Test
    public void changeTakesFastestAvailableOtherThanCurrentElseRandom() {
        ProxyInfo slow = proxy("1.1.1.1", true, 300);
        ProxyInfo fast = proxy("2.2.2.2", true, 100);
        // Unavailable, so its lower ping of 50 doesn't win.
        proxy("3.3.3.3", false, 50);
        // The fastest available entry is fast at ping 100; it is applied to ConnectionsManager and
        // saved in the main preferences.
        ProxyTools.getInstance().change("mode", true);
        assertSame(fast, SharedConfig.currentProxy);
        assertEquals("2.2.2.2", ConnectionsManager.proxyAddress);
        SharedPreferences settings = MessagesController.getGlobalMainSettings();
        assertEquals("2.2.2.2:443", settings.getString("proxy_ip", null) + ":" + settings.getInt("proxy_port", 0));
        assertTrue(settings.getBoolean("proxy_enabled", false));
        // With fast now current, it is left out and slow, at 300, is next.
        ProxyTools.getInstance().change("mode", true);
        assertSame(slow, SharedConfig.currentProxy);
        slow.available = fast.available = false;
        SharedConfig.currentProxy = null;
        // No entry is available and none is current, so any list entry may be picked.
        ProxyTools.getInstance().change("mode", true);
        assertTrue(SharedConfig.proxyList.contains(SharedConfig.currentProxy));
        SharedConfig.proxyList.clear();
        SharedConfig.currentProxy = null;
        // With an empty list the current proxy stays null.
        ProxyTools.getInstance().change("mode", true);
        assertNull(SharedConfig.currentProxy);
        // Three posts are expected from the four calls above.
        assertEquals(3, posts);
        for (int i = 0; i < 32; i++)
            proxy("10.0.0." + i, true, i == 0 ? 50 : 100 + i % 2 * 100);
        ProxyTools.getInstance().change("mode", true);
        assertEquals(50, SharedConfig.currentProxy.ping);
    }

    @Test
    public void changeWithinThreeSecondsOnlyCountsDown() {
        proxy("1.1.1.1", true, 100);
        proxy("2.2.2.2", true, 200);
        // The one-argument form; this first call picks a proxy.
        ProxyTools.getInstance().change("mode");
        ProxyInfo current = SharedConfig.currentProxy;
        // Sets countdown 0 to 5 before the immediate second call.
        ProxyTools.proxyRefreshCountDown(0, 5);
        ProxyTools.getInstance().change("mode");
        assertSame(current, SharedConfig.currentProxy);
        // The second call, made right away, keeps the proxy and only lowers the countdown from 5
        // to 4.
        assertEquals(4, ProxyTools.proxyRefreshCountDown(0));
    }

    @Test
    public void clearInactiveProxiesDeletesUnavailable() {
        ProxyInfo active = proxy("1.1.1.1", true, 0);
        SharedConfig.currentProxy = proxy("2.2.2.2", false, 0);
        // Run twice: the unavailable current proxy is deleted, the current proxy cleared, and one
        // post is expected across both calls.
        ProxyTools.getInstance().clearInactiveProxies();
        ProxyTools.getInstance().clearInactiveProxies();
        assertEquals(1, SharedConfig.proxyList.size());
        assertSame(active, SharedConfig.proxyList.get(0));
        assertNull(SharedConfig.currentProxy);
        assertEquals(1, posts);
    }

    @Test
    public void countdownsAndAdCacheTimesAreStored() {
        // An unset countdown for key 7 reads as 10; a stored value replaces it.
        assertEquals(10, ProxyTools.proxyRefreshCountDown(7));
        ProxyTools.proxyRefreshCountDown(7, 3);
        assertEquals(3, ProxyTools.proxyRefreshCountDown(7));
        // The saved cache time reads 0 until set, and nativeAdmobCacheTime returns 1.
        assertEquals(0, ProxyTools.nativeAdmobSavedCacheTime());
        ProxyTools.nativeAdmobSavedCacheTime(12345L);
        assertEquals(12345L, ProxyTools.nativeAdmobSavedCacheTime());
        assertEquals(1, ProxyTools.nativeAdmobCacheTime());
    }
}
