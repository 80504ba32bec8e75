package com.evsalia.filepicker;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

/**
 * Enter into the subfolder or pick the file after user clicks some entry in file list 
 *
 */
class FileItemClickListener implements AdapterView.OnItemClickListener {

	final FilePickerFragment fragment;
	
	FileItemClickListener(FilePickerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
		FileEntry entry = fragment.adapter.getEntry(position);
		if(entry.getType() == FileType.directory || entry.getType() == FileType.upperdir) {
			// Going up through ".." also pushes onto history, so Back then returns to the child
			// directory.
			fragment.history.push(fragment.currentDir);

			fragment.currentDir = new File(entry.getPath());
			fragment.listDirectory(fragment.currentDir);
		} else {
			fragment.onFileEntryPicked(entry);
		}
	}

}
