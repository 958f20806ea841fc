/*
 * Shows the shared kirtan list in a ViewPager, opening at the index passed as kirtanNo, and keeps
 * the action bar's custom title in step with the selected page. The adapter is kept in a static
 * field so the adapter's font buttons can reach notifyViewPager, which therefore works only after
 * onCreate has run. A page change listener checks the drag direction at the start of each drag and
 * shows a toast when the user pushes past the first or last kirtan. A wake lock and the
 * keep-screen-on flag hold the display on, and the menu opens store pages, sharing, an about page
 * and email.
 */
package com.zalneno.kirtansar;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneno.adapter.KirtanViewPagerAdapter;
import com.zalneno.getset.KirtanGetSet;
import com.zalneno.helper.HelperClass;
import com.zalneno.helper.SharedPreferenceClass;

import java.util.ArrayList;

public class KirtanView extends ActionBarActivity
{

	Intent						i;
	ArrayList<KirtanGetSet>		mKirtanList;

	ViewPager					viewPager;
	private boolean			scrollStarted;
	boolean					checkDirection	= false;
	public static KirtanViewPagerAdapter	adapter;

	LinearLayout				lay_hint;
	int							kirtanNo;
	String						kirtanName;
	String						kirtan;
	int							id;
	protected PowerManager.WakeLock mWakeLock;//Need a wake lock to prevent phone to go sleep

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_kirtan_view);

		ActionBar ab = getSupportActionBar();
		ab.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4E342E")));
		
		//Setting for screen not to go sleep
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
        // Not counted: onCreate and onResume both acquire, and the single release in onPause frees it.
        mWakeLock.setReferenceCounted(false);
        mWakeLock.acquire();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		i = getIntent();

		// The kirtanId extra must be a decimal integer string; if it is missing or not numeric,
		// parseInt throws and the activity fails to start.
		id = Integer.parseInt(i.getStringExtra("kirtanId"));
		kirtanName = i.getStringExtra("kirtanName");
		kirtan = i.getStringExtra("kirtan");
		kirtanNo = i.getIntExtra("kirtanNo", 0);
		mKirtanList = HelperClass.mKirtanList;

		lay_hint = (LinearLayout) findViewById(R.id.lay_hint);
		// The hint overlay shows until it is tapped once; the tap stores true under the hint key,
		// so later launches hide it.
		if (!SharedPreferenceClass.getBoolean(this, HelperClass.hintFlag,
				false))
		{
			lay_hint.setVisibility(View.VISIBLE);

			lay_hint.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					lay_hint.setVisibility(View.GONE);
					SharedPreferenceClass.setBoolean(KirtanView.this,
							HelperClass.hintFlag, true);
				}
			});
		} else
		{
			lay_hint.setVisibility(View.GONE);
		}

		getSupportActionBar().setDisplayShowCustomEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// kirtanNo must be a valid index into the shared list because resetTitle reads that entry;
		// with an empty list even the default 0 fails.
		resetTitle(kirtanNo);

		viewPager = (ViewPager) findViewById(R.id.view_pager);

		adapter = new KirtanViewPagerAdapter(this, mKirtanList);

		System.gc();

		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(kirtanNo);

		// The listener is attached after setCurrentItem, so reachLimit starts false and stays
		// false until a page is selected.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{

			float	previousPositionAndOffset;
			boolean	reachLimit	= false;

			@Override
			public void onPageScrollStateChanged(int state)
			{
				// Only the first DRAGGING report of a gesture arms the direction check, and any
				// other state report clears scrollStarted.
				if (!scrollStarted && state == ViewPager.SCROLL_STATE_DRAGGING)
				{
					// scroll started
					scrollStarted = true;
					checkDirection = true;
				} else
				{
					// scroll ended
					scrollStarted = false;

				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels)
			{

				if (checkDirection)
				{
					// The direction comes from comparing position plus offset with the last value
					// seen: resting on page 3 stores 3.0, a forward drag reporting 3 and 0.1 gives
					// 3.1, and a backward drag reporting 2 and 0.9 gives 2.9.
					if (position + positionOffset > previousPositionAndOffset)
					{

						// Swiped left for next
						if (position == mKirtanList.size() - 1)
						{
							if (reachLimit)
							{
								Toast.makeText(
										KirtanView.this,
										getResources().getString(
												R.string.txt_lastKirtan),
										Toast.LENGTH_SHORT).show();
							}

						}

					} else
					{
						// Any sum not greater than the previous one lands here, including an
						// unchanged one; on the last page this toast does not depend on
						// reachLimit, unlike the first-page toast below.
						if (position == mKirtanList.size() - 1)
						{
							Toast.makeText(
									KirtanView.this,
									getResources().getString(
											R.string.txt_lastKirtan),
									Toast.LENGTH_SHORT).show();
						} else if (position == 0)
						{

							if (reachLimit)
							{
								Toast.makeText(
										KirtanView.this,
										getResources().getString(
												R.string.txt_firstKirtan),
										Toast.LENGTH_SHORT).show();
							}

						}

					}

					// Cleared so that only the first scroll callback of each drag is examined;
					// later callbacks only update the stored sum.
					checkDirection = false;
				}
				previousPositionAndOffset = position + positionOffset;

			}

			@Override
			public void onPageSelected(int position)
			{
				resetTitle(position);
				// With a single kirtan, index 0 is both the first and the last page, so reachLimit
				// is always true.
				if (position == 0 || position == mKirtanList.size() - 1)
					reachLimit = true;
				else
					reachLimit = false;
			}
		});

	}

	public static void notifyViewPager()
	{
		// adapter points at the adapter of the most recently created KirtanView, so if more than
		// one instance exists, only that one is refreshed.
		adapter.notifyDataSetChanged();
	}

	private void resetTitle(int position)
	{
		// The typeface and title view are rebuilt on every page selection, and each new view
		// replaces the previous custom view.
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/G_radhab.ttf");
		View v = LayoutInflater.from(this).inflate(R.layout.titleview, null);
		((TextView) v.findViewById(R.id.title)).setText(mKirtanList.get(
				position).getKirtanName());
		((TextView) v.findViewById(R.id.title)).setTypeface(tf);

		getSupportActionBar().setCustomView(v);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.kirtan_view, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		boolean result = true;
		int id = item.getItemId();
		if (id == R.id.action_rateus)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id="
					+ getApplicationContext().getPackageName()));
			// The market scheme is tried first; if no activity handles it, the same package is
			// opened as a web link, and a toast appears only if that also fails.
			if (!MyStartActivity(intent))
			{
				intent.setData(Uri
						.parse("https://play.google.com/store/apps/details?id="
								+ getApplicationContext().getPackageName()));
				if (!MyStartActivity(intent))
				{
					Toast.makeText(
							this,
							"Could not open Android market, please install the market app.",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if (id == R.id.action_share_app)
		{
			try
			{
				Intent i = new Intent(android.content.Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
				String shareText = getResources().getString(R.string.share_txt);
				i.putExtra(Intent.EXTRA_TEXT, shareText);
				startActivity(Intent.createChooser(i,
						getResources().getString(R.string.share_intentName)));
			} catch (Exception e)
			{

			}

		} else if (id == R.id.action_aboutus)
		{
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("http://www.org-site.example/sansathaparichay.php"));
			startActivity(i);
		} else if (id == R.id.action_otherapps)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://developer?id=Sample+App+Publisher"));
			if (!MyStartActivity(intent))
			{
				intent.setData(Uri
						.parse("https://play.google.com/store/apps/developer?id=Sample+App+Publisher"));
				if (!MyStartActivity(intent))
				{
					Toast.makeText(
							this,
							"Could not open Android market, please install the market app.",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else if (id == R.id.action_contactus)
		{
			openGmail(getResources().getString(R.string.app_recipient),
					getResources().getString(R.string.app_subject));
		} else
		{
			// Items not matched above go to the base class, whose answer is returned; matched
			// items return true.
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	/*
	 * Send email through gmail
	 */
	private void openGmail(String recipient, String subject)
	{
		try
		{
			Intent gmail = new Intent(Intent.ACTION_VIEW);
			// The intent names one mail app's compose activity by package and class; if that app
			// is absent, startActivity throws and the catch falls back to sendEmail.
			gmail.setClassName("com.google.android.gm",
					"com.google.android.gm.ComposeActivityGmail");
			gmail.putExtra(Intent.EXTRA_EMAIL, new String[]
			{ recipient });
			gmail.setData(Uri.parse(recipient)); // part to set the
													// mailto:
			gmail.putExtra(Intent.EXTRA_SUBJECT, subject);
			gmail.setType("text/plain");
			gmail.putExtra(Intent.EXTRA_TEXT, "");
			startActivity(gmail);
		} catch (Exception e)
		{
			sendEmail(recipient, subject);
		}

	}

	/*
	 * Sende mail to other selected options
	 */
	private void sendEmail(String recipient, String subject)
	{
		String[] recipients = { recipient };
		Intent email = new Intent(Intent.ACTION_SEND);
		// message/rfc822 limits the chooser to apps that handle email messages.
		email.setType("message/rfc822");
		email.putExtra(Intent.EXTRA_EMAIL, recipients);
		email.putExtra(Intent.EXTRA_SUBJECT, subject);

		try
		{
			startActivity(Intent.createChooser(email, subject));

		} catch (android.content.ActivityNotFoundException ex)
		{
			Toast.makeText(this, "Something is grong. try again!",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Turns ActivityNotFoundException into false so the caller can try a fallback intent.
	 */
	private boolean MyStartActivity(Intent aIntent)
	{
		try
		{
			startActivity(aIntent);
			return true;
		} catch (ActivityNotFoundException e)
		{
			return false;
		}
	}
	
	@Override
	protected void onResume()
	{
		if (mWakeLock != null)
		{
			mWakeLock.acquire();
		}

		super.onResume();
	}

	@Override
	protected void onPause()
	{
		// Pause, stop and destroy all try to release, so isHeld skips a lock that is no longer held.
		if (mWakeLock != null && mWakeLock.isHeld())
		{
			mWakeLock.release();
		}

		super.onPause();
	}

	@Override
	protected void onStop()
	{
		if (mWakeLock != null && mWakeLock.isHeld())
		{
			mWakeLock.release();
		}

		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		if (mWakeLock != null && mWakeLock.isHeld())
		{
			mWakeLock.release();
		}

		super.onDestroy();
	}

}
