/*
 * Shows a list of saved daily-reading verses from the local database, each with a book, chapter
 * and verse label, in reverse of the order the database returns them. onCreate wires the header
 * icons, reads an intent flag, shows a banner ad when the provider setting is "1", then calls
 * setData, which builds the rows and the matching desentID list. When the shared Dailyreadmessage
 * holds a "~"-separated reference, setData first stores that verse and then reloads the rows. Taps
 * and long presses go with their row position to the DailyReadingImpl, and deleteDailyVerse
 * removes a row after confirmation and rebuilds the list.
 */
package com.soltanex.activity.DailyReadingActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.activity.HomePageActivtiy.HomePageActivity;
import com.soltanex.adapter.DailyReadingAdapter;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DailyReadingActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
	DailyReadingAdapter m_adapter;
	ListView listview;
	/**
	 * Ids of the saved verses, reversed so index i is the id of list row i; rebuilt on every
	 * setData call.
	 */
	public List<String> desentID;
	private DataBaseHelper db;
	Boolean dailyreadingFlag = false;
	private AdView bannerAdview;

	/**
	 * Copied from MiddlewareInterface.Dailyreadmessage in onCreate; empty means there is nothing
	 * new to add, otherwise setData reads it as a "~"-separated reference.
	 */
	String headerMsg = "";
	String Msg = "";
	Cursor gcursor; // verse Cursor
	/**
	 * Holds the cursor from the last getBible lookup in setData, which then copies it into
	 * gcursor.
	 */
	Cursor cursor;
	Context context;
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();

	/**
	 * Set only from the header message in setData; the loops there declare locals with the same
	 * names, which shadow these fields.
	 */
	int book, chapter, verse, verses;

	ArrayList<String> bookChapterVerse;
	ArrayList<String> currentVerse_speak;

	String getbook, getchapter, getverse;
	ArrayList<String> allVerse;

	LinearLayout  linear_ad, bannerLinearad;

	DailyReadingInf dailyReadingInf;
	private AdBannerListener adBannerListener;
    IMBanner bannerAdView;
    List<String> getListAds;
    ArrayList<List<String>> arrayListad;
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Created before the layout is set, with this activity as its context, and used by both
		// list click handlers.
		dailyReadingInf = new DailyReadingImpl(DailyReadingActivity.this);
		
		setContentView(R.layout.activity_daily_reading);

		try
		{
			// If the constructor throws IOException, db stays null, the calls in setData throw
			// inside its catch blocks, and no adapter is set.
			db = new DataBaseHelper(this);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		linear_ad = (LinearLayout) this.findViewById(R.id.linear_ad);

			
		getSupportActionBar().hide();
		ImageView titlm_logo = (ImageView) findViewById(R.id.title_icon);
		ImageView dashboard_logo = (ImageView) findViewById(R.id.dash_board);

		listview = (ListView) findViewById(R.id.list_reading);

		titlm_logo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the home page and finishes this activity so it is not left beneath it.
				Intent i = new Intent(getApplicationContext(), HomePageActivity.class);
				startActivity(i);
				finish();
			}
		});

		dashboard_logo.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Uses the back handling below, which also opens the home page.
				onBackPressed();
			}
		});

		try
		{
			// With no extras, getExtras returns null, the call throws and is caught, and
			// dailyreadingFlag stays false.
			Bundle extras = getIntent().getExtras();
			dailyreadingFlag = extras.getBoolean("dailyflag");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Ads
		try
		{
			// An ad is requested only when serviceProvider equals "1", ignoring case; any
			// exception here, including a null serviceProvider, is caught so the screen still
			// loads.
			if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))
			{
			

				if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1"))
				{
					MiddlewareInterface.showGoogleAd(this, linear_ad, MiddlewareInterface.googleBannerAd,
							MiddlewareInterface.bannerType);
				}
				else
				{
					MiddlewareInterface.showFbAd(this, linear_ad, MiddlewareInterface.fbBannerAd,
							MiddlewareInterface.bannerType);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Read before setData because setData chooses its path by whether this is empty.
		headerMsg = MiddlewareInterface.Dailyreadmessage;

		setData();

		listview.setOnItemClickListener(this);
		listview.setOnItemLongClickListener(this);

	}

	private void setData()
	{

		try
		{

			// Each row holds book, chapter and verse as numeric strings at indexes 0, 1 and 2; a
			// non-numeric value throws and skips the rest of this try block.
			ArrayList<ArrayList<String>> dailReadAry = db.getDailyVerse();

			ArrayList<String> bookIdAry = new ArrayList<String>();
			currentVerse_speak = new ArrayList<String>();
			bookChapterVerse = new ArrayList<String>();

			for (int verse = 0; verse < dailReadAry.size(); verse++)
			{
				ArrayList<String> objarray = dailReadAry.get(verse);
				String getbook = objarray.get(0);
				String getchapter = objarray.get(1);
				String getverse = objarray.get(2);

				int book = Integer.parseInt(getbook);
				int chapter = Integer.parseInt(getchapter);
				int verses = Integer.parseInt(getverse);

				String[] strAry = getApplicationContext().getResources().getStringArray(R.array.Book);

				// Book numbers are 1-based: book 1 uses strAry[0]. For book 43, chapter 3, verse
				// 16 the label is the 43rd name followed by " 3:16".
				bookChapterVerse.add(strAry[book - 1] + " " + chapter + ":" + verses);

				// Every row of this lookup adds one text, so texts and labels line up only when
				// each lookup returns exactly one row; a failed read is ignored and that verse
				// gets no text.
				cursor = db.getBible(book, chapter, verses);
				try
				{
					if (cursor.moveToFirst())
					{
						do
						{
							String currentVerse = cursor.getString(cursor.getColumnIndex("TB"));
							currentVerse = currentVerse.replace("<br>", "");
							currentVerse_speak.add(currentVerse);
						}
						while (cursor.moveToNext());
					}
				}
				catch (Exception e)
				{

				}
			}

			// A limit of -1 keeps trailing empty tokens; split always returns at least one
			// element, so any non-empty header takes the else branch.
			String[] strtags = headerMsg.split("~", -1);
			if (headerMsg.equalsIgnoreCase(""))
			{
				// With no header the reversed lists are built and set here, and then built and set
				// again after this try block.
				gcursor = cursor;
				try
				{
					allVerse = new ArrayList<String>();

					for (int currentverse = currentVerse_speak.size() - 1; currentverse >= 0; currentverse--)
					{
						String currentevesere = currentVerse_speak.get(currentverse);
						allVerse.add(currentevesere);
					}

					ArrayList<String> desentBkChpVerse = new ArrayList<String>();
					for (int currentverse = bookChapterVerse.size() - 1; currentverse >= 0; currentverse--)
					{
						String bkChpverse = bookChapterVerse.get(currentverse);
						desentBkChpVerse.add(bkChpverse);
					}

					m_adapter = new DailyReadingAdapter(DailyReadingActivity.this, allVerse, desentBkChpVerse);
					listview.setAdapter(m_adapter);
					listview.setSelection(verses - 1);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

			}
			else if (strtags.length > 0)
			{
				// tokens 1..3 of the header message hold book, chapter and verse
				String.valueOf(strtags[0]);
				// For a header "x~43~3~16" the fields become book 43, chapter 3 and verses 16, and
				// Msg becomes "43:3"; fewer than four tokens or a non-number throws to the outer
				// catch, and the list shows the rows from the first pass.
				String tagBook = String.valueOf(strtags[1]);
				String tagChapter = String.valueOf(strtags[2]);
				String tagVerse = String.valueOf(strtags[3]);

				book = Integer.valueOf(tagBook);
				chapter = Integer.valueOf(tagChapter);
				verses = Integer.valueOf(tagVerse);

				Msg = tagBook + ":" + tagChapter;
				MiddlewareInterface.message = Msg;

				// Stored before the rows are read again, so the reload below includes the new
				// verse.
				db.addDailyVerse(book, chapter, verses);

				String currentTime = MiddlewareInterface.getCurrentDate();
				
				db.getBookId(book, chapter, verses);
				
				dailReadAry = db.getDailyVerse();

				// Fresh lists replace the ones from the first pass so the rows are not added
				// twice.
				bookIdAry = new ArrayList<String>();
				currentVerse_speak = new ArrayList<String>();
				bookChapterVerse = new ArrayList<String>();

				for (int verse = 0; verse < dailReadAry.size(); verse++)
				{
					ArrayList<String> objarray = dailReadAry.get(verse);
					String getbook = objarray.get(0);
					String getchapter = objarray.get(1);
					String getverse = objarray.get(2);

					int book = Integer.parseInt(getbook);
					int chapter = Integer.parseInt(getchapter);
					int verses = Integer.parseInt(getverse);

					String[] strAry = getApplicationContext().getResources().getStringArray(R.array.Book);

					bookChapterVerse.add(strAry[book - 1] + " " + chapter + ":" + verses);

					cursor = db.getBible(book, chapter, verses);
					try
					{
						if (cursor.moveToFirst())
						{
							do
							{
								String currentVerse = cursor.getString(cursor.getColumnIndex("TB"));
								currentVerse = currentVerse.replace("<br>", "");
								currentVerse_speak.add(currentVerse);
							}
							while (cursor.moveToNext());
						}
					}
					catch (Exception e)
					{

					}
				}

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Runs on every path, even after an exception above, using whatever lists the earlier
		// steps built.
		gcursor = cursor;
		try
		{

			allVerse = new ArrayList<String>();

			// Both lists are reversed, so database order [a, b, c] is shown as c, b, a.
			for (int currentverse = currentVerse_speak.size() - 1; currentverse >= 0; currentverse--)
			{
				String currentevesere = currentVerse_speak.get(currentverse);
				allVerse.add(currentevesere);
			}

			ArrayList<String> desentBkChpVerse = new ArrayList<String>();
			for (int currentverse = bookChapterVerse.size() - 1; currentverse >= 0; currentverse--)
			{
				String bkChpverse = bookChapterVerse.get(currentverse);
				desentBkChpVerse.add(bkChpverse);
			}

			m_adapter = new DailyReadingAdapter(DailyReadingActivity.this, allVerse, desentBkChpVerse);
			listview.setAdapter(m_adapter);

			// Rebuilt with the rows, so that after a delete a position still names its own id.
			// desentID keeps the ids in reverse of the database order, matching the reversed list
			// rows, so a list position lines up with desentID at the same index.
			List<String> strAry = db.getDailyVerseId();
			desentID = new ArrayList<String>();
			for (int i = strAry.size() - 1; i >= 0; i--)
			{
				String remainarr = strAry.get(i);
				desentID.add(remainarr);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * strPos is a row id as text; it is parsed only when the user confirms, and a non-numeric
	 * value then throws inside the click handler.
	 */
	public void deleteDailyVerse(final String strPos)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure want to delete dailyverse?");
		builder.setCancelable(true);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				db.DeleteDaityListTag(Integer.parseInt(strPos));
				// Both copies of the header are cleared before setData so it takes the
				// empty-header path; otherwise it would add the header verse back through
				// addDailyVerse.
				MiddlewareInterface.Dailyreadmessage = "";
				headerMsg = "";
				setData();
				dialog.cancel();
			}
		});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
				dialog.cancel();

			}

		});

		AlertDialog alert = builder.create();
		alert.show();
	}



	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position, long setLong)
	{
			// Passes the row position with the getbook, getverse and getchapter fields, in that
			// order.
			dailyReadingInf.clickEvent(position,getbook,getverse,getchapter);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		dailyReadingInf.itemLong(parent,position);
		// Returning true marks the long press as handled, so the list does not also report it as a
		// click.
		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// After the base back handling, the home page is started.
		Intent i = new Intent(getApplicationContext(), HomePageActivity.class);
		startActivity(i);
	}
	
	/**
	 * Hides the ad container when the banner request fails, is interacted with, is dismissed or
	 * leaves the app, and shows it when a request succeeds or its screen opens.
	 */
	class AdBannerListener implements IMBannerListener {

        @Override
        public void onBannerInteraction(IMBanner banner, Map<String, String> params)
        {
            linear_ad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
            linear_ad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner banner) {
          linear_ad.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDismissBannerScreen(IMBanner banner)
        {
            linear_ad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner banner)
        {
            linear_ad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner banner)
        {
          linear_ad.setVisibility(View.VISIBLE);
        }
    }
}
