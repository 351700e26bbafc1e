/*
 * Stores keywords in the users table of a SQLite database opened through SqliteHelper. It lists
 * them, looks one up by keyword_id, checks by keyword text, inserts, updates, deletes by id and
 * clears the table. The constructor opens one writable handle, and every method uses it.
 */
package com.elnotro.client.core.common;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.elnotro.client.model.KeywordBean;

import java.util.ArrayList;
import java.util.List;

public class DataHelper {
	private SqliteHelper dbHelper;
	private SQLiteDatabase db;
	private static DataHelper instance = null;
	private static String DB_NAME = "keyword.db";
	private static int DB_VERSION = 2;


	public DataHelper(Context con)
	{
		dbHelper = new SqliteHelper(con, DB_NAME, null, DB_VERSION);
		// Opening here means each later query runs on the same handle without reopening it.
		db = dbHelper.getWritableDatabase();

	}


	/**
	 * 查询关键词列表
	 * @return 关键词列表，按id倒序
	 */
	public List<KeywordBean> getKeywordList()
	{
		List<KeywordBean> keywordList = new ArrayList<KeywordBean>();
		// Sorting on SqliteHelper.ID descending returns the highest id first.
		Cursor cursor = db.query("users", null, null, null, null, null,
				SqliteHelper.ID + " DESC");
		cursor.moveToFirst();
		// The loop stops at the first row whose column 1 is null, so no rows after it are
		// returned; column 1 is read as keyword_id and column 2 as keyword.
		while(!cursor.isAfterLast() && (cursor.getString(1) != null)) {
			KeywordBean keywordBean = new KeywordBean();
			keywordBean.setKeyword_id(cursor.getString(1));
			keywordBean.setKeyword(cursor.getString(2));

			keywordList.add(keywordBean);
			cursor.moveToNext();
		}
		cursor.close();
		return keywordList;
	}


	public KeywordBean getKeyWordInfo(String keyword_id)
	{
		// Only the first matching row is read, and null is returned when no row has this
		// keyword_id.
		Cursor cursor = db.query("users", null, "keyword_id=?", new String[]{keyword_id.toString()}, null, null, null);
		KeywordBean keyword = null;
		if(cursor.moveToFirst()){
			keyword = new KeywordBean();
			keyword.setKeyword_id(cursor.getString(cursor.getColumnIndex("keyword_id")));
			keyword.setKeyword(cursor.getString(cursor.getColumnIndex("keyword")));

		}
		cursor.close();
		return keyword;

	}




	/**
	 * 查询关键词是否存在
	 * @param keyword 关键词
	 * @return Boolean 返回关键词是否存在
	 */
	public Boolean HaveKeywordInfo(String keyword)
	{
		Boolean isHavaKeyWord = false;
		// Any row whose keyword text equals the argument makes the result true; the id is not
		// considered.
		Cursor cursorUserInfoBean = db.query("users", null, "keyword=?", new String[]{String.valueOf(keyword)}, null, null, null);
		if(cursorUserInfoBean != null)
		{
			isHavaKeyWord = cursorUserInfoBean.moveToFirst();
		}
		cursorUserInfoBean.close();
		return isHavaKeyWord;
	}



	/**
	 * 修改关键词
	 * @param keyword_id 关键词id
	 * @param keyword 新的关键词
	 */
	public void UpdateKeywordInfo(String keyword_id,String keyword)
	{
		String upsql = "update users set keyword= ? where keyword_id=?";
		// An SQLException is caught and ignored, so the method returns normally whether or not a
		// row changed.
		try{
			db.execSQL(upsql, new Object[]{String.valueOf(keyword), String.valueOf(keyword_id)});
		}
		catch(SQLException e)
		{

		}

	}



	/**
	 * 存储关键词
	 * @param keyword 关键词实体
	 * @return 存储成功返回true，失败返回false
	 */
	public boolean SaveKeywordInfo(KeywordBean keyword) {
		String insql = "insert into users(keyword_id,keyword) values (? ,?)";
		boolean flag = false;

		try {
			// String.valueOf turns a null id or keyword into the text "null" instead of throwing.
			db.execSQL(insql, new Object[]{String.valueOf(keyword.getKeyword_id()), String.valueOf(keyword.getKeyword())});
			flag = true;
		} catch (SQLException e) {

			flag = false;
		}
		return flag;
	}







	/**
	 * 删除关键词
	 * @param keyword_id 根据keyword_id来删除关键词
	 * @return int 删除的行数
	 */
	public int DelKeyWordInfo(String keyword_id)
	{
		// This returns the number of rows removed, which is 0 when nothing matches.
		return db.delete("users", "keyword_id=?", new String[]{String.valueOf(keyword_id)});
	}

	public void deleteTableData(){
		String upsql = "delete from users";
		// Every row is removed, but the table itself is kept.
		db.execSQL(upsql);
	}
}
