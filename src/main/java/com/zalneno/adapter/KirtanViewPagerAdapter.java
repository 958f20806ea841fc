/*
 * Builds one pager page per kirtan in the list, each showing the kirtan's HTML text in a
 * scrollable view with a bundled typeface, plus two buttons that step a stored font size. The size
 * is kept in shared preferences under "fontSize", defaults to 20, stays within 15 to 35, and is
 * shown at 1.3 times its value. A button press saves the new size and calls
 * KirtanView.notifyViewPager, which makes the pager call getItemPosition for every live page. That
 * method reapplies the stored size, so all open pages follow the change, not just the one whose
 * button was pressed.
 */
package com.zalneno.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalneno.getset.KirtanGetSet;
import com.zalneno.helper.SharedPreferenceClass;
import com.zalneno.kirtansar.KirtanView;
import com.zalneno.kirtansar.R;

import java.util.ArrayList;

/**
 * Pager adapter with one page per kirtan in the list. Each page is the inflated layout root, which
 * must be a LinearLayout because destroyItem and getItemPosition cast to it.
 */
public class KirtanViewPagerAdapter extends PagerAdapter {

	Context	mContext;
	LayoutInflater	inflater;
	static class ViewHolder
	{
	}

	ArrayList<KirtanGetSet>	mKirtanList;
	/**
	 * Holds the most recently inflated page, and each instantiateItem call overwrites it, so the
	 * click listeners capture their own local views instead.
	 */
	View			 itemView;


	public KirtanViewPagerAdapter(Context mContext,
			ArrayList<KirtanGetSet> mKirtanList )
	{
		this.mContext = mContext;
		this.mKirtanList = mKirtanList;
	
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return mKirtanList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// instantiateItem returns the page view itself as the key, so an identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{

		// attachToRoot is false because the view is added to the container explicitly before
		// returning.
		itemView = inflater.inflate(R.layout.fragment_kirtan_view, container,
				false);

		final TextView tvKirtanView = (TextView) itemView
				.findViewById(R.id.tvKirtanView);
		final Button btnDecrease = (Button) itemView
				.findViewById(R.id.btnDecrease);
		final Button btnIncrease = (Button) itemView
				.findViewById(R.id.btnIncrease);

		String kirtan = mKirtanList.get(position).getKirtan();
		tvKirtanView.setText(Html.fromHtml(" " + kirtan));

		Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/G_radhab.ttf");
		tvKirtanView.setTypeface(tf);

		tvKirtanView.setMovementMethod(new ScrollingMovementMethod());

		int fontSize = SharedPreferenceClass.getInteger(mContext, "fontSize",
				20);
		// The cast drops the fraction: the default 20 gives 26, and the limits 15 and 35 give 19
		// and 45.
		tvKirtanView.setTextSize((int) (fontSize * 1.3));

		btnDecrease.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				int fontSize = SharedPreferenceClass.getInteger(mContext,
						"fontSize", 20);

				// From 16 one press gives 15, and at 15 only a toast appears; the pager is
				// notified in both cases.
				if (fontSize > 15)
				{
					fontSize -= 1;

					tvKirtanView.setTextSize((int) (fontSize * 1.3));
					SharedPreferenceClass.setInteger(mContext, "fontSize",
							fontSize);
				} else
				{
					Toast.makeText(mContext, "Already reach minimum size",
							Toast.LENGTH_SHORT).show();
				}

				KirtanView.notifyViewPager();
			}
		});

		btnIncrease.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				int fontSize = SharedPreferenceClass.getInteger(mContext,
						"fontSize", 20);
				if (fontSize < 35)
				{
					fontSize += 1;

					tvKirtanView.setTextSize((int) (fontSize * 1.3));
					SharedPreferenceClass.setInteger(mContext, "fontSize",
							fontSize);

				} else
				{
					Toast.makeText(mContext, "Already reach maximum size",
							Toast.LENGTH_SHORT).show();
				}

				KirtanView.notifyViewPager();
			}
		});

		container.addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((LinearLayout) object);

	}

	@Override
	public int getItemPosition(Object object)
	{
		LinearLayout mLinearLayout = (LinearLayout) object;
		if (mLinearLayout != null)
		{
			TextView tv = (TextView) mLinearLayout
					.findViewById(R.id.tvKirtanView);

			if (tv != null)
			{
				int fontSize = SharedPreferenceClass.getInteger(mContext,
						"fontSize", 20);
				tv.setTextSize((int) (fontSize * 1.3));
			}
		}

		// The base class answers POSITION_UNCHANGED, so notifyDataSetChanged keeps the existing
		// pages, and the size refresh above is what updates them.
		return super.getItemPosition(object);
	}

	public void update()
	{
		Toast.makeText(mContext, "Hellop", 1000).show();
	}

}
