/*
 * Tests the relative UI pieces against fixed sizes: padding, background and text height derived
 * from a RelativeWrappedTextView's layout size, a creator class that can't be found, the forms
 * RelativeInsets.parse accepts, and RelativeTextSizer fitting text to height and then width. Each
 * expected number follows from the fractions in the attributes or strings, applied to the given
 * width and height.
 */
package com.galratec.relativeui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galratec.easy.uninstaller.R;
import com.galratec.relativeui.drawables.BackgroundDrawableCreator;
import com.galratec.relativeui.views.wrapped.RelativeWrappedTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.ParseException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RelativeUiTest {

	final Context context = RuntimeEnvironment.getApplication();

	/**
	 * The fields are static so the test can read the size requested even though the view builds
	 * its own instance from the class name.
	 */
	public static class Solid implements BackgroundDrawableCreator {
		static int width, height;

		@Override
		public Drawable createDrawable(int width, int height) {
			Solid.width = width;
			Solid.height = height;
			return new ColorDrawable(Color.BLUE);
		}
	}

	@Test
	public void textPaddingAndBackgroundFollowTheViewsSize() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.hxr_relativePadding, "0.1")
				.addAttribute(R.attr.hxr_backgroundDrawablesCreator, Solid.class.getName())
				.addAttribute(R.attr.hxr_backgroundDrawablesCreatorRelativeInsets, "lower 0.1")
				.addAttribute(R.attr.hxr_textRelativeHeight, "0.5")
				.build();
		RelativeWrappedTextView view = new RelativeWrappedTextView(context, attrs);
		view.setText("Hi");
		view.layout(0, 0, 200, 100);

		// A relative padding of 0.1 on 200 × 100 yields 20 on each horizontal side and 10 on each
		// vertical side, since each side uses its own axis.
		assertEquals(new Rect(20, 10, 20, 10), new Rect(view.getPaddingLeft(), view.getPaddingTop(),
				view.getPaddingRight(), view.getPaddingBottom()));
		// The creator gets the view size minus the "lower 0.1" insets (0.1 × 100 = 10 per side):
		// 200 − 20 and 100 − 20. Padding doesn't shrink it.
		assertEquals(180, Solid.width);
		assertEquals(80, Solid.height);
		Rect insets = new Rect();
		((InsetDrawable) view.getBackground()).getPadding(insets);
		assertEquals(new Rect(10, 10, 10, 10), insets);
		float lineHeight = view.getPaint().getFontSpacing();
		// Half of the padded height (100 − 20) is 40; the upper bound of 43 leaves room for
		// font-metric rounding.
		assertTrue(lineHeight + " is half of the padded height", lineHeight >= 40 && lineHeight < 43);

		// Clearing the creator also removes the background.
		view.setOnSizeChangedBackgroundDrawableCreator(null);
		assertNull(view.getBackground());
	}

	@Test
	public void unknownCreatorClassGivesNoBackground() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.hxr_backgroundDrawablesCreator, "no.such.Creator").build();
		RelativeWrappedTextView view = new RelativeWrappedTextView(context, attrs);
		view.layout(0, 0, 200, 100);
		assertNull(view.getBackground());
	}

	@Test
	public void insetsParseEachFormIntoItsRect() throws Exception {
		// Four numbers are left, top, right and bottom fractions of width or height: 0.1×100,
		// 0.2×200, 0.3×100, 0.4×200. Extra spaces are tolerated.
		assertEquals(new Rect(10, 40, 30, 80), RelativeInsets.parse(" 0.1 0.2  0.3 0.4 ").computeRect(100, 200));
		// Keywords are case-insensitive; "lower" uses the smaller side (100), and "greater" the
		// larger (200).
		assertEquals(new Rect(10, 10, 10, 10), RelativeInsets.parse("LOWER 0.1").computeRect(200, 100));
		assertEquals(new Rect(20, 20, 20, 20), RelativeInsets.parse("greater 0.1").computeRect(200, 100));
		RelativeInsets square = RelativeInsets.parse("squareInside 0.1");
		// On 200 × 100 the inset is 0.1 × 100 = 10, which leaves an 80-pixel square centred
		// horizontally: (200 − 80) / 2 = 60.
		assertEquals(new Rect(60, 10, 60, 10), square.computeRect(200, 100));
		assertEquals(new Rect(10, 60, 10, 60), square.computeRect(100, 200));
		// An unknown keyword or a wrong count of numbers gives null; only a bad number throws
		// ParseException.
		assertNull(RelativeInsets.parse("wide 0.1"));
		assertNull(RelativeInsets.parse("0.1 0.2 0.3"));
		try {
			RelativeInsets.parse("lower x");
			fail();
		} catch (ParseException expected) {
		}
	}

	@Test
	public void textFitsHeightThenShrinksToWidth() {
		TextView view = new TextView(context);
		view.setText("Wide text");
		RelativeTextSizer sizer = new RelativeTextSizer();
		// A width of 10000 leaves height as the only limit, and the second call at width 100 must
		// shrink the text.
		sizer.fitTextSize(view, 10000, 100);
		float byHeight = view.getTextSize();
		sizer.fitTextSize(view, 100, 100);
		float byWidth = view.getTextSize();
		assertTrue(byWidth < byHeight);
		Rect bounds = new Rect();
		view.getPaint().getTextBounds("Wide text", 0, 9, bounds);
		// At width 100, the fitted text must measure no more than 75 px wide.
		assertTrue(bounds.width() <= 75);

		// The adjustment text is what gets measured instead of the view's own text, so a wider
		// string forces a smaller size.
		sizer.setAdjustmentText("Much wider text");
		sizer.fitTextSize(view, 100, 100);
		assertTrue(view.getTextSize() < byWidth);
	}
}
