/*
 * Reads StatFs block counts and sizes as long values on every API level, so free and total space
 * can be computed as blocks times block size.
 */
package com.galratec.appsuninstaller;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.StatFs;

public class StorageUtils {

	@SuppressLint("NewApi")
	public static long getAvailableBlocksCompat(StatFs stat) {
		// The long getters exist from API 18 (Jelly Bean MR2). Older devices use the int getters,
		// widened to long.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return stat.getAvailableBlocksLong();
		} else
			return stat.getAvailableBlocks();
	}

	@SuppressLint("NewApi")
	public static long getBlockSizeCompat(StatFs stat) {
		// Same API 18 split, so the product with the block count is done in long.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return stat.getBlockSizeLong();
		} else
			return stat.getBlockSize();
	}

	@SuppressLint("NewApi")
	public static long getBlockCountCompat(StatFs stat) {
		// Same API 18 split as above. The caller uses this for total space.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			return stat.getBlockCountLong();
		} else
			return stat.getBlockCount();
	}
}
