/*
 * Sizes a host view's padding and background relative to the view's own dimensions. Padding ratios
 * from XML attributes or setPaddingRatios are multiplied by the view's current width or height and
 * handed to the InsetsListener as whole pixels. updateBackground asks a BackgroundDrawableCreator
 * for a drawable of the given size, optionally shrunk and wrapped by RelativeInsets, and sets it
 * through an API-level switch. No background is drawn until a creator is set by readAttributes or
 * setDrawableCreator.
 */
package com.galratec.relativeui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galratec.relativeui.drawables.BackgroundDrawableCreator;
import com.galratec.relativeui.drawables.BackgroundDrawableCreatorFactory;
import com.evsalia.styleable.AttrIds;

public final class RelativeBackgroundDrawer {
    private final View view;
    private final InsetsListener listener;
    private BackgroundDrawableCreator drawableCreator;
    private float paddingLeftRatio;
    private float paddingTopRatio;
    private float paddingBottomRatio;
    private float paddingRightRatio;
    /**
     * Null means the drawable fills the full size passed to updateBackground.
     */
    private RelativeInsets insets = null;

    public RelativeBackgroundDrawer(View view, InsetsListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public float getPaddingLeftPx() {
        // Example: width 200 and ratio 0.1 give 20.0. This uses the view's current width, so
        // before layout it yields 0.
        return view.getWidth() * paddingLeftRatio;
    }

    public void setPaddingRatios(float l, float t, float r, float b) {
        paddingLeftRatio = l;
        paddingTopRatio = t;
        paddingRightRatio = r;
        paddingBottomRatio = b;
    }

    public void updateBackground(int width, int height) {
        // Called again after setting the background, since setting one can replace the view's
        // padding with the drawable's.
        notifyListener();
        if (drawableCreator != null) {
            Drawable drawable;
            if (insets == null) {
                drawable = drawableCreator.createDrawable(width, height);
            }
            else {
                Rect rect = insets.computeRect(width, height);
                // Example: width 100 with left and right insets of 10 leaves 80 for the inner
                // drawable.
                int innerWidth = width - (rect.left + rect.right);
                int innerHeight = height - (rect.top + rect.bottom);
                Drawable innerDrawable = drawableCreator.createDrawable(innerWidth, innerHeight);
                // InsetDrawable puts the inner drawable inside those margins, so the result still
                // spans width by height.
                drawable = insets.insetDrawable(innerDrawable, rect);
            }
            setBackgroundCompat(drawable);
            notifyListener();


        }
    }

    @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
    protected void applyBackground(Drawable drawable) {
        // Kept in its own method so the API 16 call sits apart from the fallback in
        // setBackgroundCompat.
        view.setBackground(drawable);
    }

	public void onBoundsApplied(int left, int top, int right, int bottom) {

	}

    protected void setBackgroundCompat(Drawable drawable) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            applyBackground(drawable);
        }
        else {
            view.setBackgroundDrawable(drawable);
        }
    }

    public void readAttributes(AttributeSet attrs) {
        Context context = view.getContext();
        // Only attributes present in the XML are visited; the general padding and a side-specific
        // one write the same field, so whichever the loop meets last wins.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.HxRelativeView, 0, 0);

        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
			if (attr == AttrIds.HxRelativeView_hxr_relativePadding) {
                float paddingRatio = a.getFloat(AttrIds.HxRelativeView_hxr_relativePadding, 0.f);
                setPaddingRatios(paddingRatio, paddingRatio, paddingRatio, paddingRatio);
            }
            else if (attr == AttrIds.HxRelativeView_hxr_relativePaddingLeft) {
                paddingLeftRatio = a.getFloat(AttrIds.HxRelativeView_hxr_relativePaddingLeft, 0.f);
            }
            else if (attr == AttrIds.HxRelativeView_hxr_relativePaddingTop) {
                paddingTopRatio = a.getFloat(AttrIds.HxRelativeView_hxr_relativePaddingTop, 0.f);
            }
            else if (attr == AttrIds.HxRelativeView_hxr_relativePaddingRight) {
                paddingRightRatio = a.getFloat(AttrIds.HxRelativeView_hxr_relativePaddingRight, 0.f);
            }
            else if (attr == AttrIds.HxRelativeView_hxr_relativePaddingBottom) {
                paddingBottomRatio = a.getFloat(AttrIds.HxRelativeView_hxr_relativePaddingBottom, 0.f);
            }
            else if (attr == AttrIds.HxRelativeView_hxr_backgroundDrawablesCreatorRelativeInsets) {
                String insetsString = a.getString(attr);
                try {
                    // An unrecognised form returns null, giving a full-size drawable; a thrown
                    // error is logged and the previous insets kept.
                    insets = RelativeInsets.parse(insetsString);
                }
                catch (Throwable t) {
                    Log.w(RelativeBackgroundDrawer.class.getSimpleName(), t);
                }
            }
            else if (attr == AttrIds.HxRelativeView_hxr_backgroundDrawablesCreator) {
                drawableCreator = BackgroundDrawableCreatorFactory.fromAttributes(view.getContext(), a, attr);
            }
        }

        // Must come after every read, including the factory call that reads from the array.
        a.recycle();
    }

    public void setDrawableCreator(BackgroundDrawableCreator creator) {
        drawableCreator = creator;
        // A null creator clears the background. Otherwise it is redrawn at the view's current
        // size, which is 0 by 0 before layout.
        if (creator == null) {
            setBackgroundCompat(null);
        }
        else {
            updateBackground(view.getWidth(), view.getHeight());
        }
    }

    public float getPaddingTopPx() {
        return view.getHeight() * paddingTopRatio;
    }

    public float getPaddingRightPx() {
        return view.getWidth() * paddingRightRatio;
    }

    public float getPaddingBottomPx() {
        return view.getHeight() * paddingBottomRatio;
    }

    public void notifyListener() {
        // Casts truncate, so 20.7 becomes 20.
        listener.applyInsets(
                (int) getPaddingLeftPx(),
                (int) getPaddingTopPx(),
                (int) getPaddingRightPx(),
                (int) getPaddingBottomPx()
        );

    }
}
