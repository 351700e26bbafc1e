/*
 * Supplies a region database that is shipped as a raw resource. On first open, the resource is
 * copied byte for byte into a file under the app's data directory; later opens reuse that file.
 * The handle is kept in a field, so closeDatabase() expects openDatabase() to have run first.
 */
package com.dalvetix.pickerview.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.elnotro.client.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 类描述： 操作数据库的工具类
 *
 */
public class DBManager {

    /**
     * DB_PATH ends with this value, so changing it moves where the database file is looked for and
     * written.
     */
    public final static String PACKAGE_NAME = "com.elnotro.client";
	
	/**
     *  数据库存放地址, 位于应用的数据目录下
     */
    public final static String DB_PATH = "/data"
          + Environment.getDataDirectory().getAbsolutePath() + "/"
          + PACKAGE_NAME;
    
    /**
     * 数据库文件的名称
     */

    public final static String DB_NAME = "regions.db";
    
    private SQLiteDatabase database;
    private Context context;
	private final int BUFFER_SIZE = 400000;

	public DBManager(Context context) {
		this.context = context;
	}

	public void openDatabase() {
		// The field is set even when the private overload returns null after an I/O error.
		this.database = this.openDatabase(DB_PATH + "/" + DB_NAME);
	}

	private SQLiteDatabase openDatabase(String dbfile) {
		try {
			if (!(new File(dbfile).exists())) {// 判断数据库文件是否存在，若不存在则执行导入，否则直接打开数据库
				InputStream is = this.context.getResources().openRawResource(R.raw.regions); // 欲导入的数据库
				FileOutputStream fos = null;
				// copied becomes true only after the loop and close succeed, so the finally block
				// can tell a complete copy from a partial one.
				boolean copied = false;
				try {
					fos = new FileOutputStream(dbfile);
					byte[] buffer = new byte[BUFFER_SIZE];
					int count = 0;
					while ((count = is.read(buffer)) > 0) {
						fos.write(buffer, 0, count);
					}
					fos.close();
					copied = true;
				} finally {
					if (!copied) {
						if (fos != null) {
							try {
								fos.close();
							} catch (IOException ignored) {
							}
						}
						// Deleting the partial file makes the next call see it missing and retry
						// the copy instead of opening a truncated database.
						new File(dbfile).delete();
					}
					is.close();
				}
			}
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
			return db;
		} catch (FileNotFoundException e) {
			Log.e("Test", "File not found");
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("Test", "IO exception");
			e.printStackTrace();
		}
		return null;
	}
	
	public void closeDatabase() {
		// database is null here unless a prior openDatabase() call produced a handle.
		this.database.close();
	}
	
}
