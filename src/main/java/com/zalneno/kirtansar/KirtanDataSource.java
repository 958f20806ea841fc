/*
 * Opens the kirtan database, brings its schema to DatabaseHandler.DATABASE_VERSION, and reads
 * every kirtan row, ordered by page, into KirtanGetSet objects.
 */
package com.zalneno.kirtansar;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalneno.getset.KirtanGetSet;
import com.zalneno.helper.SharedPreferenceClass;

import java.util.ArrayList;

public class KirtanDataSource
{

	String				oldDatabaseVersion	= "oldDatabaseVersion";
	// Database fields
	SQLiteDatabase		database;
	DatabaseHandler		dbHelper;

	/* Constructor */
	public KirtanDataSource(Context context)
	{
		dbHelper = new DatabaseHandler(context);
		database = dbHelper.getWritableDatabase();

		// upgrade from the last stored database version to version 3
		dbHelper.onUpgrade(
				database,
				SharedPreferenceClass.getInteger(context, oldDatabaseVersion,
						1), DatabaseHandler.DATABASE_VERSION);

		// The next construction passes this stored value as the old version; on first run nothing
		// is stored yet, so 1 is used.
		SharedPreferenceClass.setInteger(context, oldDatabaseVersion,
				DatabaseHandler.DATABASE_VERSION);
	}

	public void open() throws SQLException
	{
		database = dbHelper.getWritableDatabase();
	}

	public void close()
	{
		dbHelper.close();
	}

	public ArrayList<KirtanGetSet> getAllKirtans()
	{
		ArrayList<KirtanGetSet> kirtanList = new ArrayList<KirtanGetSet>();

		String selectQuery = "SELECT * FROM kirtan_table ORDER BY page";

		Cursor cursor = database.rawQuery(selectQuery, null);

		// On an empty result moveToFirst finds no row and isAfterLast is already true, so the list
		// comes back empty.
		cursor.moveToFirst();
		while (!cursor.isAfterLast())
		{
			KirtanGetSet kirtanData = cursorToKirtan(cursor);
			kirtanList.add(kirtanData);
			cursor.moveToNext();
		}

		cursor.close();
		return kirtanList;
	}

	
	private KirtanGetSet cursorToKirtan(Cursor cursor)
	{
		// SELECT * ties these indexes to the table's column order: column 1 becomes the identifier
		// as text, 3 the name, 5 the kirtan, 4 the ekirtan and 2 the ekirtanName.
		KirtanGetSet kirtanData = new KirtanGetSet(
				"" + cursor.getInt(1),
				cursor.getString(3),cursor.getString(5),cursor.getString(4),cursor.getString(2));

		return kirtanData;
	}
}
