package com.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Creates the word database on the first run from the script in assets. Later runs keep the
 * stored scores and times.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "wordsearch.db";
	private Context context;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/**
	 * Sets up the database file, creating it when it does not exist yet.
	 */
	public static void manageDatabase(Context context) {
		new DataBaseHelper(context).getWritableDatabase().close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (InputStream in = context.getAssets().open("wordsearch.sql");
				Scanner scanner = new Scanner(in, "UTF-8").useDelimiter(";")) {
			while (scanner.hasNext()) {
				String sql = scanner.next().trim();
				if (sql.length() > 0) {
					db.execSQL(sql);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
