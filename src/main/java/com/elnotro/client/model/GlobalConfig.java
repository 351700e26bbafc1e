/*
 * Gathers app-wide constants for preference storage, local files, the SQLite database and paging,
 * plus one mutable static counter.
 */
package com.elnotro.client.model;

public class GlobalConfig {
	public static final String SP_NAME = "com.elnotro.client";
	/**------LocalFiles------**/
	public static final String BITMAP_CACHE = "bitmapCache";
	/**
	 * SharedPreferencesKEY
	 */
	public static final String nm_username = "username";
	public static final String nm_password = "password";
	public static final String nm_userPhone = "userPhone";


	/**
	 * SqliteKEY
	 */
	public static final String DB_NAME = "appdata.db";
	public static final int DB_VERSION = 1;

	/** MarkTable **/
	public static final String MARK_NAME = "cardCityMd5Flag";
	public static final String MARK_VALUE = "-1";
	/** Application **/
	public static int enterCount = 1;
	/**
	 * PAGE_SIZE is final at 10, unlike enterCount just above, which any code can change and which
	 * all readers share.
	 */
	public static final int PAGE_SIZE = 10;
	
}
