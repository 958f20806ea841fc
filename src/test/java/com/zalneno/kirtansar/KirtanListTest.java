/*
 * Builds the index screen, taps its rows and launches KirtanView from the captured intent. This
 * gives KirtanViewTest a way to open a kirtan exactly as a user's tap does. The tests check the
 * row labels and the extras and page text that a tap yields.
 */
package com.zalneno.kirtansar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KirtanListTest
{
	static ListView start()
	{
		KirtanList activity = Robolectric.buildActivity(KirtanList.class).setup().get();
		// Idling the main looper lets posted layout work finish, so the list's child rows exist
		// before getChildAt is used.
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.findViewById(R.id.lvKirtanList);
	}

	/** Taps the index row at position and returns the intent it starts. */
	static Intent tap(int position)
	{
		ListView list = start();
		// getChildAt counts visible rows, so position matches the adapter row only while the list
		// starts at the top, as it does straight after start.
		list.performItemClick(list.getChildAt(position), position, 0);
		// The list's context is the activity, whose shadow records the intent passed to
		// startActivity.
		return shadowOf((KirtanList) list.getContext()).getNextStartedActivity();
	}

	static ActivityController<KirtanView> show(Intent intent)
	{
		ActivityController<KirtanView> controller = Robolectric.buildActivity(KirtanView.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/** Opens KirtanView as the index screen does. */
	static ActivityController<KirtanView> open(int position)
	{
		return show(tap(position));
	}

	@Test
	public void listsEveryKirtanWithItsPage()
	{
		ListView list = start();
		String rows = "";
		for (int i = 0; i < list.getChildCount(); i++)
		{
			View row = list.getChildAt(i);
			rows += ((TextView) row.findViewById(R.id.tvKirtanName)).getText() + " "
					+ ((TextView) row.findViewById(R.id.tvPageNo)).getText() + "; ";
		}
		// Each row shows the name followed by its page number, in page order.
		assertEquals("Prabhat Kirtan 3; Abhar Kirtan 8; Sandhya Deep Kirtan 12; Nadi Kirtan 27; ", rows);
	}

	@Test
	public void tapOpensThatKirtan()
	{
		Intent intent = tap(1);
		assertEquals(KirtanView.class.getName(), intent.getComponent().getClassName());
		assertEquals("8", intent.getStringExtra("kirtanId"));
		assertEquals("Abhar Kirtan", intent.getStringExtra("kirtanName"));
		// Only the first 29 characters are compared. The stored text keeps its <br> tags, while
		// the shown page turns them into line breaks.
		assertEquals("For bread upon the table,<br>", intent.getStringExtra("kirtan").substring(0, 29));
		assertEquals(1, intent.getIntExtra("kirtanNo", -1));

		KirtanView activity = show(intent).get();
		assertEquals("Abhar Kirtan", KirtanViewTest.title(activity));
		assertEquals("For bread upon the table,\nfor friends beside the door,\nwe give our thanks each morning\nand give it evermore.",
				KirtanViewTest.pageText(activity));
	}
}
