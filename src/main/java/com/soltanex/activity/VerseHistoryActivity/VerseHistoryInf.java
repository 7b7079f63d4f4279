/*
 * Declares the verse-history actions the screen triggers, which VerseHistoryImpl implements.
 * SecVerseHistoryInf declares the navigation, sharing, deleting, sorting and reloading calls that
 * the implementation routes back through the activity.
 */
package com.soltanex.activity.VerseHistoryActivity;

import android.widget.RelativeLayout;

import com.soltanex.adapter.VerseHistoryApdater;

public interface VerseHistoryInf {
	public void goToLayout(RelativeLayout view);
	public void goToVerseTV(RelativeLayout view);
	public void shareLayout();
	public void deleteVerse();
	public void listClick(int position, Boolean isSelected,VerseHistoryApdater adapter);
	public void menuShare(int opt, String data, String idList) ;
	public void Others_share(String data,int book,int chapter,int verse);
	public String getselectverse(String string);
	public void menushareUsage();
	public void DeleteVerse();
	public int[] listsorting(String array);
	public void setAdapter();
	/**
	 * The activity implements this, and VerseHistoryImpl keeps it as the target for its delete,
	 * share, sort and reload calls.
	 */
	public static interface SecVerseHistoryInf{
		public void gotoVerse();
		public void Others_share(String data);
		public String getselectverse(String string);
		public void menuShare(int opt, String data, String idList) ;
		public void menushareUsage();
		public void DeleteVerse();
		public int[] listsorting(String array);
		public void setAdapter();
	}
}
