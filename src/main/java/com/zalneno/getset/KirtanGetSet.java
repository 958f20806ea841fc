/*
 * Carries one kirtan's identifier, name and text, plus a second text and name pair, and makes them
 * parcelable so they can be passed between Android components. The five-argument constructor fills
 * every field. Parceling writes the five strings in a fixed order, and CREATOR reads them back in
 * that same order into an object made with the empty constructor.
 */
package com.zalneno.getset;

import android.os.Parcel;
import android.os.Parcelable;

public class KirtanGetSet  implements Parcelable
{

	String	kirtanID;
	String	kirtanName;
	String	kirtan;
	String	ekirtan;
	String	ekirtanName;
	public String getEkirtan()
	{
		return ekirtan;
	}
	public void setEkirtan(String ekirtan)
	{
		this.ekirtan = ekirtan;
	}
	public String getEkirtanName()
	{
		return ekirtanName;
	}
	public void setEkirtanName(String ekirtanName)
	{
		this.ekirtanName = ekirtanName;
	}
	public String getKirtan()
	{
		return kirtan;
	}

	/**
	 * Left empty so CREATOR can create an instance and assign the fields straight from the parcel.
	 */
	public KirtanGetSet()
	{

	}

	public KirtanGetSet(String kirtanId, String kirtanName, String kirtan,String ekirtan,String ekirtanName)
	{
		this.kirtanID = kirtanId;
		this.kirtanName = kirtanName;
		this.kirtan = kirtan;
		this.ekirtanName=ekirtanName;
		this.ekirtan=ekirtan;
		
	}

	public String getKirtanID()
	{
		return kirtanID;
	}

	public String getKirtanName()
	{
		return kirtanName;
	}

	@Override
	public int describeContents()
	{
		// Returns 0 because only strings are written and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order must match the read order in createFromParcel; swapping two lines would
		// silently move one string into another field.
		dest.writeString(kirtanID);
		dest.writeString(kirtanName);
		dest.writeString(kirtan);
		dest.writeString(ekirtan);
		dest.writeString(ekirtanName);
	}

	// this is used to regenerate your object. All Parcelables must have a
	// CREATOR that implements these two methods
	public static final Parcelable.Creator<KirtanGetSet>	CREATOR	= new Parcelable.Creator<KirtanGetSet>()
																	{
																		@Override
																		public KirtanGetSet createFromParcel(
																				Parcel source)
																		{
																			KirtanGetSet kirtanData = new KirtanGetSet();
																			kirtanData.kirtanID = source
																					.readString();
																			kirtanData.kirtanName = source
																					.readString();
																			kirtanData.kirtan = source
																					.readString();
																			kirtanData.ekirtan = source
																					.readString();
																			kirtanData.ekirtanName= source
																					.readString();
																			
																			return kirtanData;
																		}

																		@Override
																		public KirtanGetSet[] newArray(
																				int size)
																		{
																			return new KirtanGetSet[size];
																		}
																	};

}
