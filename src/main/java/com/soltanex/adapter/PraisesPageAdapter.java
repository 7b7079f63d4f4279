/*
 * Supplies numbered cells 1 to totalCount for a chapter picker, drawing the cell equal to chapNo
 * on a circle background with contrasting text and colouring the others by the Font_color theme.
 */
package com.soltanex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

public class PraisesPageAdapter extends BaseAdapter {
	private Context context;
	private int totlaCount;
	private int chapNo;
	public PraisesPageAdapter(Context context,int totalCount,int chapNo){
		try{
		this.context=context;
		this.totlaCount=totalCount;
		this.chapNo=chapNo;
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public int getCount() {
		return totlaCount;
	}

	/**
	 * No item objects are exposed: getItem returns null and every item id is 0.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
	
		return 0;
	}
	@Override
	public boolean isEnabled(int position) {
		
		return true;
	}

	/**
	 * Inflates a new cell on every call without reusing convertView; position 0 shows "1", since
	 * the chapter is position + 1.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rsltview=null;
		
		try{
		LayoutInflater inlater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		rsltview = inlater.inflate(R.layout.chapterlistadapter_layout, parent, false);
		TextView txtInt = (TextView) rsltview
				.findViewById(R.id.chapTV);
		int chap=position+1;
		txtInt.setText(""+chap);
		// Selected chapter: Font_color 0 gives white text on the circle, any other value black.
		if(this.chapNo==chap){
			
		txtInt.setBackgroundResource(R.drawable.cirlce_selectchapter);
		if(MiddlewareInterface.Font_color==0){
	    txtInt.setTextColor(Color.parseColor("#FFFFFF"));

		}else{
	    txtInt.setTextColor(Color.parseColor("#000000"));
		}	
	}else{
		// Other cells are white only when Font_color is 1, so any other theme value falls back to
		// black.
		if(MiddlewareInterface.Font_color==1){
			txtInt.setTextColor(Color.WHITE);
	
		}else{
			txtInt.setTextColor(Color.parseColor("#000000"));
		}
	}
		
		}catch(Exception e){
			e.printStackTrace();
		}
		return rsltview;
		
	}}
