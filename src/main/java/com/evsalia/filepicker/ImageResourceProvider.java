package com.evsalia.filepicker;

import java.io.File;

/**
 * Gives the icon of a listed file; needs a public no-arg constructor, as it is named by class
 */
public interface ImageResourceProvider {
	/**
	 * Called for each listed file; the result is a drawable resource id.
	 */
	int getImageResource(File file);
}
