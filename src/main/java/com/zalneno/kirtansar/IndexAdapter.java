/*
 * Supplies list rows that show each kirtan's name and identifier in a typeface loaded once in the
 * constructor, and reuses recycled rows through a holder stored as the view tag.
 */
package com.zalneno.kirtansar;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalneno.getset.KirtanGetSet;

import java.util.ArrayList;

public class IndexAdapter extends BaseAdapter
{

	ArrayList<KirtanGetSet>	kirtanList;
	Context					context;
	LayoutInflater			inflater;
	Typeface				tf;

	static class ViewHolder
	{
		TextView	tvKirtanName;
		TextView	tvPageNo;
	}

	public IndexAdapter(ArrayList<KirtanGetSet> kirtanList, Context context)
	{
		this.kirtanList = kirtanList;
		this.context = context;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		tf = Typeface.createFromAsset(context.getAssets(),"fonts/G_radhab.ttf");
	}

	@Override
	public int getCount()
	{
		return kirtanList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		ViewHolder holder;

		// A null convertView means no recycled row is available, so one is inflated and its two
		// text views are looked up once and stored as the tag; recycled rows reuse that holder and
		// skip findViewById.
		if (convertView == null)
		{

			view = inflater.inflate(R.layout.activity_sub_layout_kirtanlist,
					parent, false);
			holder = new ViewHolder();

			holder.tvKirtanName = (TextView) view
					.findViewById(R.id.tvKirtanName);
			holder.tvPageNo = (TextView) view.findViewById(R.id.tvPageNo);

			view.setTag(holder);
		} else
		{
			holder = (ViewHolder) view.getTag();
		}

		holder.tvKirtanName.setText(kirtanList.get(position).getKirtanName());
		holder.tvPageNo.setText(kirtanList.get(position).getKirtanID());
		// Text and typeface are set on every call because a recycled row still carries the values
		// of the item it showed before.
		holder.tvKirtanName.setTypeface(tf);
		holder.tvPageNo.setTypeface(tf);

		return view;
	}
}
