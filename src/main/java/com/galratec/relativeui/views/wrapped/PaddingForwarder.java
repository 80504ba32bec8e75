/*
 * Passes insets from RelativeBackgroundDrawer straight to the view's real TextView padding, going
 * around the view's overridden setPadding, which hands padding to the drawer instead.
 */
package com.galratec.relativeui.views.wrapped;

import com.galratec.relativeui.views.InsetsListener;

class PaddingForwarder implements InsetsListener {

    final RelativeWrappedTextView view;

    PaddingForwarder(RelativeWrappedTextView view) {
        this.view = view;
    }

    @Override
    public void applyInsets(int l, int t, int r, int b) {
        view.superSetPadding(l, t, r, b);
    }
}
