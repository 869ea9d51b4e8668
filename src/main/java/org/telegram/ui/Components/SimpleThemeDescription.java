/*
 * Builds one ThemeDescription per key, in the given order and all sharing one delegate; no keys
 * give an empty list and repeated keys are kept.
 */
package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.ThemeDescription;

public class SimpleThemeDescription {

    public static ArrayList<ThemeDescription> createThemeDescriptions(ThemeDescription.ThemeDescriptionDelegate delegate, String... keys) {
        ArrayList<ThemeDescription> descriptions = new ArrayList<>();
        for (String key : keys) {
            descriptions.add(new ThemeDescription(key, delegate));
        }
        return descriptions;
    }
}
