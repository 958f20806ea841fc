/*
 * Holds app-wide static kirtan lists, which KirtanView reads as pager data, and the preference key
 * for its hint overlay.
 */
package com.zalneno.helper;

import android.app.Application;

import com.zalneno.getset.KirtanGetSet;

import java.util.ArrayList;

public class HelperClass extends Application
{
	public static ArrayList<KirtanGetSet>	mKirtanList		= new ArrayList<KirtanGetSet>();
	public static ArrayList<KirtanGetSet>	searchKirtanList	= new ArrayList<KirtanGetSet>();
	public static String					hintFlag			= "hintFlag";
}
