/*
 * Loads all kirtans when the activity is created, keeps them in the shared static
 * HelperClass.mKirtanList and shows them through IndexAdapter. A tap hands the chosen kirtan's id,
 * name, text and list position to KirtanView as intent extras.
 */
package com.zalneno.kirtansar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalneno.getset.KirtanGetSet;
import com.zalneno.helper.HelperClass;

/**
 * The index screen: lists every kirtan and opens KirtanView at the tapped one.
 */
public class KirtanList extends ActionBarActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kirtan_list);

		// The data source is opened only for this read and closed straight after, and the list is
		// fetched again on each onCreate.
		KirtanDataSource dataSource = new KirtanDataSource(this);
		HelperClass.mKirtanList = dataSource.getAllKirtans();
		dataSource.close();

		ListView lvKirtanList = (ListView) findViewById(R.id.lvKirtanList);
		lvKirtanList.setAdapter(new IndexAdapter(HelperClass.mKirtanList, this));
		lvKirtanList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// IndexAdapter.getItem returns null, so the kirtan is read from the list by position.
				KirtanGetSet kirtan = HelperClass.mKirtanList.get(position);
				Intent intent = new Intent(KirtanList.this, KirtanView.class);
				intent.putExtra("kirtanId", kirtan.getKirtanID());
				intent.putExtra("kirtanName", kirtan.getKirtanName());
				intent.putExtra("kirtan", kirtan.getKirtan());
				// kirtanNo is the row position, such as 1 for the second row, and is kept separate
				// from kirtanId.
				intent.putExtra("kirtanNo", position);
				startActivity(intent);
			}
		});
	}
}
