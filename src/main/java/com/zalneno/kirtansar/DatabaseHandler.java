package com.zalneno.kirtansar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Creates kirtan_table from the rows shipped in assets/kirtans.tsv (tab-separated, one kirtan a
 * line, in column order from page on).
 */
public class DatabaseHandler extends SQLiteOpenHelper
{
	static final int			DATABASE_VERSION	= 3;
	Context						context;

	public DatabaseHandler(Context context)
	{
		super(context, "kirtansar.db", null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// SELECT * column order is the one KirtanDataSource.cursorToKirtan reads.
		db.execSQL("CREATE TABLE kirtan_table (id INTEGER PRIMARY KEY, page INTEGER, "
				+ "ekirtanName TEXT, kirtanName TEXT, ekirtan TEXT, kirtan TEXT)");
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				context.getAssets().open("kirtans.tsv"), "UTF-8")))
		{
			String line;
			while ((line = in.readLine()) != null)
			{
				if (!line.isEmpty())
				{
					db.execSQL("INSERT INTO kirtan_table (page, ekirtanName, kirtanName, ekirtan, kirtan) "
							+ "VALUES (?, ?, ?, ?, ?)", line.split("\t", -1));
				}
			}
		} catch (IOException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Rebuilds the table from the shipped data when oldVersion is below newVersion.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		if (oldVersion < newVersion)
		{
			db.execSQL("DROP TABLE IF EXISTS kirtan_table");
			onCreate(db);
		}
	}
}
