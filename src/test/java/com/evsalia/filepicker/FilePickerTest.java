/*
 * Robolectric tests that drive the picker activity through intent extras and simulated taps. They
 * check the path label, the listed names, the activity result, toasts and the global config hooks.
 * start builds and resumes a fresh activity and keeps its controller for the other helpers, and
 * fragment finds the picker by its tag. names, label, tap and button read or click the fragment's
 * views. Before each test, a temporary folder holding two folders and two files is filled, and it
 * serves as the starting folder.
 */
package com.evsalia.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {

	/**
	 * Prefix of every argument key. Helpers append names such as
	 * STRING_STARTING_FOLDER_ABSOLUTE_PATH to it.
	 */
	static final String ARG = "com.evsalia.filepicker.FilePickerFragment.ARGUMENT_";
	static final String RESULT = "com.evsalia.filepicker.FilePickerActivity.RESULT_STRING_ABSOLUTEPATH_NAME";

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	File root;
	ActivityController<FilePickerActivity> controller;

	/**
	 * Public static with a default constructor, since the test passes only its class name in the
	 * intent and the picker must create it from that.
	 */
	public static class DirectoriesOnly implements FileFilter {
		@Override
		public boolean accept(File file) {
			return file.isDirectory();
		}
	}

	/**
	 * Also named by class. It returns the folder icon for every file, so the test can see that the
	 * provider set the entry's icon.
	 */
	public static class FolderIcons implements ImageResourceProvider {
		@Override
		public int getImageResource(File file) {
			return DrawableIds.evsalia_filepicker_folder72;
		}
	}

	/**
	 * Records each callback in call order: a File for a pick and the string "cancelled" for a
	 * cancel.
	 */
	static class Recorder implements FilePickedListener {
		final List<Object> calls = new ArrayList<Object>();

		@Override
		public void onFilePicked(File file) {
			calls.add(file);
		}

		@Override
		public void onPickCancelled() {
			calls.add("cancelled");
		}
	}

	@Before
	public void fillFolder() throws Exception {
		root = temp.getRoot();
		// Entries are created out of name order (b before a, z.txt before y.txt), so a listing
		// that merely followed creation order would fail the sorted checks.
		new File(root, "b").mkdir();
		new File(root, "a").mkdir();
		new File(root, "z.txt").createNewFile();
		new File(root, "y.txt").createNewFile();
	}

	FilePickerFragment start(Intent intent) {
		// controller is replaced on each start, so the later helpers always act on the most
		// recently started activity.
		controller = Robolectric.buildActivity(FilePickerActivity.class, intent).setup();
		return fragment();
	}

	FilePickerFragment start(String... booleanArgs) {
		Intent intent = new Intent().putExtra(ARG + "STRING_STARTING_FOLDER_ABSOLUTE_PATH", root.getPath());
		// Each name becomes an extra set to true. For example, "BOOLEAN_PICK_FOLDER" is stored
		// under ARG + "BOOLEAN_PICK_FOLDER".
		for (String arg : booleanArgs)
			intent.putExtra(ARG + arg, true);
		return start(intent);
	}

	FilePickerFragment fragment() {
		return (FilePickerFragment) controller.get().getSupportFragmentManager()
				.findFragmentByTag("com.evsalia.filepicker.FilePickerActivity.FRAGMENT_TAG");
	}

	static List<String> names(FilePickerFragment fragment) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < fragment.adapter.getCount(); i++)
			names.add(fragment.adapter.getEntry(i).getName());
		return names;
	}

	static String label(FilePickerFragment fragment) {
		return ((TextView) fragment.getView().findViewById(ViewIds.com_evsalia_filepicker_topLabel)).getText().toString();
	}

	static void tap(FilePickerFragment fragment, String name) {
		ListView list = (ListView) fragment.getView().findViewById(ViewIds.com_evsalia_filepicker_listViewFiles);
		// The row position is the name's index among the adapter's entries, so the name must be
		// listed.
		list.performItemClick(list, names(fragment).indexOf(name), 0);
	}

	/**
	 * In these tests index 0 closes and index 1 goes back. Index 2 is OK in folder mode, or the
	 * new folder button when that option is on.
	 */
	static void button(FilePickerFragment fragment, int index) {
		((LinearLayout) fragment.getView().findViewById(ViewIds.com_evsalia_filepicker_linearLayoutForButtons))
				.getChildAt(index).performClick();
	}

	String resultPath() {
		Intent data = shadowOf(controller.get()).getResultIntent();
		// Null when the activity set no result intent, as happens when a global listener receives
		// the pick.
		return data == null ? null : data.getStringExtra(RESULT);
	}

	@Test
	public void browsesInAndOutWithTapsButtonAndKey() {
		FilePickerFragment fragment = start();
		assertEquals("Path: " + root.getAbsolutePath(), label(fragment));
		// The up entry ".." comes first, then the names in order.
		assertEquals(Arrays.asList("..", "a", "b", "y.txt", "z.txt"), names(fragment));
		tap(fragment, "a");
		assertEquals("Path: " + new File(root, "a").getAbsolutePath(), label(fragment));
		// An empty folder lists only "..".
		assertEquals(Arrays.asList(".."), names(fragment));
		button(fragment, 1);
		assertEquals("Path: " + root.getAbsolutePath(), label(fragment));

		tap(fragment, "..");
		assertEquals("Path: " + root.getParent(), label(fragment));
		// Back pops the browsing history, so from root's parent it returns to root, the folder
		// shown before.
		controller.get().onBackPressed();
		assertEquals("Path: " + root.getAbsolutePath(), label(fragment));
		assertFalse(controller.get().isFinishing());
		// With only the start folder left, back finishes the activity as cancelled.
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
	}

	@Test
	public void picksFileAndNextPickerOpensInItsFolder() {
		FilePickerFragment fragment = start();
		tap(fragment, "a");
		button(fragment, 1);
		tap(fragment, "y.txt");
		assertTrue(controller.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
		assertEquals(new File(root, "y.txt").getAbsolutePath(), resultPath());

		// A new picker with no starting-folder extra opens in root, where the last pick was made,
		// because that folder was stored and read back.
		assertEquals("Path: " + root.getAbsolutePath(), label(start(new Intent())));
	}

	@Test
	public void folderModeReturnsCurrentFolderOnOkOnly() {
		FilePickerFragment fragment = start("BOOLEAN_PICK_FOLDER");
		// In folder mode a file tap does not finish the activity. Only OK returns the current
		// folder.
		tap(fragment, "y.txt");
		assertFalse(controller.get().isFinishing());
		tap(fragment, "b");
		button(fragment, 2);
		assertEquals(new File(root, "b").getAbsolutePath(), resultPath());
	}

	static void typeInDialog(String name, int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work posted by the dialog click before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newFolderIsCreatedAndEnteredOrRefused() {
		FilePickerFragment fragment = start("BOOLEAN_NEW_FOLDER_AVAILABLE");
		button(fragment, 2);
		// "a" already exists, so creation is refused with a toast and root stays listed.
		typeInDialog("a", DialogInterface.BUTTON_POSITIVE);
		assertEquals("You cannot create folder: `a` here.", ShadowToast.getTextOfLatestToast());
		assertEquals("Path: " + root.getAbsolutePath(), label(fragment));

		button(fragment, 2);
		typeInDialog("c", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Folder created.", ShadowToast.getTextOfLatestToast());
		assertTrue(new File(root, "c").isDirectory());
		// A newly created folder is entered at once.
		assertEquals("Path: " + new File(root, "c").getAbsolutePath(), label(fragment));

		button(fragment, 2);
		typeInDialog("d", DialogInterface.BUTTON_NEGATIVE);
		// The negative button closes the dialog without creating "d".
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(new File(root, "c/d").exists());
	}

	@Test
	public void closeCancelsAndArgumentsTakeEffect() {
		button(start(), 0);
		assertTrue(controller.get().isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());

		FilePickerFragment fragment = start(new Intent()
				.putExtra(ARG + "STRING_STARTING_FOLDER_ABSOLUTE_PATH", root.getPath())
				.putExtra(ARG + "BOOLEAN_FILE_FILTER_CLASS", DirectoriesOnly.class.getName())
				.putExtra(ARG + "STRING_FILE_IMAGE_RESOURCE_PROVIDER_CLASS_NAME", FolderIcons.class.getName()));
		// The class-name filter keeps only the two folders after "..".
		assertEquals(Arrays.asList("..", "a", "b"), names(fragment));
		// Entry 1 is "a", the entry right after "..".
		assertEquals(DrawableIds.evsalia_filepicker_folder72, fragment.adapter.getEntry(1).getIconResource());

		FilePickerConfig.setGlobalFilter(new DirectoriesOnly());
		Recorder recorder = new Recorder();
		FilePickerConfig.setGlobalListener(recorder);
		// With both global flags set, the picker uses the static filter and listener set above,
		// and the pick goes to the listener instead of a result intent.
		fragment = start("BOOLEAN_USE_GLOBAL_FILE_FILTER", "BOOLEAN_USE_GLOBAL_ON_FILE_PICKED_LISTENER", "BOOLEAN_PICK_FOLDER");
		assertEquals(Arrays.asList("..", "a", "b"), names(fragment));
		button(fragment, 2);
		assertEquals(Arrays.asList((Object) root.getAbsoluteFile()), recorder.calls);
		// Both globals are cleared after use, so they must be set again before the next picker
		// that relies on them.
		assertNull(FilePickerConfig.getGlobalListener());
		assertNull(FilePickerConfig.getGlobalFilter());
		assertNull(resultPath());

		FilePickerConfig.setGlobalListener(recorder);
		button(start("BOOLEAN_USE_GLOBAL_ON_FILE_PICKED_LISTENER"), 0);
		// Index 1, because the recorder still holds the earlier pick at index 0.
		assertEquals("cancelled", recorder.calls.get(1));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void entriesOrderAndLabel() {
		FileEntry file = new FileEntry("b", "/b", FileType.file);
		FileEntry directory = new FileEntry("a", "/a", FileType.directory);
		assertTrue(directory.compareTo(file) < 0);
		assertEquals("[File]", file.getTypeLabel());
		assertEquals("[Upper directory]", new FileEntry("..", "/", FileType.upperdir).getTypeLabel());
		assertEquals(DrawableIds.evsalia_filepicker_folder72, directory.getIconResource());
		assertEquals(DrawableIds.evsalia_filepicker_file72, file.getIconResource());
		file.setIconResource(DrawableIds.evsalia_filepicker_folder72);
		assertEquals(DrawableIds.evsalia_filepicker_folder72, file.getIconResource());
	}

	@Test
	public void listsRootWithoutUpAndUnreadableFolderWithOnlyUp() {
		FilePickerFragment fragment = start();
		// The filesystem root has no parent, so no ".." row is added.
		fragment.listDirectory(new File("/"));
		assertFalse(names(fragment).contains(".."));
		// Listing a plain file finds no children and leaves only "..".
		fragment.listDirectory(new File(root, "y.txt"));
		assertEquals(Arrays.asList(".."), names(fragment));
	}

	@Test
	public void savedFolderIsRestoredOnlyWhileItExists() {
		tap(start(), "a");
		// recreate saves and restores the fragment's state, which keeps the folder being browsed.
		controller.recreate();
		assertEquals("Path: " + new File(root, "a").getAbsolutePath(), label(fragment()));

		tap(fragment(), "..");
		tap(fragment(), "b");
		new File(root, "b").delete();
		// A saved folder that no longer exists is not restored, and root is shown instead.
		controller.recreate();
		assertEquals("Path: " + root.getAbsolutePath(), label(fragment()));
	}
}
