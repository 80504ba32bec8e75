/*
 * Picks a pixel text size so a TextView's text fills a set share of its padded area. fitTextSize
 * measures the text, or a fixed adjustment text, at a 20px probe size, scales that so all lines
 * fill heightRatio of the inner height, then shrinks it if the widest line exceeds widthRatio of
 * the inner width. readAttributes and setAdjustmentText set the values fitTextSize uses.
 */
package com.galratec.relativeui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.evsalia.styleable.AttrIds;

public class RelativeTextSizer {
    private float widthRatio = 0.75f;
    private float heightRatio = 0.75f;
    private CharSequence adjustmentText = null;

    public void fitTextSize(TextView textView, int width, int height) {
        String text = textView.getText().toString();
        // Empty text keeps its size, even when adjustment text is set.
        if (text == null || text.length() <= 0) {
            return;
        }

        // Measuring fixed text lets views with different strings share one size.
        String sourceString = (adjustmentText != null)
                ? new StringBuilder(adjustmentText).toString()
                : text;

        // A copy, so probing sizes does not change the view's own paint.
        Paint paint = new Paint(textView.getPaint());
        paint.setTextSize(20);

        Rect bbox = new Rect();
        paint.getTextBounds(sourceString, 0, sourceString.length(), bbox);

        int lineHeight = (int)paint.getFontSpacing();
        String[] lines = sourceString.split("\\r?\\n");
        int totalHeight = lineHeight * lines.length;
        // Font spacing scales with size. Example: height 120, padding 10 and 10, ratio 0.75 give
        // 75px; two lines at 25px give 50, so newSize = 20 * 75 / 50 = 30.
        float newSize = 20.0f * ((height - textView.getPaddingBottom() - textView.getPaddingTop()) * heightRatio / totalHeight);

        paint.setTextSize(newSize);

        int textWidth = 0;
        for (String line : lines) {
            paint.getTextBounds(line, 0, line.length(), bbox);
            int w = Math.abs(bbox.right - bbox.left);
            if (w > textWidth) {
                textWidth = w;
            }
        }

        float maxWidth = (width - textView.getPaddingLeft() - textView.getPaddingRight()) * widthRatio;
        if (textWidth > maxWidth) {
            // Example: maxWidth 150 and textWidth 200 shrink 30 to 22.5.
            paint.setTextSize(newSize * (maxWidth / textWidth));
        }
        // With no padded room yet, as before the first layout, the text keeps its size.
        if (newSize <= 0 || maxWidth <= 0)
            return;
        // Pixel units, since every measurement above is in pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, paint.getTextSize());
    }

    public void readAttributes(TextView view, AttributeSet attrs) {
        Context context = view.getContext();
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.HxRelativeText, 0, 0);

        if (a.hasValue(AttrIds.HxRelativeText_hxr_textRelativeSize)) {
            // The side-specific ratios are read afterwards, so they override this shared value.
            widthRatio = heightRatio = a.getFloat(AttrIds.HxRelativeText_hxr_textRelativeSize, 0.8f);
        }
        if (a.hasValue(AttrIds.HxRelativeText_hxr_textRelativeWidth)) {
            widthRatio = a.getFloat(AttrIds.HxRelativeText_hxr_textRelativeWidth, widthRatio);
        }
        if (a.hasValue(AttrIds.HxRelativeText_hxr_textRelativeHeight)) {
            heightRatio = a.getFloat(AttrIds.HxRelativeText_hxr_textRelativeHeight, heightRatio);
        }

        if (a.hasValue(AttrIds.HxRelativeText_hxr_textForAdjustment)) {
            adjustmentText = a.getString(AttrIds.HxRelativeText_hxr_textForAdjustment);
        }

        a.recycle();
    }

    public void setAdjustmentText(CharSequence adjustmentText) {
        this.adjustmentText = adjustmentText;
    }
}
