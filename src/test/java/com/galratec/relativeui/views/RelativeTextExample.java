/*
 * Builds a RelativeWrappedTextView from hxr_ attributes, lays it out at 300 × 120 and draws it
 * into a bitmap under native graphics. It then prints the derived text size, padding and
 * background bounds. Text has to be set before layout, and drawing has to happen before the
 * background bounds are read.
 */
package com.galratec.relativeui.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;

import com.galratec.easy.uninstaller.R;
import com.galratec.relativeui.drawables.BackgroundDrawableCreator;
import com.galratec.relativeui.views.wrapped.RelativeWrappedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Example: a RelativeWrappedTextView made from hxr_ attributes, laid out at 300 x 120. Run by the
 * README's command, never by the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RelativeTextExample {

	/**
	 * Named by its class name in the attribute set; it ignores the size it is given.
	 */
	public static class GreenBackground implements BackgroundDrawableCreator {
		@Override
		public Drawable createDrawable(int width, int height) {
			return new ColorDrawable(Color.GREEN);
		}
	}

	@Test
	public void layOut() {
		// Going by the parse rules tested in RelativeUiTest, "squareInside 0.1" on 300 × 120 takes
		// 0.1 of the shorter side (12) and centres a 96-pixel square, giving insets of 102, 12,
		// 102, 12.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.hxr_relativePaddingLeft, "0.05")
				.addAttribute(R.attr.hxr_relativePaddingTop, "0.1")
				.addAttribute(R.attr.hxr_textRelativeSize, "0.6")
				.addAttribute(R.attr.hxr_textForAdjustment, "Internal: 00.0 GB")
				.addAttribute(R.attr.hxr_backgroundDrawablesCreator, GreenBackground.class.getName())
				.addAttribute(R.attr.hxr_backgroundDrawablesCreatorRelativeInsets, "squareInside 0.1")
				.build();
		RelativeWrappedTextView view = new RelativeWrappedTextView(RuntimeEnvironment.getApplication(), attrs);
		view.setText("Internal: 12.5 GB");
		// Layout is what gives the view a size, and the padding, text size and background all
		// derive from that size.
		view.layout(0, 0, 300, 120);
		System.out.println("Text size: " + view.getTextSize() + " px");
		System.out.println("Padding: " + view.getPaddingLeft() + " " + view.getPaddingTop() + " "
				+ view.getPaddingRight() + " " + view.getPaddingBottom());
		// View.draw sets the background's bounds to the view's size, so without this call the
		// printed bounds may still be empty.
		view.draw(new Canvas(Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888)));
		// The created drawable sits inside an InsetDrawable, and its own bounds are the inset
		// area.
		InsetDrawable background = (InsetDrawable) view.getBackground();
		System.out.println("Background: " + background.getBounds() + ", inset to " + background.getDrawable().getBounds());
	}
}
