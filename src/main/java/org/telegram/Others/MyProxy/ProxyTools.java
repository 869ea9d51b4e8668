/*
 * Manages the proxy list held in SharedConfig: importing entries from JSON, switching the active
 * proxy to the lowest-ping available entry or a random one, and removing unavailable entries. It
 * also reads and writes a few counters and times in the "SharedConfig" preferences file. A lazily
 * created instance holds the throttle time used by change, while the preference handle and its
 * editor are static fields that setupSetting opens on first use; each static accessor calls it
 * first. add, setProxy and clearInactiveProxies announce their changes through
 * NotificationCenter's proxySettingsChanged event.
 */
package org.telegram.Others.MyProxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.TelePlus.messenger.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.ConnectionsManager;

public class ProxyTools {

    @SuppressLint("StaticFieldLeak")
    private static ProxyTools proxyTools;
    /**
     * Epoch milliseconds before which non-forced change calls are throttled; 0 means the first
     * call is never throttled.
     */
    private long nextChangeTime = 0;
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private static SharedPreferences pref;
    private static SharedPreferences.Editor editor;


    /**
     * Creates the shared instance on the first call and returns that same instance on later calls.
     */
    public static ProxyTools getInstance(){
        if (proxyTools == null)
            proxyTools = new ProxyTools();
        return proxyTools;
    }

    /**
     * Each element is parsed on its own, so a malformed entry is skipped without stopping the
     * loop, and one notification is posted after all entries.
     */
    public void add(JSONArray list){
        try {
            for (int i = 0; i < list.length(); i++) {
                try {
                    addPosition(list.getJSONObject(i), i);
                } catch (JSONException ignored) {
                }
            }
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.proxySettingsChanged);
        }catch (Exception ignored){
        }
    }

    /**
     * "a" is required, and a missing address throws JSONException, which is caught, so the entry
     * is silently dropped. For example {"a":"h","p":443} yields port 443 with an empty user,
     * password and secret, while omitting "p" gives 1080.
     */
    public void addPosition(JSONObject jsonObject, int position){
        SharedConfig.ProxyInfo proxyInfo;
        try {
            String password = jsonObject.has("pw") && !jsonObject.getString("pw").isEmpty() ? jsonObject.getString("pw") : "";
            String secret = jsonObject.has("s") && !jsonObject.getString("s").isEmpty() ? jsonObject.getString("s") : "";
            String address = jsonObject.getString("a");
            int port = jsonObject.has("p") ? jsonObject.getInt("p") : 1080;
            String user = jsonObject.has("u") ? jsonObject.getString("u") : "";
            String name =  LocaleController.getString("yeneAppNew", R.string.yeneAppNew);

            proxyInfo = new SharedConfig.ProxyInfo(address, port, user, password, secret, true, name +"_Server");

            addInfo(proxyInfo);

        } catch (JSONException ignored) {
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void addInfo(SharedConfig.ProxyInfo proxyInfo){
        SharedConfig.addProxy(proxyInfo);
    }

    @SuppressLint("CommitPrefEdits")
    private static void setupSetting(){
        // On the first call the application context is taken from ApplicationLoader, and the
        // private "SharedConfig" file and a single reusable editor are opened.
        if (pref == null) {
            if (appContext == null)
                appContext = ApplicationLoader.applicationContext;
            pref = appContext.getSharedPreferences("SharedConfig", Context.MODE_PRIVATE);
            editor = pref.edit();
        }
    }

    public static void proxyRefreshCountDown(int pos, int countDown){
        setupSetting();
        // The key is built from the position, for example pos 0 gives "proxyRefreshCountDown0";
        // commit writes synchronously.
        editor.putInt("proxyRefreshCountDown" + pos, countDown);
        editor.commit();
    }

    public static int proxyRefreshCountDown(int pos){
        setupSetting();
        // An unset counter reads as 0 for position 0 and 10 for any other position.
        return pref.getInt("proxyRefreshCountDown" + pos, pos == 0 ? 0 : 10);
    }

    public void change(String mode){
        change(mode, false);
    }

    public void change(String mode, boolean force){
        // A call within 3 seconds of the last accepted one only decrements counter 0 and returns.
        // For example, a call 1 s after an accepted one finds nextChangeTime still ahead, so a
        // stored 5 becomes 4 and no proxy changes.
        if (!force) {
            Calendar calendar = Calendar.getInstance();
            if (nextChangeTime > calendar.getTimeInMillis()) {
                proxyRefreshCountDown(0, proxyRefreshCountDown(0) - 1);
                return;
            }
            // Forced calls skip this block and leave nextChangeTime untouched.
            calendar.add(Calendar.SECOND, 3);
            nextChangeTime = calendar.getTimeInMillis();
        }
        // The random pick is used only when no available proxy other than the current one exists.
        if (changeByPing())
            return;
        try {
            // On an empty list nextInt(0) throws IllegalArgumentException, which is caught, so
            // nothing changes.
            int position = new Random().nextInt(SharedConfig.proxyList.size());
            setProxy(SharedConfig.proxyList.get(position));
        } catch (Exception ignored){
        }
    }

    private void setProxy(SharedConfig.ProxyInfo proxyInfo){
        try {
            // The chosen proxy is written to the main settings with proxy_enabled true and applied
            // to ConnectionsManager, then it becomes currentProxy and listeners are notified.
            SharedPreferences.Editor editor = MessagesController.getGlobalMainSettings().edit();
            editor.putString("proxy_ip", proxyInfo.address);
            editor.putString("proxy_pass", proxyInfo.password);
            editor.putString("proxy_user", proxyInfo.username);
            editor.putInt("proxy_port", proxyInfo.port);
            editor.putString("proxy_secret", proxyInfo.secret);
            editor.putBoolean("proxy_limit", proxyInfo.limit);
            editor.putString("proxy_name", proxyInfo.name);
            editor.putBoolean("proxy_enabled", true);
            ConnectionsManager.setProxySettings(true, proxyInfo.address, proxyInfo.port, proxyInfo.username, proxyInfo.password, proxyInfo.secret);
            editor.apply();
            SharedConfig.currentProxy = proxyInfo;
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.proxySettingsChanged);
        }catch (Exception ignored){
        }
    }

    private boolean changeByPing(){
        try {
            // The shared proxyList itself is sorted in place by ascending ping, so its order
            // changes for every other user of the list.
            Collections.sort(SharedConfig.proxyList, (o1, o2) -> Long.compare(o1.ping, o2.ping));
            for (SharedConfig.ProxyInfo proxyInfo : SharedConfig.proxyList) {
                // The current proxy is matched by reference, so an equal-valued but different
                // object is not skipped.
                boolean currentProxy = SharedConfig.currentProxy != null && SharedConfig.currentProxy == proxyInfo;
                if (proxyInfo.available && !currentProxy) {
                    setProxy(proxyInfo);
                    return true;
                }
            }
        }catch (Exception ignored) {
        }
        return false;
    }

    public void clearInactiveProxies(){
        try {
            if (SharedConfig.proxyList.size() == 0)
                return;
            // Unavailable entries are collected first, so deleteProxy is not called while the
            // for-each is still walking proxyList.
            ArrayList<SharedConfig.ProxyInfo> arrayList = new ArrayList<>();
            for (SharedConfig.ProxyInfo proxyInfo : SharedConfig.proxyList) {
                if (!proxyInfo.available)
                    arrayList.add(proxyInfo);
            }
            for (SharedConfig.ProxyInfo i : arrayList) {
                SharedConfig.deleteProxy(i);
            }
            // Listeners are notified only when at least one entry was removed.
            if (arrayList.size() > 0)
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.proxySettingsChanged);
        }catch (Exception ignored) {
        }
    }

    public static void nativeAdmobSavedCacheTime(long timeInMillis){
        setupSetting();
        editor.putLong("nativeAdmobSavedCacheTime", timeInMillis);
        // Unlike the counter setter, this uses apply, so the write finishes asynchronously.
        editor.apply();
    }

    public static long nativeAdmobSavedCacheTime(){
        setupSetting();
        // Returns 0 when no time has been saved.
        return pref.getLong("nativeAdmobSavedCacheTime", 0);
    }

    public static int nativeAdmobCacheTime(){
        setupSetting();
        // Returns 1 when the key has never been written.
        return pref.getInt("nativeAdmobCacheTime", 1);
    }
}
