/*
 * Receives pixel padding computed from a view's relative ratios.
 */
package com.galratec.relativeui.views;

public interface InsetsListener {
    void applyInsets(int left, int top, int right, int bottom);
}
