/*
 * A FrameLayout that adds only a context constructor and no behaviour of its own.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

public class SizeNotifierFrameLayout extends FrameLayout {

    public SizeNotifierFrameLayout(Context context) {
        super(context);
    }
}
