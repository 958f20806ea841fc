/*
 * Drives the reading screen and checks what a reader sees and what gets stored. It opens the
 * screen through KirtanListTest.open, so the screen gets the same extras as a tap. The helpers
 * find the shown page by matching each ViewPager child's left edge to the scroll position, because
 * children need not be in page order.
 */
package com.zalneno.kirtansar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zalneno.kirtansar.KirtanListTest.open;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zalneno.getset.KirtanGetSet;
import com.zalneno.helper.SharedPreferenceClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KirtanViewTest
{
	Application	app	= RuntimeEnvironment.getApplication();

	static String title(KirtanView activity)
	{
		return ((TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText()
				.toString();
	}

	/** The page the pager shows: the child that starts where the pager is scrolled to. */
	static View page(KirtanView activity, int offset)
	{
		ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX() + offset * pager.getWidth())
				return pager.getChildAt(i);
		throw new AssertionError("no page at offset " + offset);
	}

	static TextView kirtanText(KirtanView activity, int offset)
	{
		return (TextView) page(activity, offset).findViewById(R.id.tvKirtanView);
	}

	static String pageText(KirtanView activity)
	{
		return kirtanText(activity, 0).getText().toString();
	}

	@Test
	public void swipingMovesTheTitleAndWarnsPastTheLastKirtan()
	{
		KirtanView activity = open(1).get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
		// After jumping without animation to the fourth and last item, the title must follow to
		// Nadi Kirtan even though the screen opened at item 1.
		pager.setCurrentItem(3, false);
		assertEquals("Nadi Kirtan", title(activity));

		// Dragging left from the last page asks for a page that doesn't exist, and that is when
		// the last-kirtan toast is expected.
		pager.beginFakeDrag();
		pager.fakeDragBy(-100);
		assertEquals(app.getString(R.string.txt_lastKirtan), ShadowToast.getTextOfLatestToast());
	}

	private float size(KirtanView activity, int offset)
	{
		return kirtanText(activity, offset).getTextSize();
	}

	private float sp(int step)
	{
		// Mirrors the expected scaling: the stored step times 1.3, truncated to whole sp, then
		// converted to pixels. For example, step 21 gives 27 sp and step 15 gives 19 sp.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, (int) (step * 1.3),
				app.getResources().getDisplayMetrics());
	}

	@Test
	public void fontButtonsStepTheStoredSizeWithinBounds()
	{
		KirtanView activity = open(1).get();
		// Starting from step 20, increase stores 21 and must resize both the shown page and its
		// right neighbour.
		page(activity, 0).findViewById(R.id.btnIncrease).performClick();
		assertEquals(21, SharedPreferenceClass.getInteger(app, "fontSize", 0));
		assertEquals(sp(21), size(activity, 0), 0.01);
		assertEquals(sp(21), size(activity, 1), 0.01);

		page(activity, 0).findViewById(R.id.btnDecrease).performClick();
		assertEquals(20, SharedPreferenceClass.getInteger(app, "fontSize", 0));
		// After decreasing, the left neighbour is checked, so pages on both sides follow the
		// stored size.
		assertEquals(sp(20), size(activity, -1), 0.01);

		// 35 is the upper bound: increase leaves the stored value there and shows the maximum
		// toast. 15 below is the lower bound.
		SharedPreferenceClass.setInteger(app, "fontSize", 35);
		page(activity, 0).findViewById(R.id.btnIncrease).performClick();
		assertEquals(35, SharedPreferenceClass.getInteger(app, "fontSize", 0));
		assertEquals(sp(35), size(activity, 0), 0.01);
		assertEquals("Already reach maximum size", ShadowToast.getTextOfLatestToast());

		SharedPreferenceClass.setInteger(app, "fontSize", 15);
		page(activity, 0).findViewById(R.id.btnDecrease).performClick();
		assertEquals(15, SharedPreferenceClass.getInteger(app, "fontSize", 0));
		assertEquals(sp(15), size(activity, 0), 0.01);
		assertEquals("Already reach minimum size", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void hintHidesForGoodOnceTapped()
	{
		View hint = open(0).get().findViewById(R.id.lay_hint);
		assertEquals(View.VISIBLE, hint.getVisibility());
		hint.performClick();
		assertEquals(View.GONE, hint.getVisibility());
		// A fresh open still hides the hint, so the tap's effect outlives the activity.
		assertEquals(View.GONE, open(0).get().findViewById(R.id.lay_hint).getVisibility());
	}

	private Intent click(KirtanView activity, int item)
	{
		// The application shadow yields the intent that the menu handler started, or null if none
		// was started.
		shadowOf(activity).clickMenuItem(item);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void menuSendsItsIntents()
	{
		KirtanView activity = open(0).get();
		Intent share = click(activity, R.id.action_share_app);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(app.getString(R.string.share_txt), send.getStringExtra(Intent.EXTRA_TEXT));

		assertEquals("market://details?id=com.zalneno.kirtansar", click(activity, R.id.action_rateus).getDataString());
		assertEquals("http://www.org-site.example/sansathaparichay.php",
				click(activity, R.id.action_aboutus).getDataString());
		assertEquals("market://developer?id=Sample+App+Publisher", click(activity, R.id.action_otherapps).getDataString());
	}

	@Test
	public void menuFallsBackWhenNoAppHandlesTheIntent()
	{
		KirtanView activity = open(0).get();
		// With checking on, startActivity throws for an intent that no registered activity
		// resolves, so these clicks exercise the screen's failure paths.
		shadowOf(app).checkActivities(true);
		// Only the system's chooser can be opened: no Gmail, no market, no browser.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "android";
		info.activityInfo.name = "Chooser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), info);
		// Rate us finds no market handler, so nothing is started and the market toast is shown
		// instead.
		assertEquals(null, click(activity, R.id.action_rateus));
		assertEquals("Could not open Android market, please install the market app.",
				ShadowToast.getTextOfLatestToast());

		// Contact us still ends in a chooser, whose inner send intent carries the app's recipient
		// as its first address.
		Intent chooser = click(activity, R.id.action_contactus);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals(app.getString(R.string.app_recipient), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	@Test
	public void wakeLockIsHeldOnlyWhileReading()
	{
		ActivityController<KirtanView> controller = open(0);
		// The lock is held after resume and released on pause, including when stop follows.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.pause().stop();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void kirtanTravelsThroughAParcel()
	{
		Parcel parcel = Parcel.obtain();
		// The constructor order is id, name, kirtan, ekirtan, ename, and the round trip must bring
		// each field back through the same getter.
		new KirtanGetSet("3", "name", "kirtan", "ekirtan", "ename").writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		KirtanGetSet k = KirtanGetSet.CREATOR.createFromParcel(parcel);
		assertEquals("3 name kirtan ekirtan ename", k.getKirtanID() + " " + k.getKirtanName() + " " + k.getKirtan()
				+ " " + k.getEkirtan() + " " + k.getEkirtanName());
	}

	@Test
	public void adapterUpdateShowsItsToast()
	{
		open(0);
		// adapter is a static field on KirtanView, reached here only after the screen has been
		// opened.
		KirtanView.adapter.update();
		assertEquals("Hellop", ShadowToast.getTextOfLatestToast());
	}
}
