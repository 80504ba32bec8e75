package com.galratec.relativeui.drawables;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;

/**
 * Creates the BackgroundDrawableCreator whose class name an attribute holds.
 */
public final class BackgroundDrawableCreatorFactory {

    /**
     * Returns null, after logging why, when the class cannot be created.
     */
    public static BackgroundDrawableCreator fromAttributes(Context context, TypedArray a, int index) {
        String className = a.getString(index);
        try {
            Class<?> creatorClass = Class.forName(className);
            return (BackgroundDrawableCreator) creatorClass.newInstance();
        }
        catch (Throwable t) {
            Log.w(BackgroundDrawableCreatorFactory.class.getSimpleName(), "cannot create " + className, t);
        }
        return null;
    }
}
