/*
 * Dialog button handler that passes the name typed into the dialog's text field to the fragment's
 * createFolder.
 */
package com.evsalia.filepicker;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Creates the folder typed into the new folder dialog
 *
 */
class CreateFolderClickListener implements DialogInterface.OnClickListener {

	final FilePickerFragment fragment;
	private final EditText input;

	CreateFolderClickListener(FilePickerFragment fragment, EditText input) {
		super();
		this.fragment = fragment;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The field is read only when the button is clicked, so the text present at that moment is
		// used, and a name that already exists is left for createFolder to refuse.
		fragment.createFolder(input.getText().toString());
	}

}
