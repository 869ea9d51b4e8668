/*
 * Pairs a colour key with a callback; setColor runs the callback without passing it the key or a
 * colour.
 */
package org.telegram.ui.ActionBar;

public class ThemeDescription {

    public interface ThemeDescriptionDelegate {
        void didSetColor();
    }

    private final String currentKey;
    private final ThemeDescriptionDelegate delegate;

    public ThemeDescription(String key, ThemeDescriptionDelegate delegate) {
        currentKey = key;
        this.delegate = delegate;
    }

    public String getCurrentKey() {
        return currentKey;
    }

    // Called when the colour of this description's key changes.
    public void setColor() {
        // The delegate is called unchecked, so a description built with null throws here.
        delegate.didSetColor();
    }
}
