/*
 * Puts the location database file at a fixed path, copying it either from the app's bundled assets
 * or from a file path. It also records a downloaded update in shared preferences so that a later
 * start installs it. markDbUpdated stores the pending path and code, and installPendingDb reads
 * that record and calls installDb. Each install method deletes the old file or creates the parent
 * directories, creates an empty SQLite database there, then overwrites it byte for byte. Every
 * copy writes to the dbPath given at construction.
 */
package com.qk.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class LocationDbInstaller {
	private static String dbFileName = "local_data.db";
	private String dbPath = null;
	private Context context = null;
	SharedPreferences prefs = null;
	private LocationWifiBLEHandler.DBUpdateListener updateListener = null;
	
	public LocationDbInstaller(Context context, String dbPath, LocationWifiBLEHandler.DBUpdateListener updateListener) {
		this.context = context;
		this.dbPath = dbPath;
		// The pending-update record lives in this private preferences file under the keys
		// db_has_new, db_code_new and db_path_new.
		this.prefs = this.context.getSharedPreferences("Locate_7kers", Context.MODE_PRIVATE);
		this.updateListener = updateListener;
	}

	private void copyDbFromAssets() throws IOException {
		InputStream in = null;
		OutputStream os = null;
		in = context.getAssets().open(LocationDbInstaller.dbFileName);
		try {
			os = new FileOutputStream(this.dbPath);
			byte[] buffer = new byte[1024];
			while (true) {
				// read returns -1 at end of stream, so the count <= 0 test ends the loop. Bytes
				// are written in chunks of up to 1024.
				int count = in.read(buffer);
				if (count <= 0)
					break;
				os.write(buffer, 0, count);
			}
			os.flush();
		} finally {
			if (os != null)
				os.close();
			// The input is closed even when opening or writing the output throws. It is opened
			// before the try, so a failure to open it leaves nothing to close.
			in.close();
		}
	}

	private void copyDbFromFile(String path) throws IOException {
		InputStream in = null;
		OutputStream os = null;
		in = new FileInputStream(path);
		try {
			os = new FileOutputStream(this.dbPath);
			byte[] buffer = new byte[1024];
			while (true) {
				int count = in.read(buffer);
				if (count <= 0)
					break;
				os.write(buffer, 0, count);
			}
			os.flush();
		} finally {
			if (os != null)
				os.close();
			in.close();
		}
	}
	
	private void copyDbFromAssetPath(String path) throws IOException {
		InputStream in = null;
		OutputStream os = null;
		in = context.getAssets().open(path);
		try {
			os = new FileOutputStream(this.dbPath);
			byte[] buffer = new byte[1024];
			while (true) {
				int count = in.read(buffer);
				if (count <= 0)
					break;
				os.write(buffer, 0, count);
			}
			os.flush();
		} finally {
			if (os != null)
				os.close();
			in.close();
		}
	}

	void markDbUpdated(float dbCode, String dbPath) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putBoolean("db_has_new", true);
		editor.putFloat("db_code_new", dbCode);
		editor.putString("db_path_new", dbPath);
		editor.commit();
		Toast.makeText(this.context,
				"定位数据(" + dbCode + ")"
						+ "已更新，将在下次启动进行安装", Toast.LENGTH_SHORT)
				.show();
		if (this.updateListener != null)
			this.updateListener.onDBUpdateCompleted();
	}

	/**
	 * Installs the database that markDbUpdated recorded, if one waits, and clears the record.
	 */
	void installPendingDb() {
		String path = this.prefs.getString("db_path_new", null);
		if (this.prefs.getBoolean("db_has_new", false) && path != null && new File(path).exists()) {
			installDb(path);
		}
		// The flag is cleared even when the recorded file no longer exists, so a vanished download
		// is dropped rather than tried again on each start.
		this.prefs.edit().putBoolean("db_has_new", false).commit();
	}

	public void installDb(String sdcardPath) {
		File file = new File(this.dbPath);
		if (file.exists()) {
			file.delete();
		} else {
			File parent = file.getParentFile();
			if (!parent.exists())
				parent.mkdirs();
		}
		// Opening and closing the database here leaves an empty SQLite file at the target path,
		// which the copy below then overwrites.
		SQLiteDatabase.openOrCreateDatabase(file, null).close();
		try {
			// A null path installs the bundled local_data.db asset. An IOException is printed and
			// not rethrown, so callers cannot tell a failed copy from a good one.
			if (sdcardPath == null) {
				this.copyDbFromAssets();
			} else {
				this.copyDbFromFile(sdcardPath);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	void installDbFromAsset(String assetsPath) {
		File file = new File(this.dbPath);
		if (file.exists()) {
			file.delete();
		} else {
			File parent = file.getParentFile();
			if (!parent.exists())
				parent.mkdirs();
		}
		SQLiteDatabase.openOrCreateDatabase(file, null).close();
		try {
			this.copyDbFromAssetPath(assetsPath);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
