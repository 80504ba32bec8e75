/*
 * Shows one directory at a time as a list, lets the user step into subfolders and back and
 * optionally create folders, and returns the picked file or folder to the host activity.
 * onCreateView reads the arguments and the FilePickerConfig defaults, builds the button row and
 * lists the start or restored directory. After that, FileItemClickListener and the button
 * listeners drive the fragment through the package-visible fields currentDir, history and adapter
 * and through listDirectory. A pick ends in finishWithFile and a cancel in cancelPicking. Both
 * finish the activity and either call the global listener or, for a pick, set a result Intent
 * under resultKey.
 */
package com.evsalia.filepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * UI Fragment for the File picker.
 * It should be created by the FilePickerFragmentFactory.
 *
 */
public class FilePickerFragment extends Fragment {

	/**
	 * Rebuilt on each listDirectory call; FileItemClickListener reads the clicked entry from it by
	 * position.
	 */
	FileListAdapter adapter;
    /**
     * The directory being shown; it is what gets saved with instance state, remembered as the last
     * directory, and returned by confirmSelection.
     */
    File currentDir;

    /**
     * Directories left behind when the user clicked into another entry; goBack pops from this
     * stack, and Back on an empty stack cancels. It is created in onCreateView.
     */
    Stack<File> history;

    private Button backButton;
    private ListView listView;
    private TextView pathLabel;
	private LastDirectoryStore lastDirStore;

    /**
     * Specifies which ID in Activities' Intent the String parameter with return path name 
     */
    private String resultKey = "com.evsalia.filepicker.FilePickerFragment.DEFAULT_RESULT_STRING_ABSOLUTEPATH_NAME";
    
    /**
     * Does the picking need folder or file?
     * Default: false (File has to be picked)
     */
    private boolean pickFolder;
    
    /**
     * Is creating new folder by user possible?  
     * Default: false (No, user can pick only preexisting folder)
     */
	private boolean newFolderAvailable;
    
	/**
	 * Directory which content is listed as entry screen
	 * Default value: value of FilePickerConfig.getDefaultDir() 
	 */
	private File startFolder;

	/**
	 * Should I use global on file picked listener?
	 * Default value: false
	 */
	private boolean useGlobalListener;
	/**
	 * Captured from FilePickerConfig when the view is created, so a later change to the global
	 * listener does not reach this fragment.
	 */
	private FilePickedListener globalListener;

	/**
	 * Should I use global file filter?
	 * Default value: false 
	 */
	private boolean useGlobalFilter;
	
	/**
	 * Class implementing FileFilter
	 */
	private FileFilter fileFilter;

	/**
	 * Class implementing ImageResourceProvider 
	 */
	private ImageResourceProvider imageProvider;


	/**
	 * Requires non-null arguments; a missing key, or a null value stored under it, gives
	 * defaultValue.
	 */
	private String getStringArg(String key, String defaultValue) {
		final String argValue = getArguments().getString(key);
		return argValue != null ? argValue : defaultValue;
	}

	private boolean getBooleanArg(String key, boolean defaultValue) {
		final Bundle args = getArguments();
		return args.getBoolean(key, defaultValue);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the path is saved and history is not, so after recreation the history is empty and
		// Back from the restored folder cancels.
		if (currentDir != null) {
			outState.putString("com.evsalia.filepicker.FilePickerFragment.KEY_CURRENTDIR", currentDir.getAbsolutePath());
		}
	}

	/**
	 * When container is null nothing is built and null is returned, so the view fields and history
	 * stay unset.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = null;
		if (container != null) {
			v = inflater.inflate(LayoutIds.evsalia_filepicker_main, container, false);

			resultKey = getStringArg("com.evsalia.filepicker.FilePickerFragment.ARGUMENT_STRING_RESULT_STRING_ABSOLUTEPATH_NAME", "com.evsalia.filepicker.FilePickerFragment.DEFAULT_RESULT_STRING_ABSOLUTEPATH_NAME");

			lastDirStore = new LastDirectoryStore(getActivity());

			synchronized (FilePickerConfig.lock) {
				//Read params

				pickFolder = getBooleanArg("com.evsalia.filepicker.FilePickerFragment.ARGUMENT_BOOLEAN_PICK_FOLDER", FilePickerConfig.isPickFolderDefault());
				newFolderAvailable = getBooleanArg("com.evsalia.filepicker.FilePickerFragment.ARGUMENT_BOOLEAN_NEW_FOLDER_AVAILABLE", FilePickerConfig.isNewFolderAvailableDefault());

				// The default argument is evaluated even when a start folder was passed, so
				// getDefaultDir runs anyway and can write the last directory to
				// LastDirectoryStore.
				final String startFolderString = getStringArg("com.evsalia.filepicker.FilePickerFragment.ARGUMENT_STRING_STARTING_FOLDER_ABSOLUTE_PATH",
						FilePickerConfig.getDefaultDir(getActivity()).getAbsolutePath());
				startFolder = new File(startFolderString);

				useGlobalListener = getBooleanArg("com.evsalia.filepicker.FilePickerFragment.ARGUMENT_BOOLEAN_USE_GLOBAL_ON_FILE_PICKED_LISTENER", false);

				useGlobalFilter = getBooleanArg("com.evsalia.filepicker.FilePickerFragment.ARGUMENT_BOOLEAN_USE_GLOBAL_FILE_FILTER", false);

				final String fileFilterClassName = getStringArg("com.evsalia.filepicker.FilePickerFragment.ARGUMENT_BOOLEAN_FILE_FILTER_CLASS", null);
				// An explicitly named filter class takes precedence over the global filter. It
				// needs a public no-argument constructor; if loading, creating or casting fails,
				// the error is printed and the default filter is used below.
				if (fileFilterClassName != null) {
					//Instantiate the class implementing FileFilter
					Log.d("com.evsalia.filepicker.FilePickerFragment", "making filefilter: " + fileFilterClassName);
					try {
						Class<?> filterClass = Class.forName(fileFilterClassName);
						fileFilter = (FileFilter) filterClass.newInstance();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				} else if (useGlobalFilter) {
					fileFilter = FilePickerConfig.getGlobalFilter();
				}

				final String imageProviderClassName = getStringArg("com.evsalia.filepicker.FilePickerFragment.ARGUMENT_STRING_FILE_IMAGE_RESOURCE_PROVIDER_CLASS_NAME", null);
				// If the provider class cannot be created, imageProvider stays null and
				// listDirectory sets no icons on the entries.
				if (imageProviderClassName != null) {
					try {
						Class<?> providerClass = Class.forName(imageProviderClassName);
						imageProvider = (ImageResourceProvider) providerClass.newInstance();
					} catch (Throwable e) {
						e.printStackTrace();
					}
				}

				// Guarantees listDirectory a filter, for example when the global filter was
				// requested but none is set.
				if (fileFilter == null) {
					fileFilter = FilePickerConfig.getDefaultFileFilter();
				}

				if (useGlobalListener) {
					globalListener = FilePickerConfig.getGlobalListener();
				} else {
					globalListener = null;
				}

			}

			//Fall back to the storage directory if the start folder is missing
			if(!startFolder.exists()) {
				startFolder = FilePickerConfig.getStorageDir(getActivity());
			}

			//Create UI
			listView = (ListView)v.findViewById(ViewIds.com_evsalia_filepicker_listViewFiles);
			listView.setOnItemClickListener(new FileItemClickListener(this));

			List<Button> buttons = new ArrayList<Button>();

			Button closeButton = new Button(this.getActivity());
			closeButton.setText("Close");
			closeButton.setOnClickListener(new CloseClickListener(this));
			buttons.add(closeButton);

			backButton = new Button(this.getActivity());
			backButton.setText("Back");
			backButton.setEnabled(false);
			backButton.setOnClickListener(new BackClickListener(this));
			buttons.add(backButton);

			//Optional new folder button
			if(newFolderAvailable) {
				Button newFolderButton = new Button(this.getActivity());
				newFolderButton.setText("New Folder");
				newFolderButton.setOnClickListener(new NewFolderClickListener(this));
				buttons.add(newFolderButton);
			}
			
			//Optional OK button
			if(pickFolder) {
				Button okButton = new Button(this.getActivity());
				okButton.setText("Ok");
				okButton.setOnClickListener(new OkClickListener(this));
				buttons.add(okButton);
			}

			pathLabel = (TextView)v.findViewById(ViewIds.com_evsalia_filepicker_topLabel);
			pathLabel.setText("");
			
			LinearLayout bottomLinearLayout = (LinearLayout)v.findViewById(ViewIds.com_evsalia_filepicker_linearLayoutForButtons);

			final int numButtons = buttons.size();
			for(Button button : buttons) {
				// Each button gets zero width and an equal share of the layout's weight sum, e.g.
				// a weight sum of 1 with four buttons gives 0.25 each. There are always at least
				// the Close and Back buttons, so numButtons is never zero.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, bottomLinearLayout.getWeightSum() / numButtons);
				params.gravity = Gravity.CENTER_VERTICAL;
				bottomLinearLayout.addView(button, params);
			}

			// Stack solution to provide easy way to back traversing.
			history = new Stack<File>();

			//Enter into the first screen
			currentDir = startFolder.getAbsoluteFile();
			// A saved path replaces the start folder only if it still exists and is a directory.
			if (savedInstanceState != null) {
				final String currentDirName = savedInstanceState.getString("com.evsalia.filepicker.FilePickerFragment.KEY_CURRENTDIR");
				if (currentDirName != null) {
					final File currentDirFile = new File(currentDirName);
					if (currentDirFile.exists() && currentDirFile.isDirectory()) {
						currentDir = currentDirFile;
					}
				}
			}
			listDirectory(currentDir);
		}
		return v;
	}


	/**
	 * In folder mode a file click does nothing; the folder is returned through the Ok button,
	 * which is added only in that mode.
	 */
	void onFileEntryPicked(FileEntry entry) {
		if(!pickFolder) {
			finishWithFile(new File(entry.getPath()));
		}
	}
	
	private void finishWithFile(File file) {
		//Delete file filter
		if(useGlobalFilter) {
			FilePickerConfig.setGlobalFilter(null);
		}
		// Stores the shown directory as the next default start folder; for a file pick this is the
		// folder the file was listed in.
		lastDirStore.setLastDirectory(currentDir);

		final Activity activity = getActivity();
		final FilePickedListener listener = globalListener;
		if (useGlobalListener && listener != null) {
			//Delete global listener
			FilePickerConfig.setGlobalListener(null);
			// On this path the activity is finished before the listener is called, and no result
			// Intent is set.
			activity.finish();
			listener.onFilePicked(file);
		} else {
			Intent resultIntent = new Intent();
			// Stored under resultKey, which keeps its default unless an argument overrides it, as
			// FilePickerActivity does with its own key.
			resultIntent.putExtra(resultKey, file.getAbsoluteFile().getAbsolutePath());
			activity.setResult(Activity.RESULT_OK, resultIntent);
			activity.finish();
		}

	}


	/**
	 * Returns the directory currently shown rather than a list entry.
	 */
	final void confirmSelection() {
		finishWithFile(currentDir);
	}
	
	/**
	 * No result is set here, so the host gets the activity's default result, RESULT_CANCELED,
	 * unless a result was set earlier.
	 */
	final void cancelPicking() {
		//Delete file filter
		if (useGlobalFilter) {
			FilePickerConfig.setGlobalFilter(null);
		}
		final FilePickedListener listener = globalListener;
		if (useGlobalListener && listener != null) {
			//Delete global listener
			FilePickerConfig.setGlobalListener(null);
			getActivity().finish();
			listener.onPickCancelled();
		} else {
			getActivity().finish();
		}
	}
	
	/**
	 * Going up through '..' also pushes onto history, so Back retraces the user's clicks, not the
	 * folder tree.
	 */
	public void goBack() {
		if(history.size()==0) {
			cancelPicking();
		} else {
            currentDir = history.pop();
			listDirectory(currentDir);			
		}
	}

	final void showCreateFolderDialog() {
		final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

		alert.setTitle("Create new folder");
		alert.setMessage("Name:");

		// Set an EditText view to get user input 
		final EditText input = new EditText(getActivity());
		alert.setView(input);

		alert.setPositiveButton("OK", new CreateFolderClickListener(this, input));
		alert.setNegativeButton("Cancel", new CancelDialogClickListener(this));

		alert.show();
	}
	
	/**
	 * mkdirs also creates missing parents, and it returns false when the folder already exists,
	 * which is reported as a failure. On success the new folder is shown without pushing
	 * currentDir, so Back from it goes to the folder shown before the one it was created in.
	 */
	void createFolder(String name) {
		final File newFolder = new File(currentDir, name);
		final boolean success = newFolder.mkdirs(); 
		if(success) {
			onFolderCreated(newFolder);
		} else {
			showCreateFailed(name);
		}
	}

	
	private void showCreateFailed(String name) {
		Context context = getActivity();
		CharSequence text = "You cannot create folder: `"+ name +"` here.";
		int duration = Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();		
	}
	
	private void onFolderCreated(File newDir) {
		Context context = getActivity();
		CharSequence text = "Folder created.";
		int duration = Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(context, text, duration);
		toast.show();		
		
		currentDir = newDir;		
		listDirectory(currentDir);
	}

	
	/**
	 * List directory, show entries 
	 * @param directory
	 */
	void listDirectory(File directory) {
		// listFiles returns null for a missing or unreadable directory; the loop then throws, and
		// the empty catch leaves the list with only '..'. An exception from the filter likewise
		// keeps only the entries collected so far.
		final File[] directoryFiles = directory.listFiles();

		pathLabel.setText("Path: " + directory.getAbsolutePath());
		
		List<FileEntry> directories = new ArrayList<FileEntry>();
		List<FileEntry> files = new ArrayList<FileEntry>();

		final FileFilter displayFileFilter = fileFilter;
		final ImageResourceProvider currentProvider = imageProvider;
		try {
			for(File file : directoryFiles) {
				if(displayFileFilter.accept(file)) {
					FileEntry entry;
					if(file.isDirectory()) {
						entry = new FileEntry(file.getName(), file.getAbsolutePath(), FileType.directory);
						directories.add(entry);
					} else {
						entry = new FileEntry(file.getName(), file.getAbsolutePath(), FileType.file);
						files.add(entry);
					}
					if(currentProvider != null) {
						entry.setIconResource(currentProvider.getImageResource(file));
					}
				}
			}
		} catch(Exception ex) {
		}

		// Uses FileEntry's own ordering within each group; folders are then placed before files.
		Collections.sort(directories);
		Collections.sort(files);
		
		//If not root folder, then add upper screen
		if(directory.getParent() != null) {
			// '..' is inserted at the top after sorting so it never sorts among the folders; a
			// filesystem root has no parent and gets no '..' entry.
			directories.add(0, new FileEntry("..", directory.getParent(), FileType.upperdir));
		}

		directories.addAll(files);

        //Can go back iff history contains something
		backButton.setEnabled((history.size() > 0));

		// A new adapter is made for every listing instead of updating the old one.
		adapter = new FileListAdapter(getActivity(), directories);
		
		//Sets the adapter for listview
		listView.setAdapter(adapter);
	}

}
