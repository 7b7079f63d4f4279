/*
 * Turns three parallel string lists (verse numbers, verse texts and book/chapter labels) into list
 * rows for the playlist detail screen. getView indexes all three lists at the same position, so
 * they have to stay in step. referashAdapter swaps all three at once and calls
 * notifyDataSetChanged. Each row takes its text size from default shared preferences and its
 * colour from MiddlewareInterface.Font_color.
 */
package com.soltanex.activity.PlayList;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

public class DetailplaylistAdapter extends BaseAdapter {

	LayoutInflater inflater;

	ArrayList<String> verseList;

	ArrayList<String> verseNumber;

	private Context context;

	ArrayList<String> strbookList;

	Boolean showhide;

	/**
	 * The second argument is stored as the verse-text list and the third as the verse-number list,
	 * whatever their parameter names say. The boolean is set only here; referashAdapter leaves it
	 * alone.
	 */
	public DetailplaylistAdapter(DetailPlaylistActivity detailPlaylistActivity,
			ArrayList<String> bookList, ArrayList<String> chapterList,
			ArrayList<String> strbookList2, Boolean strshowhide) {

		try {
			this.verseList = bookList;
			this.verseNumber = chapterList;
			this.strbookList = strbookList2;
			this.context = detailPlaylistActivity;
			showhide = strshowhide;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void referashAdapter(DetailPlaylistActivity detailPlaylistActivity,
			ArrayList<String> verseList, ArrayList<String> verseNumber, ArrayList<String> strbookList) {
		this.verseList = verseList;
		this.verseNumber = verseNumber;
		this.strbookList = strbookList;
		this.context = detailPlaylistActivity;
		notifyDataSetChanged();
	}

	/**
	 * The row count comes from the verse-number list, so the text and label lists need at least as
	 * many entries.
	 */
	@Override
	public int getCount() {
		return verseNumber.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi;

		// A new row is inflated on every call; convertView is not reused.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vi = inflater.inflate(R.layout.verselayouts, parent, false);
		TextView verseST = (TextView) vi.findViewById(R.id.Versetxt);
		TextView mChapter = (TextView) vi.findViewById(R.id.chaptertxt);

		if (!showhide) {
			mChapter.setVisibility(View.GONE);
		}

		String[] verseNum = new String[verseNumber.size()];
		verseNum = verseNumber.toArray(verseNum);

		String[] bName = new String[strbookList.size()];
		bName = strbookList.toArray(bName);

		String[] vList = new String[verseList.size()];
		vList = verseList.toArray(vList);

		SharedPreferences sh_Pref = PreferenceManager
				.getDefaultSharedPreferences(context);

		// Falls back to 18 sp when no "fontsize" value has been saved.
		int verse_text_size = sh_Pref.getInt("fontsize", 18);

		verseST.setTextSize(TypedValue.COMPLEX_UNIT_SP, verse_text_size);
		// The number and text are joined with a dot, so "3" and "text" show as "3.text".
		verseST.setText(verseNum[position] + "." + vList[position]);
		mChapter.setText(bName[position]);

		// Font_color 1 gives white text; 0 and every other value give near-black text.
		if (MiddlewareInterface.Font_color == 0) {
			verseST.setTextColor(Color.parseColor("#030303"));
			mChapter.setTextColor(Color.parseColor("#030303"));
		} else if (MiddlewareInterface.Font_color == 1) {
			verseST.setTextColor(Color.parseColor("#FFFFFF"));
			mChapter.setTextColor(Color.parseColor("#FFFFFF"));
		} else {
			verseST.setTextColor(Color.parseColor("#030303"));
			mChapter.setTextColor(Color.parseColor("#030303"));
		}

		return vi;
	}

}
