package com.evsalia.filepicker;

/**
 * One row of the file list: a name, its absolute path and its type
 */
public class FileEntry implements Comparable<FileEntry> {

	private final String name;
	private final String path;
	private final FileType type;
	/**
	 * 0 means no icon of its own, so the type's icon is shown.
	 */
	private int iconResource = 0;

	public FileEntry(String name, String path, FileType type) {
		super();
		this.name = name;
		this.path = path;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public FileType getType() {
		return type;
	}

	public String getTypeLabel() {
		return type.getLabel();
	}

	public int getIconResource() {
		// An icon set on the entry wins over the type's; setting 0 again brings back the type's
		// icon.
		return iconResource != 0 ? iconResource : type.getIconResource();
	}

	public void setIconResource(int iconResource) {
		this.iconResource = iconResource;
	}

	@Override
	public int compareTo(FileEntry another) {
		// Orders by name only, with String's case-sensitive compare, so "B" sorts before "a"; the
		// type plays no part, and equal names compare as 0.
		return name.compareTo(another.name);
	}
}
