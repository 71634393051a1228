package com.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.model.Category;

import java.util.ArrayList;

/**
 * Static access to the word database, opened by initDB.
 */
public class DatabaseAccessor {

	private static SQLiteDatabase db;

	public static void initDB(Context context) {
		db = new DataBaseHelper(context).getWritableDatabase();
	}

	public static boolean isInit() {
		return db != null && db.isOpen();
	}

	public static ArrayList<Category> getCategory() {
		ArrayList<Category> items = new ArrayList<Category>();
		Cursor cursor = db.rawQuery("SELECT name, color, score, time FROM category ORDER BY rowid", null);
		while (cursor.moveToNext()) {
			items.add(new Category(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
		}
		cursor.close();
		return items;
	}

	public static String[] getWords(String category) {
		Cursor cursor = db.rawQuery("SELECT words FROM category WHERE name = ?", new String[] { category });
		String[] words = cursor.moveToFirst() ? cursor.getString(0).split(",") : new String[0];
		cursor.close();
		return words;
	}

	/**
	 * Keeps the higher of the stored and the new score.
	 */
	public static void updateScore(String category, int score) {
		db.execSQL("UPDATE category SET score = ? WHERE name = ? AND score < ?", new Object[] { score, category, score });
	}

	/**
	 * Keeps the lowest time; 0 means no time yet.
	 */
	public static void updateTime(String category, int time) {
		db.execSQL("UPDATE category SET time = ? WHERE name = ? AND (time = 0 OR time > ?)", new Object[] { time, category, time });
	}

	/**
	 * Sets every best score and best time back to 0.
	 */
	public static boolean resetTime() {
		try {
			db.execSQL("UPDATE category SET score = 0, time = 0");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
