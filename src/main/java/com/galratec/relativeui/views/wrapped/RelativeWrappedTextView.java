/*
 * A TextView whose background and text size follow its own size. On each size change,
 * RelativeBackgroundDrawer redraws the background and RelativeTextSizer refits the text. Padding
 * requests go to the drawer through the overridden setPadding. The drawer applies padding back
 * through PaddingForwarder, which reaches TextView's own setPadding via superSetPadding.
 */
package com.galratec.relativeui.views.wrapped;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galratec.relativeui.drawables.BackgroundDrawableCreator;
import com.galratec.relativeui.views.RelativeBackgroundDrawer;
import com.galratec.relativeui.views.RelativeTextSizer;

public class RelativeWrappedTextView extends TextView {

    private final RelativeTextSizer textSizer = new RelativeTextSizer();
    private final RelativeBackgroundDrawer relativeViewHelper;

    public RelativeWrappedTextView(Context context) {
        super(context);
        // This constructor has no attributes, so no XML values are read into the helpers.
        relativeViewHelper = new RelativeBackgroundDrawer(this, new PaddingForwarder(this));
    }

    public RelativeWrappedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        relativeViewHelper = new RelativeBackgroundDrawer(this, new PaddingForwarder(this));
        applyAttributes(attrs);
    }

    public RelativeWrappedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        relativeViewHelper = new RelativeBackgroundDrawer(this, new PaddingForwarder(this));
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        relativeViewHelper.readAttributes(attrs);
        textSizer.readAttributes(this, attrs);
    }

    public RelativeBackgroundDrawer getRelativeViewHelper() {
        return relativeViewHelper;
    }

    /**
     * The background is updated before the text is refit for the new width and height.
     */
    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relativeViewHelper.updateBackground(w, h);
        textSizer.fitTextSize(this, w, h);
    }

    /* Public interface */

    /**
     * Set background drawable creator
     * @param drawableCreator
     */
    public void setOnSizeChangedBackgroundDrawableCreator(BackgroundDrawableCreator drawableCreator) {
        relativeViewHelper.setDrawableCreator(drawableCreator);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // relativeViewHelper is assigned only after the TextView constructor returns, so any
        // setPadding call made during construction sees null and is dropped.
        if(relativeViewHelper != null) {
            relativeViewHelper.onBoundsApplied(left, top, right, bottom);
        }
    }

    /**
     * Set text that will be tested against available width when auto resizing
     * @param text
     */
    public void setTextForAdjustment(CharSequence text) {
        textSizer.setAdjustmentText(text);
        // Refits at once with the current size; before the first layout, width and height are 0
        // and the size is kept until onSizeChanged.
        textSizer.fitTextSize(this, getWidth(), getHeight());
    }

    /**
     * Set text AND measure it.
     * @param text
     */
    public void setTextWithAdjustedSize(CharSequence text) {
        // Unlike plain setText, this refits the text size with the current dimensions right away.
        setText(text);
        textSizer.fitTextSize(this, getWidth(), getHeight());
    }

    /**
     * Package-private route to TextView's own padding, used by PaddingForwarder.
     */
    void superSetPadding(int l, int t, int r, int b) {
        super.setPadding(l, t, r, b);
    }
}
