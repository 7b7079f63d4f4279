/*
 * Binds an ordered list of verse strings to list rows and styles each row from shared static
 * settings in MiddlewareInterface: text color, font size and typeface. Verse text and verse number
 * are paired by position, while bookmarks are matched by verse text. Three selection states sit on
 * top of that: one selected position, a set of underlined positions and a set of background-marked
 * positions. Every toggle or list swap calls notifyDataSetChanged, so the list asks for its rows
 * again and getView applies the new state.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;

public class BibleDetailAdapter extends BaseAdapter {
	Context context;
	/**
	 * Its size is the row count, so versenumbers needs at least as many entries, because getView
	 * indexes both lists by the same position.
	 */
	ArrayList<String> allVerse;
	/**
	 * Matched by text with contains, so a verse text that appears twice shows as bookmarked on
	 * each row that has it.
	 */
	ArrayList<String> bm_Verse;
	ArrayList<String> versenumbers;
	LayoutInflater inflater;
	/**
	 * Positions that get underlined orange text; a position that is not stored reads as false.
	 */
	public SparseBooleanArray mSelectedItemsIds;
	public SparseBooleanArray mSelectedItemsbgs;
	/**
	 * The value -1 means no row is selected, since list positions are never negative.
	 */
	private int selectedPos  = -1;
	private int lastPosition = -1;
	protected static final String MY_DATA = null;
	/**
	 * Holds the array copy made by the most recent getView call, and stays null until the first
	 * row is built.
	 */
	String[] verse;

	public BibleDetailAdapter(Context context, ArrayList<String> allVerse, ArrayList<String> bm_Verse, ArrayList<String> numbers) {

		this.context = context;
		this.allVerse = allVerse;
		this.bm_Verse = bm_Verse;
		this.versenumbers=numbers;
		mSelectedItemsIds = new SparseBooleanArray();
		mSelectedItemsbgs = new SparseBooleanArray();

	}
	/**
	 * Replaces all three lists at once; the caller must keep verse texts and numbers in the same
	 * order.
	 */
	public void referashAdapter(ArrayList<String> allVerse, ArrayList<String> bm_Verse, ArrayList<String> numbers)
	{
		this.allVerse=allVerse;
		this.bm_Verse=bm_Verse;
		this.versenumbers=numbers;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return allVerse.size();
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
	public void notifyDataSetChanged() {

		super.notifyDataSetChanged();
	}
	public void setSelectedPosition(int position) {
		selectedPos = position;
		notifyDataSetChanged();

	}
	public int getSelectedPosition() {
		return selectedPos;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View rowView;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rowView = inflater.inflate(R.layout.verselayout, parent, false);
		RelativeLayout layoutFull = (RelativeLayout) rowView.findViewById(R.id.badapterlayout);
		TextView verseTXT = (TextView) rowView.findViewById(R.id.Versetxt);
		ImageView indicateBookmarkIMG = (ImageView) rowView.findViewById(R.id.indicateBookmark);

		// Both lists are copied into arrays for every row, so position must be a valid index into
		// each of them.
		String[] verseNumber = new String[versenumbers.size()];
		versenumbers.toArray(verseNumber);

		verse = new String[allVerse.size()];
		allVerse.toArray(verse);
		String str = verse[position];

		// For Text Color
		if(MiddlewareInterface.Font_color== 1){
			verseTXT.setTextColor(Color.parseColor("#FFFFFF"));
			indicateBookmarkIMG.setColorFilter(Color.WHITE);
		}
		else if(MiddlewareInterface.Font_color== 0){
			verseTXT.setTextColor(Color.parseColor("#030303"));
			indicateBookmarkIMG.setColorFilter(Color.BLACK);


		}
		//Bookmark Bind
		if( bm_Verse.contains(str)){

			if(MiddlewareInterface.Font_color == 1){

				verseTXT.setTextColor(Color.parseColor("#FC5CBF"));
				indicateBookmarkIMG.setVisibility(View.VISIBLE);

			}else{
				//Highlight BookMark
				verseTXT.setTextColor(Color.parseColor("#FC5CBF"));
				indicateBookmarkIMG.setVisibility(View.VISIBLE);
			}
		}
		//Font Size
		verseTXT.setTextSize(TypedValue.COMPLEX_UNIT_SP,MiddlewareInterface.lIntFontSize);
		verseTXT.setText(verseNumber[position]+" "+verse[position]);
		verseTXT.setTypeface(MiddlewareInterface.tf);
		// The selected row takes precedence. For example, position 3 that is both selectedPos and
		// underlined gets only the blue background, with no underline.
		if( selectedPos == position) {
			verseTXT.setBackgroundColor(Color.parseColor("#2E9AFE"));
		}

		else if (mSelectedItemsIds.get(position)) {
			verseTXT.setPaintFlags(verseTXT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			verseTXT.setTextColor(Color.parseColor("#f08023"));
		}

		if(selectedPos == position) {
			verseTXT.setBackgroundColor(Color.parseColor("#2E9AFE"));
		}
		//background change

		else if (mSelectedItemsbgs.get(position)) {

			layoutFull.setBackgroundColor(Color.parseColor("#DED5CE"));
			verseTXT.setTextColor(Color.parseColor("#000000"));

			if (mSelectedItemsIds.get(position)) {
				verseTXT.setPaintFlags(verseTXT.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				verseTXT.setTextColor(Color.parseColor("#f08023"));
			}
		}
		return rowView;
	}

	/**
	 * A value of 1 toggles the underline on or off. A value of 2 can only add it, because
	 * selectView1 never deletes. Any other value does nothing.
	 */
	public void toggleSelection(int position,int what) {
		if(what==1){
			selectView(position, !mSelectedItemsIds.get(position));

			notifyDataSetChanged();
		}else if(what==2){
			selectView1(position, !mSelectedItemsIds.get(position));
			notifyDataSetChanged();

		}
	}

	public void selectView(int position, boolean value) {
		if (value) {
			mSelectedItemsIds.put(position, value);
			notifyDataSetChanged();
		} else
		{
			mSelectedItemsIds.delete(position);
		}
		notifyDataSetChanged();
	}
	public void selectView1(int position, boolean value) {
		if (value) {
			mSelectedItemsIds.put(position, value);
		}
		notifyDataSetChanged();
	}

	public int getSelectionCount() {
		return mSelectedItemsIds.size();
	}

	public SparseBooleanArray getSelectedIds() {
		return mSelectedItemsIds;
	}
	/**
	 * The set is replaced rather than cleared, so a map obtained earlier from getSelectedIds keeps
	 * its old entries.
	 */
	public void removeSelection() {
		mSelectedItemsIds = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	/**
	 * Returns the verse count from the last getView call and ignores position.
	 */
	public int getstring(int position) {
		int serch_string = verse.length;
		return serch_string;
	}
	/**
	 * Adds the position if it is not marked and removes it if it is, using the same toggle pattern
	 * as toggleSelection.
	 */
	public void highlightposition(int position){

		selectbg(position, !mSelectedItemsbgs.get(position));
		notifyDataSetChanged();
	}
	public void removeSelectionbg(){
		mSelectedItemsbgs = new SparseBooleanArray();
		notifyDataSetChanged();
	}

	private void selectbg(int position, boolean value) {
		if (value) {
			mSelectedItemsbgs.put(position, value);
			notifyDataSetChanged();
		}
		else
		{
			mSelectedItemsbgs.delete(position);
			this.notifyDataSetChanged();
		}

	}



}
