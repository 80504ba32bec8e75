/*
 * Builds a picker fragment from a starting intent. fromIntent takes the intent's extras as the
 * fragment's arguments, setResultKey can add one more entry to them, and build attaches that
 * bundle to a new fragment.
 */
package com.evsalia.filepicker;

import android.content.Intent;
import android.os.Bundle;

/**
 * Builds a FilePickerFragment whose arguments are the starting intent's extras
 */
public class FilePickerFragmentFactory {

	private final Bundle arguments;

	private FilePickerFragmentFactory(Bundle arguments) {
		super();
		this.arguments = arguments;
	}

	public static FilePickerFragmentFactory fromIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		// An intent without extras gets an empty bundle, so setResultKey always has a bundle to
		// write to.
		return new FilePickerFragmentFactory(extras != null ? extras : new Bundle());
	}

	public FilePickerFragmentFactory setResultKey(String resultKey) {
		arguments.putString("com.evsalia.filepicker.FilePickerFragment.ARGUMENT_STRING_RESULT_STRING_ABSOLUTEPATH_NAME", resultKey);
		return this;
	}

	public FilePickerFragment build() {
		FilePickerFragment fragment = new FilePickerFragment();
		fragment.setArguments(arguments);
		return fragment;
	}
}
