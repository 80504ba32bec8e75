/*
 * Declares attribute id arrays for several custom views; before each array come index constants
 * that give the position of one named attribute within it.
 */
package com.evsalia.styleable;

/**
 * Styleable attribute arrays and their indices
 */
public final class AttrIds {
	/**
	 * Indices 0 to 9 into the ten-entry array below. Each constant must match its attribute's
	 * position there, so reordering the array means renumbering these.
	 */
	public static final int HxRelativeLayout_LayoutParams_hxr_layout_fitRatio = 2;
	public static final int HxRelativeLayout_LayoutParams_hxr_layout_placeAsNextHorizontal = 8;
	public static final int HxRelativeLayout_LayoutParams_hxr_layout_placeAsNextVertical = 9;
	public static final int HxRelativeLayout_LayoutParams_hxr_layout_relativeBounds = 3;
	public static final int HxRelativeLayout_LayoutParams_hxr_layout_relativeHeight = 7;
	public static final int HxRelativeLayout_LayoutParams_hxr_layout_relativeWidth = 6;
	public static final int HxRelativeLayout_LayoutParams_hxr_layout_relativeX = 4;
	public static final int HxRelativeLayout_LayoutParams_hxr_layout_relativeY = 5;
	public static final int HxRelativeLayout_LayoutParams_hxr_layout_scaleGravity = 1;
	public static final int HxRelativeLayout_LayoutParams_hxr_layout_scaleType = 0;
	/**
	 * Ten entries in index order: position 0 belongs to scaleType and position 9 to
	 * placeAsNextVertical.
	 */
	public static final int[] HxRelativeLayout_LayoutParams = {
		0x7f0100b0, 0x7f0100b1, 0x7f0100b2, 0x7f0100b3, 
		0x7f0100b4, 0x7f0100b5, 0x7f0100b6, 0x7f0100b7, 
		0x7f0100b8, 0x7f0100b9
	};
	/**
	 * The single index, 0, into the one-entry array below.
	 */
	public static final int HxRelativeLinearLayout_hxr_orientation = 0;
	public static final int[] HxRelativeLinearLayout = {
		0x7f0100ba
	};
	/**
	 * The single index, 0, into the one-entry array below.
	 */
	public static final int HxRelativeSeekBar_hxr_thumbDrawable = 0;
	public static final int[] HxRelativeSeekBar = {
		0x7f0100a0
	};
	/**
	 * Indices 0 to 14 into the fifteen-entry array below, e.g. sliderOrientation reads position 0
	 * and foregroundProgressDrawablesCreator reads position 14.
	 */
	public static final int HxRelativeSlider_hxr_foregroundProgressDrawablesCreator = 14;
	public static final int HxRelativeSlider_hxr_progressDrawableRelativeHeight = 12;
	public static final int HxRelativeSlider_hxr_progressDrawableRelativeSizeRatio = 10;
	public static final int HxRelativeSlider_hxr_progressDrawableRelativeSizeStrategy = 8;
	public static final int HxRelativeSlider_hxr_progressDrawableRelativeWidth = 11;
	public static final int HxRelativeSlider_hxr_progressDrawableSubtractsThumbSize = 13;
	public static final int HxRelativeSlider_hxr_progressDrawablesCreator = 9;
	public static final int HxRelativeSlider_hxr_sliderOrientation = 0;
	public static final int HxRelativeSlider_hxr_sliderProgress = 1;
	public static final int HxRelativeSlider_hxr_thumbDrawableRelativeHeight = 7;
	public static final int HxRelativeSlider_hxr_thumbDrawableRelativeSizeRatio = 5;
	public static final int HxRelativeSlider_hxr_thumbDrawableRelativeSizeStrategy = 2;
	public static final int HxRelativeSlider_hxr_thumbDrawableRelativeWidth = 6;
	public static final int HxRelativeSlider_hxr_thumbDrawablesCreator = 4;
	public static final int HxRelativeSlider_hxr_thumbStaticDrawable = 3;
	public static final int[] HxRelativeSlider = {
		0x7f0100a1, 0x7f0100a2, 0x7f0100a3, 0x7f0100a4, 
		0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 
		0x7f0100a9, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac, 
		0x7f0100ad, 0x7f0100ae, 0x7f0100af
	};
	/**
	 * Indices 0 to 3 into the four-entry array below: textRelativeSize is first and
	 * textForAdjustment last.
	 */
	public static final int HxRelativeText_hxr_textForAdjustment = 3;
	public static final int HxRelativeText_hxr_textRelativeHeight = 2;
	public static final int HxRelativeText_hxr_textRelativeSize = 0;
	public static final int HxRelativeText_hxr_textRelativeWidth = 1;
	public static final int[] HxRelativeText = {
		0x7f01009b, 0x7f01009c, 0x7f01009d, 0x7f01009e
	};
	/**
	 * Indices 0 to 6 into the seven-entry array below. relativePadding sits at 0, then left, top,
	 * right and bottom at 1 to 4, and the two creator attributes at 5 and 6.
	 */
	public static final int HxRelativeView_hxr_backgroundDrawablesCreator = 5;
	public static final int HxRelativeView_hxr_backgroundDrawablesCreatorRelativeInsets = 6;
	public static final int HxRelativeView_hxr_relativePadding = 0;
	public static final int HxRelativeView_hxr_relativePaddingBottom = 4;
	public static final int HxRelativeView_hxr_relativePaddingLeft = 1;
	public static final int HxRelativeView_hxr_relativePaddingRight = 3;
	public static final int HxRelativeView_hxr_relativePaddingTop = 2;
	public static final int[] HxRelativeView = {
		0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097, 
		0x7f010098, 0x7f010099, 0x7f01009a
	};
	/**
	 * The single index, 0, into the one-entry array below.
	 */
	public static final int HxRelativesColors_hxr_color = 0;
	public static final int[] HxRelativesColors = {
		0x7f01009f
	};
	/**
	 * Indices 0 to 4 into the five-entry array below, with handle first and animateOnClick last.
	 */
	public static final int RelativeSlidingDrawer_hxr_allowSingleTap = 3;
	public static final int RelativeSlidingDrawer_hxr_animateOnClick = 4;
	public static final int RelativeSlidingDrawer_hxr_content = 1;
	public static final int RelativeSlidingDrawer_hxr_direction = 2;
	public static final int RelativeSlidingDrawer_hxr_handle = 0;
	public static final int[] RelativeSlidingDrawer = {
		0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be, 
		0x7f0100bf
	};
}
