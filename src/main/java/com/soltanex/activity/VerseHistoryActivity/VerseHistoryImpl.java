/*
 * Drives the verse-of-the-day history screen. It loads history rows from the database into three
 * parallel lists and an adapter, and it tracks list selection to show or hide the floating
 * buttons. It also deletes or shares the selected rows. Both delete and share join the adapter's
 * selected positions into a "~" string, sort them with listsorting, and look each position up in
 * the activity's lists. Delete, sort and reload calls go back through the activity as
 * SecVerseHistoryInf, and setAdapter reads the database helper that DeleteVerse creates.
 */
package com.soltanex.activity.VerseHistoryActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.soltanex.activity.ImageOptionActivity;
import com.soltanex.adapter.VerseHistoryApdater;
import com.soltanex.database.DataBaseHelper;

import java.util.ArrayList;

public class VerseHistoryImpl implements VerseHistoryInf {
	VerseHistoryActivity verseHistoryActivity;
	Context context;
	SecVerseHistoryInf secVerseHistoryInf;
	private DataBaseHelper db;
	/**
	 * Parallel lists: the same index gives one row's date, verse text and book name.
	 */
	public ArrayList<String> dateList = new ArrayList<String>();
	public ArrayList<String> verseList = new ArrayList<String>();
	public ArrayList<String> bookNameList = new ArrayList<String>();
	
	/**
	 * The activity serves as the context and as the SecVerseHistoryInf that delete and share calls
	 * go through.
	 */
	public VerseHistoryImpl(VerseHistoryActivity verseHistoryActivity){
		this.verseHistoryActivity=verseHistoryActivity;
		context=verseHistoryActivity;
		secVerseHistoryInf=verseHistoryActivity;
	}
	
	@Override
	public void goToLayout(RelativeLayout check) {
		// Acts only while the given layout is shown, so a tap on a hidden layout does nothing.
		if (check.getVisibility() == View.VISIBLE) {
			verseHistoryActivity.gotoVerse();
			verseHistoryActivity.closeFAB();
		}
	}

	/**
	 * Parses a "~"-separated list of integers and bubble-sorts it in ascending order. split drops
	 * the trailing empty piece, so "5~2~9~" gives [2,5,9]. If a piece is not an integer, the
	 * exception is caught and the array comes back unsorted, with zeros from the failed piece
	 * onward. An empty string yields one empty piece, so the result is a single 0, which is why
	 * callers skip it.
	 */
	@Override
	public int[] listsorting(String array){
		int[] aa = new int[0];
		try {
			String[] headidlistsize = array.split("~");
			aa = new int[headidlistsize.length];
 
			for (int i = 0; i < headidlistsize.length; i++)
				aa[i] = Integer.parseInt(headidlistsize[i]);

	        for (int i = 0; i < aa.length; i++) 
	        { 
	            // Each pass moves the largest remaining value to position length-1-i, so the inner
	            // bound shrinks by one each time.
	            for (int j = 1; j < aa.length-i; j++) 
	            { 
	                if(aa[j-1] > aa[j]) 
	                { 
	                	int temp = aa[j]; 
	                	aa[j]= aa[j-1];
	                	aa[j-1] = temp;
	                } 	
	            } 
		    }
	        
	        return aa;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return aa;
	}		

	/**
	 * Unlike goToLayout, this ignores the layout's visibility and also clears the adapter's
	 * selection.
	 */
	@Override
	public void goToVerseTV(RelativeLayout check) {
		try{
			verseHistoryActivity.gotoVerse();
			verseHistoryActivity.closeFAB();
			verseHistoryActivity.adapter.removeSelection();
			verseHistoryActivity.adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}		
	
	@Override
	public void shareLayout() {
		secVerseHistoryInf.menushareUsage();
	}		
	
	@Override
	public void deleteVerse() {
		try{
			secVerseHistoryInf.DeleteVerse();
			verseHistoryActivity.closeFAB();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}		
	
	/**
	 * Toggles the tapped row, then shows or hides the floating buttons based on the selection
	 * count. It then picks the menu state from the number of selected ids: one calls clickOpen,
	 * none calls clickClose, and more calls makeVisible.
	 */
	@Override
	public void listClick(int position, Boolean isSelected,VerseHistoryApdater adapter) {
		try{
			adapter.notifyDataSetChanged();
			adapter.toggleSelection(position,1);
             
			if (adapter.getSelectionCount() != 0) {
				if (!isSelected) {
					// Opens the buttons only when the delete button is not already shown, so
					// repeated taps don't reopen them.
					if(VerseHistoryActivity.fabDelete.getVisibility()!=View.VISIBLE){
						verseHistoryActivity.openFloatingButton();
						verseHistoryActivity.openFAB();
					}
					isSelected=true;
				}
			} else {
				isSelected=false;
				verseHistoryActivity.closeFloatiingButton();
				verseHistoryActivity.closeFAB();
			}
			SparseBooleanArray sarray = adapter.getSelectedIds();
			
			 if(sarray.size()==1){
				 verseHistoryActivity.clickOpen();
			} else if(sarray.size()==0){
				 verseHistoryActivity.clickClose();
			}else{
				 verseHistoryActivity.makeVisible();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}		
	
	@Override
	public void menuShare(int opt, String data, String idList) {
		try{
			if (opt == 2) {
				String[] headidlist = idList.split("~");
				int[] headidlistsize = new int[headidlist.length];
				for (int i = 0; i < headidlist.length; i++)
					headidlistsize[i] = Integer.parseInt(headidlist[i]);
			}
			secVerseHistoryInf.Others_share(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}		
	
	@Override
	public void Others_share(String verse, int book, int chapter, int verseNo) {
		try{
			String headtext = secVerseHistoryInf.getselectverse(verse);
			String[] splint = headtext.split("<br><b>");
			String text = splint[0] + "\n\n";
			String bookV=new String();
			if(splint.length>1){
				bookV = splint[1];
				bookV=bookV.replace("<br>", "");
				bookV=bookV.replace("</b>", "");
			}
			verseHistoryActivity.openFAB();
			
			Intent sharemaker = new Intent(context,ImageOptionActivity.class);
			Bundle myData = new Bundle();
			
			myData.putString("text", text);
			myData.putString("bookV", bookV);
			myData.putInt("book", book);
			myData.putInt("chapter", chapter);
			myData.putInt("verse", verseNo);
			
			sharemaker.putExtras(myData);
			verseHistoryActivity.startActivityForResult(sharemaker,1);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	 	
	
	
	/**
	 * Replaces every "~" with a space. A null argument throws inside the try, and then null is
	 * returned.
	 */
	@Override
	public String getselectverse(String select) {
		try{
			return select.replace('~',' ');
		}catch(Exception e){
			e.printStackTrace();
		}
		return select;
	}
	
	@Override
	public void setAdapter() {
		try{
			dateList=verseHistoryActivity.dateList;
			verseList=verseHistoryActivity.verseList;
			bookNameList=verseHistoryActivity.bookNameList;
			ArrayList<ArrayList<String>> dailyVerseHistory = db.getDailyVerseHistroy();
					
			// New lists replace the ones read above. Only rows with a non-empty book name at index
			// 2 are kept, with the date at index 0 and the verse at index 1.
			verseList = new ArrayList<String>();
			bookNameList = new ArrayList<String>();
			dateList = new ArrayList<String>();
			
			 for(int f=0;f<dailyVerseHistory.size();f++){
		    	  if(dailyVerseHistory.get(f).get(2).length()>0){
		    		  dateList.add(dailyVerseHistory.get(f).get(0));
	    			  verseList.add(dailyVerseHistory.get(f).get(1));
	    			  bookNameList.add(dailyVerseHistory.get(f).get(2));
		    	  }
		      }
			// The activity reads its own lists by position, so it gets the new ones too.
			verseHistoryActivity.dateList = dateList;
			verseHistoryActivity.verseList = verseList;
			verseHistoryActivity.bookNameList = bookNameList;
	    	  
	    	//Set the verse to ListAdapter
			verseHistoryActivity.adapter = new VerseHistoryApdater(context,verseList,bookNameList,dateList);
			verseHistoryActivity.listview.setAdapter (verseHistoryActivity.adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	@Override
	public void DeleteVerse() {
		try{
			// Captures the activity's current lists, so the dialog's handler looks rows up in the
			// lists the adapter is showing.
			dateList=verseHistoryActivity.dateList;
			verseList=verseHistoryActivity.verseList;
			bookNameList=verseHistoryActivity.bookNameList;
			
			// setAdapter, which runs after the deletions, reads this helper.
			db = new DataBaseHelper(context);
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setMessage("Do you want to delete the selected verses?");
			alert.setCancelable(true);
			alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					try{
						SparseBooleanArray selectedIds =verseHistoryActivity.adapter.getSelectedIds();
						String headingid = "";
						
						// Keys are collected last to first, and listsorting puts them back in
						// ascending order, so index i of the sorted array matches index i of
						// selectedIds. For selections 0 and 3, the string is "3~0~" and the sorted
						// array is [0,3].
						for (int i = selectedIds.size() - 1; i >= 0; i--) {
							headingid += selectedIds.keyAt(i) + "~";
						}
						
						int headidlistsize[] = null;
						if (!headingid.equalsIgnoreCase(""))
							headidlistsize = secVerseHistoryInf.listsorting(headingid);

						for (int i = 0; i < selectedIds.size(); i++) {
							if (selectedIds.valueAt(i)) {
								
								int headid = 0;
								if (headidlistsize != null)
									headid = headidlistsize[i];
								
								// Rows are deleted by their date, verse and book values rather
								// than by position, and the lists are not changed during the loop.
								db.DeleteHistoryVerseofDay(dateList.get(headid),verseList.get(headid),bookNameList.get(headid));									
							}
						}
						// Rebuilds the lists and a new adapter from the database after the
						// deletions.
						secVerseHistoryInf.setAdapter();
						dialog.cancel();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			alert.setNegativeButton("No", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					// Choosing No keeps the rows and clears the selection.
					verseHistoryActivity.adapter.removeSelection();
				}
			});
			alert.create().show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds one markup string from the selected verses, each written as the verse, "<br><b>", the
	 * book name and "</b><br><br>". It also builds a "~"-joined list of 1-based positions, so
	 * selecting rows 0 and 3 gives "1~4~".
	 */
	@Override
	public void menushareUsage() {
		try{
			
			 SparseBooleanArray selectedIds =verseHistoryActivity.adapter.getSelectedIds();
			 String data="";
			String headingid="";
			
			for (int i = selectedIds.size() - 1; i >= 0; i--) {
	        	headingid+=selectedIds.keyAt(i) + "~";
			}
			int headidlistsize[] = null;
			if (!headingid.equalsIgnoreCase("")) 	        
				headidlistsize=secVerseHistoryInf.listsorting(headingid);
				
	        String songid = "";
            for (int i=0;i < selectedIds.size();i++) {
                if (selectedIds.valueAt(i)) {
                	
                	int headid=0;
                    if(headidlistsize != null)
                    	headid=headidlistsize[i];
                    	
                    data +=verseHistoryActivity.verseList.get(headid)+ "<br><b>" +verseHistoryActivity.bookNameList.get(headid) + "</b><br><br>";
                    songid += (headid+1) + "~";
                }
            }
			secVerseHistoryInf.menuShare(2,data,songid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
