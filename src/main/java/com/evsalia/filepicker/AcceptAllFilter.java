package com.evsalia.filepicker;

import java.io.File;
import java.io.FileFilter;

/**
 * Default filter: every entry is listed
 */
public class AcceptAllFilter implements FileFilter {

	@Override
	public boolean accept(File file) {
		// Nothing is hidden: every directory and file of any name is listed.
		return true;
	}
}
