package com.savegame;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.andengine.util.debug.Debug;

/**
 * Restores a saved game once: a "saves" folder in the app's external files folder, laid out like
 * the app's data folder (e.g. saves/shared_prefs/GAME.xml), is copied into the data folder and
 * then removed. Must run before anything reads the preferences.
 */
public class SavesRestoring {

	/**
	 * Call once at start-up. Returns quietly when there is no external storage or no "saves"
	 * folder.
	 */
	public static void DoSmth(final Context context) {
		final File external = context.getExternalFilesDir(null);
		if (external == null) {
			return;
		}
		final File saves = new File(external, "saves");
		if (!saves.isDirectory()) {
			return;
		}
		try {
			// The parent of getFilesDir() is the app's data folder, so saves/shared_prefs lands
			// next to files/. Files of the same name are overwritten.
			copy(saves, context.getFilesDir().getParentFile());
		} catch (final IOException e) {
			// Kept for the next start.
			Debug.e(e);
			return;
		}
		// Deleted only after the whole copy succeeded.
		delete(saves);
	}

	private static void copy(final File from, final File to) throws IOException {
		if (from.isDirectory()) {
			to.mkdirs();
			for (final String name : from.list()) {
				copy(new File(from, name), new File(to, name));
			}
			return;
		}
		try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
			final byte[] buffer = new byte[8192];
			int read;
			// read() returns -1 at the end of the stream.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		}
	}

	private static void delete(final File file) {
		if (file.isDirectory()) {
			for (final File child : file.listFiles()) {
				delete(child);
			}
		}
		// Children are deleted first because File.delete() removes a directory only when it is
		// empty.
		file.delete();
	}
}
