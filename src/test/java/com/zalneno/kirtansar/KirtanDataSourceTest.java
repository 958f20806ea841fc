/*
 * Robolectric tests for KirtanDataSource against the shipped kirtan data. They check that every
 * row comes back ordered by page with each field read from its own column, and that the table is
 * rebuilt only when the stored database version is below the current one.
 */
package com.zalneno.kirtansar;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;

import com.zalneno.getset.KirtanGetSet;
import com.zalneno.helper.SharedPreferenceClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class KirtanDataSourceTest
{
	Context	context	= RuntimeEnvironment.getApplication();

	@Test
	public void readsShippedKirtansOrderedByPageFromTheRightColumns()
	{
		KirtanDataSource source = new KirtanDataSource(context);
		ArrayList<KirtanGetSet> list = source.getAllKirtans();
		source.close();

		// The shipped data holds four kirtans, and getKirtanID yields the page, so the ids read 3
		// 8 12 27 in page order.
		assertEquals(4, list.size());
		String pages = "";
		for (KirtanGetSet k : list)
			pages += k.getKirtanID() + " ";
		assertEquals("3 8 12 27 ", pages);
		KirtanGetSet first = list.get(0);
		assertEquals("Prabhat Kirtan", first.getKirtanName());
		assertEquals("Morning Song", first.getEkirtanName());
		assertEquals("Wake, the sun is rising. Sing with a glad heart.", first.getEkirtan());
		assertEquals("Wake, the sun is rising,<br>the birds begin their song;<br>sing with a glad heart<br>and carry it along.",
				first.getKirtan());
	}

	@Test
	public void upgradesOnlyFromAnOlderStoredVersion()
	{
		KirtanDataSource source = new KirtanDataSource(context);
		// Opening a source records the current database version, 3, under oldDatabaseVersion.
		assertEquals(3, SharedPreferenceClass.getInteger(context, "oldDatabaseVersion", 0));
		// An extra fifth row shows whether the next open rebuilds the table.
		addRow(source);
		source.close();

		// The stored version 3 leaves the table as it is.
		source = new KirtanDataSource(context);
		assertEquals(5, source.getAllKirtans().size());
		source.close();

		// The stored version 1 rebuilds it from the shipped data.
		SharedPreferenceClass.setInteger(context, "oldDatabaseVersion", 1);
		source = new KirtanDataSource(context);
		assertEquals(4, source.getAllKirtans().size());
		source.close();
	}

	/**
	 * Inserts directly through the source's database field, filling only page and kirtan.
	 */
	private void addRow(KirtanDataSource source)
	{
		ContentValues row = new ContentValues();
		row.put("page", 99);
		row.put("kirtan", "added");
		source.database.insert("kirtan_table", null, row);
	}
}
