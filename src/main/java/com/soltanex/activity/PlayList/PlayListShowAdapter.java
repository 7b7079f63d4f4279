/*
 * Builds one list row per string in the given array, using the playadapter layout. Each row's text
 * size comes from the default shared preference "fontsize" in sp, and its color comes from the
 * static MiddlewareInterface.Font_color. Both branches of getView inflate the same row, and
 * neither reuses convertView.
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
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

public class PlayListShowAdapter extends BaseAdapter {
	Context pcontext;
	int status;
	LayoutInflater inflater = null;
	String[] strValue;
	int flags;
	Animation share_hide, share_show;
	PlayListShowAdapter adapter;

	public PlayListShowAdapter(Context context, String[] strValue, int flags,
			int status) {
		pcontext = context;
		this.strValue = strValue;
		this.flags = flags;
		this.status = status;
	}

	@Override
	public int getCount() {
		// The row count is the array length, so an empty array shows no rows.
		return strValue.length;
	}

	@Override
	public Object getItem(int position) {
		// Rows expose no item object and every id is 0, so callers identify a row by its position
		// in strValue.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) pcontext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only a flags value of exactly 1 takes this branch, and every other value takes the else
		// branch.
		if (flags == 1) {
			final View vi = inflater.inflate(R.layout.playadapter, parent,
					false);
			TextView txtType = (TextView) vi.findViewById(R.id.txt_Chapter);
			ImageView bluebtn = (ImageView) vi
					.findViewById(R.id.bluebtn_list);
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(pcontext);
			// The size is read again for each row, so a changed preference applies the next time
			// rows are redrawn.
			txtType.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					prefs.getInt("fontsize", 18));
			txtType.setText(strValue[position]);
			// A Font_color of 1 gives white text, while 0 and any other value give near-black
			// text.
			if (MiddlewareInterface.Font_color == 0) {
				txtType.setTextColor(Color.parseColor("#030303"));
			} else if (MiddlewareInterface.Font_color == 1) {
				txtType.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				txtType.setTextColor(Color.parseColor("#030303"));
			}

			return vi;
		} else {
			final View vi = inflater.inflate(R.layout.playadapter, parent,
					false);
			TextView txtType = (TextView) vi.findViewById(R.id.txt_Chapter);
			ImageView bluebtn = (ImageView) vi
					.findViewById(R.id.bluebtn_list);

			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(pcontext);
			txtType.setTextSize(TypedValue.COMPLEX_UNIT_SP,
					prefs.getInt("fontsize", 18));
			txtType.setText(strValue[position]);

			if (MiddlewareInterface.Font_color == 0) {
				txtType.setTextColor(Color.parseColor("#030303"));
			} else if (MiddlewareInterface.Font_color == 1) {
				txtType.setTextColor(Color.parseColor("#FFFFFF"));
			} else {
				txtType.setTextColor(Color.parseColor("#030303"));
			}
			return vi;
		}
	}
}
