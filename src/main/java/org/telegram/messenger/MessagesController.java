/*
 * Opens the private preferences file "mainconfig", where the proxy tests read the saved proxy
 * address, port and enabled flag.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

public class MessagesController {

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }
}
