/*
 * Runnable example of the picker. It builds a temporary folder with two subfolders and two text
 * files and starts the picker activity there through the starting-folder extra. It prints the path
 * label and each row's type label and name. It then taps the last row and prints the path carried
 * back in the result intent.
 */
package com.evsalia.filepicker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * Example: another app starts the picker on a folder and gets the tapped file's path back. Run by
 * the README's command, never by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePickerExample {

	@Test
	public void pickAFile() throws Exception {
		File folder = Files.createTempDirectory("picker").toFile();
		new File(folder, "photos").mkdir();
		new File(folder, "music").mkdir();
		new File(folder, "notes.txt").createNewFile();
		new File(folder, "list.txt").createNewFile();

		Intent intent = new Intent().putExtra(
				"com.evsalia.filepicker.FilePickerFragment.ARGUMENT_STRING_STARTING_FOLDER_ABSOLUTE_PATH", folder.getPath());
		// setup() takes the activity through create, start and resume, so the fragment has already
		// listed the folder when its views are read.
		FilePickerActivity activity = Robolectric.buildActivity(FilePickerActivity.class, intent).setup().get();
		System.out.println(((TextView) activity.findViewById(ViewIds.com_evsalia_filepicker_topLabel)).getText());
		ListView list = (ListView) activity.findViewById(ViewIds.com_evsalia_filepicker_listViewFiles);
		for (int i = 0; i < list.getCount(); i++) {
			// The list's items are the FileEntry objects the picker built, so they are cast back
			// to read their labels.
			FileEntry entry = (FileEntry) list.getItemAtPosition(i);
			System.out.println(entry.getTypeLabel() + " " + entry.getName());
		}
		// The row is chosen by position, not by name, so which entry gets picked depends on the
		// list's sort order.
		list.performItemClick(list, list.getCount() - 1, 0);
		System.out.println("Picked: " + shadowOf(activity).getResultIntent()
				.getStringExtra("com.evsalia.filepicker.FilePickerActivity.RESULT_STRING_ABSOLUTEPATH_NAME"));
	}
}
