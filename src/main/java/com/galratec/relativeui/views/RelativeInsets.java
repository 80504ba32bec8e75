package com.galratec.relativeui.views;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

/**
 * Insets given as ratios of a size, turned into pixel rectangles by computeRect.
 */
class RelativeInsets {
    // 1: split, 2: lower, 3: greater, 4: squareInside
    private final int mode;
    private final float leftRatio;
    private final float topRatio;
    private final float rightRatio;
    private final float bottomRatio;


    private RelativeInsets(float leftRatio, float topRatio, float rightRatio, float bottomRatio) {
        this.mode = 1;
        this.leftRatio = leftRatio;
        this.topRatio = topRatio;
        this.rightRatio = rightRatio;
        this.bottomRatio = bottomRatio;
    }

    private RelativeInsets(int mode, float ratio) {
        this.mode = mode;
        // Single-ratio modes store the ratio in all four fields, but computeRect reads only
        // leftRatio for them.
        this.leftRatio = this.topRatio = this.rightRatio = this.bottomRatio = ratio;
    }

    /**
     * Parses RelativeInsets from String.
     *
     * Insets for the sides can be defined independently as four ratios:
     *      .11 .12 .13 .14
     *
     * Padding for left side is 0.11, for top - 0.12, for right - 0.13 and for bottom - 0.14
     *
     * For that one insets mode would be split.
     *
     * You can also set a mode followed by a single ratio, whose behavior would be bound to size:
     * squareInside, lower or greater.
     *
     * @param s text to parse
     * @return parsed insets, or null if the text matches no known form
     * @throws ParseException if a number cannot be parsed
     */
    public static RelativeInsets parse(String s) throws ParseException {
        s = s.trim();
        // Any run of whitespace separates tokens. Empty input gives one part, so parse returns
        // null.
        String[] parts = s.split("\\s+");

        // The US locale fixes '.' as the decimal separator whatever the device locale is.
        NumberFormat nf = NumberFormat.getInstance(Locale.US);

        if (parts.length == 2) {
            String modeString = parts[0];
            // The number is parsed before the mode is checked, so a bad number throws even when
            // the mode is unknown.
            float val = nf.parse(parts[1]).floatValue();
            // Mode names are case-insensitive. An unknown mode with two parts falls through to
            // null.
            if (modeString.equalsIgnoreCase("squareInside")) {
                return new RelativeInsets(4, val);
            }
            if (modeString.equalsIgnoreCase("lower")) {
                return new RelativeInsets(2, val);
            }
            if (modeString.equalsIgnoreCase("greater")) {
                return new RelativeInsets(3, val);
            }
        }
        else if (parts.length == 4) {
            float l = nf.parse(parts[0]).floatValue();
            float t = nf.parse(parts[1]).floatValue();
            float r = nf.parse(parts[2]).floatValue();
            float b = nf.parse(parts[3]).floatValue();
            return new RelativeInsets(l, t, r, b);
        }

        return null;
    }

    public Rect computeRect(int width, int height) {
        switch (mode) {
            // Any mode other than 2, 3 or 4 uses the four per-side ratios.
            default: // split
                return new Rect(
                        (int)(width * leftRatio),
                        (int)(height * topRatio),
                        (int)(width * rightRatio),
                        (int)(height * bottomRatio)
                );
            case 3: { // greater
                // greater: 0.1 on 200x100 gives 20 px on every side.
                int space = (int)(Math.max(width, height) * leftRatio);
                return new Rect(space, space, space, space);
            }
            case 2: { // lower
                // lower: 0.1 on 200x100 gives 10 px on every side.
                int space = (int)(Math.min(width, height) * leftRatio);
                return new Rect(space, space, space, space);
            }
            case 4: { // squareInside
                int dx = 0, dy = 0, space;
                if (width < height) {
                    // squareInside centres a square the size of the shorter side, then insets it.
                    // For 200x100 at 0.1: dx 50 and space 10, so left and right are 60, top and
                    // bottom are 10.
                    dy = (height - width) / 2;
                    space = (int) (width * leftRatio);
                } else {
                    dx = (width - height) / 2;
                    space = (int) (height * leftRatio);
                }
                return new Rect(dx + space, dy + space, dx + space, dy + space);
            }
        }
    }

    public InsetDrawable insetDrawable(Drawable drawable, Rect rect) {
        return new InsetDrawable(drawable, rect.left, rect.top, rect.right, rect.bottom);
    }
}
