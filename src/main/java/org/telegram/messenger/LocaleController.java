/*
 * Looks up localized text by its resource id alone, through the stored application context.
 */
package org.telegram.messenger;

public class LocaleController {

    public static String getString(String key, int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }
}
