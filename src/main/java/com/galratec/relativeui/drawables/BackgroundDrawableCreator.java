package com.galratec.relativeui.drawables;

import android.graphics.drawable.Drawable;

/**
 * Makes a view's background for its current size. Implementations named by attribute need a
 * public no-argument constructor.
 */
public interface BackgroundDrawableCreator {
    /**
     * Builds a new drawable for the view's given width and height.
     */
    Drawable createDrawable(int width, int height);
}
