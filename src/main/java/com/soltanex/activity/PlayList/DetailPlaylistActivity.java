/*
 * Shows either a saved playlist of verses or one passage, reads the verses aloud through a shared
 * TextToSpeech engine and posts an ongoing notification while they play. onCreate reads the intent
 * extras: when "flag" is true, the parallel lists booknum, chapternum and versenum give one
 * database query and one list row per entry; otherwise one book, chapter and verse give one row
 * per cursor row. Checking the Dplay toggle builds a "~"-joined string of verse text with
 * getCurrent_ChapterArray or getCurrent_Chapter, splits it and queues each piece on ptts, and
 * unchecking it stops speech and clears the notification. State is shared through static fields
 * (db, ptts, Dplay, the entry lists), so the static helpers rely on onCreate having set db.
 * onStart creates the engine when it is null and onStop shuts it down and nulls it.
 */
package com.soltanex.activity.PlayList;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.activity.MusicService;
import com.soltanex.activity.Audio.AudioBibleActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Timer;

/**
 * The activity is its own TextToSpeech listener: it is passed as both context and init listener
 * when ptts is built, and onInit then registers it for utterance completion.
 */
public class DetailPlaylistActivity extends BaseActivity implements TextToSpeech.OnInitListener,TextToSpeech.OnUtteranceCompletedListener {

	/**
	 * Static so that the static helpers getCurrent_Chapter and getCurrent_ChapterArray can query
	 * it. It is assigned in onCreate, so those helpers must not run before then.
	 */
	private static DataBaseHelper db;
	static ListView listview;
	/**
	 * The checked state of this toggle drives playback: checking starts speech and unchecking
	 * stops it and clears the notification.
	 */
	public static ToggleButton Dplay;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    String[] strbook_name;
    @SuppressWarnings("unused")
	private Cursor gcursor,gcursor_chapter;
	/**
	 * Set in onCreate from the "flag" extra, which reads as false when absent; true selects
	 * playlist mode with the parallel entry lists, false selects a single passage. It is unboxed
	 * in each comparison, so it must be set before any of them run.
	 */
	Boolean flag = null; 
	String name;
	/**
	 * These start as -1 here and are overwritten from the extras, which also default to -1; in
	 * playlist mode each loop leaves them at the last entry's values.
	 */
	int book = -1;
	int verse=-1;
    int chapter=0;
    private int bookId ,chapterId ,verseId ;
    /**
     * Parallel lists: index i of each describes one playlist entry, so they must stay the same
     * length; DeletePlaylistitem removes the same index from all three.
     */
    private static ArrayList<Integer> booknum;
    private static ArrayList<Integer> chapternum;
    private static ArrayList<Integer> versenum;
    LinearLayout detailplaylayout;
    RelativeLayout Rtitleplaylist;
    /**
     * Null between onStop and the next onStart; several methods check it before use.
     */
    public static TextToSpeech ptts;
    public static Timer timings;
    /**
     * Replaced with a new list on every call of the two static text builders, so it only holds the
     * verses of the latest query or entry.
     */
    static ArrayList<String> currentVerse_speak;
    /**
     * Record the book, chapter and verse of the most recent query.
     */
    static int getcurrent_book ,getcurrent_chapter,getcurrent_verse;
    /**
     * Holds the status passed to onInit once initialisation succeeds.
     */
    int check_ttsComplete;
    LinearLayout linearad;
    IMBanner bannerAdView;
    private AdBannerListener adBannerListener;
    List<String> getListAds;
    ArrayList<List<String>> arrayListad;
    /**
     * These three are null until showPlayListNotification first runs; callers that clear the
     * notification either check notificationManager for null or catch the failure.
     */
    NotificationCompat.Builder builder;
    Notification notification;
    NotificationManager notificationManager;

    @Override
    public void onCreate (Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.detailplaylist_activity);
            listview = (ListView) findViewById(R.id.defaulte);
            // Reset to -1 on every creation.
            bookId = -1;
            chapterId = -1;
            verseId = -1;
            ArrayList<String> arrayAyath = new ArrayList<String>();
            ArrayList<String> arrayAyathVersion = new ArrayList<String>();

            ArrayList<String> bookchapter = new ArrayList<String>();
            Rtitleplaylist = (RelativeLayout) findViewById(R.id.Rtitleplaylist);
            db = new DataBaseHelper(this);
            detailplaylayout = (LinearLayout) findViewById(R.id.detailplaylayout);

            TextView lblTitle = (TextView) findViewById(R.id.l_title);
            final ImageView imgPlus = (ImageView) findViewById(R.id.title_icon);
            final ImageView dash_board = (ImageView) findViewById(R.id.dash_board);
            Dplay = (ToggleButton) findViewById(R.id.Txt_ok_play);
            ptts = new TextToSpeech(this, this);

            imgPlus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                 if(notificationManager != null){
                     notificationManager.cancelAll();
                     }
                    finish();

                }
            });
            dash_board.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
					if(notificationManager != null){
						notificationManager.cancelAll();
					}
					finish();


                }
            });

            // Font_color 0 gives a white page, 1 a black page and any other value the default
            // background; the title bar is recoloured for 0 and for other values, but left alone
            // for 1. onResume repeats this.
            if (MiddlewareInterface.Font_color == 0) {//white
                Rtitleplaylist.setBackgroundColor(Color.parseColor("#d2e6ff"));

                detailplaylayout.setBackgroundColor(ContextCompat.getColor(
                        this, R.color.white));
            } else if (MiddlewareInterface.Font_color == 1) {
                detailplaylayout.setBackgroundColor(ContextCompat.getColor(
                        this, R.color.black));
            } else {
                Rtitleplaylist.setBackgroundColor(Color.parseColor("#d2e6ff"));

                detailplaylayout.setBackgroundColor(ContextCompat.getColor(
                        this, R.color.default_bg));
            }

            // "name" is the playlist name, used as the title, in the notification text and to look
            // up the playlist id when deleting.
            Bundle bData = getIntent().getExtras();
            name = bData.getString("name");
            book = bData.getInt("Book", -1);
            chapter = bData.getInt("Chapter", -1);
            verse = bData.getInt("Verse", -1);
            flag = bData.getBoolean("flag");
            booknum = bData.getIntegerArrayList("Booknum");
            chapternum = bData.getIntegerArrayList("Chapternum");
            versenum = bData.getIntegerArrayList("Versenum");

            lblTitle.setText(name);
            try {
                linearad = (LinearLayout) findViewById(R.id.linear_ad);
                // A serviceProvider of "1" selects the Google banner and anything else the
                // Facebook one; the inner try keeps an ad failure from skipping the list setup
                // below.
                if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {

                    MiddlewareInterface.showGoogleAd(this, linearad, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                } else {
                    MiddlewareInterface.showFbAd(this, linearad, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Playlist mode: every entry is queried separately and contributes at most one row.
            if (flag == true) {

                // Kept across iterations: an empty cursor reuses the previous verse
                String hiVerse = null, hiChapVerse = null;

                // Each pass overwrites the book, chapter and verse fields with entry i.
                for (int i = 0; i < booknum.size(); i++) {
                    book = booknum.get(i);
                    chapter = chapternum.get(i);
                    verse = versenum.get(i);

                    if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) {
                        strbook_name = getResources().getStringArray(R.array.Book);
                    } else {
                        strbook_name = getResources().getStringArray(R.array.Book);
                    }

                    // A chapter below 1, such as the -1 default, is queried as chapter 1.
                    if (chapter < 1) {
                        chapter = 1;
                    }
                    // Entries with a book of 0 or less are skipped, which also keeps the book - 1
                    // index below from going negative; book 1 maps to strbook_name[0].
                    if (book > 0) {
                        db.getChapter(book);

                        final Cursor cursor_D = db.getBible(book, chapter, verse);

                        getcurrent_book = book;
                        getcurrent_chapter = chapter;
                        getcurrent_verse = verse;
                        gcursor = cursor_D;
                        ArrayList<String> verseList = new ArrayList<String>();
                        ArrayList<String> verseListS = new ArrayList<String>();

                        // Every row is read but each overwrites hiVerse and hiChapVerse, so the
                        // row added below holds the last row's TB and Version values.
                        if (cursor_D.moveToFirst()) {

                            do {
                                hiVerse = (gcursor.getString(cursor_D
                                        .getColumnIndex("TB")));

                                hiVerse.replace("<br>", "");
                                verseList.add(hiVerse);

                                hiChapVerse = (gcursor.getString(cursor_D
                                        .getColumnIndex("Version")));

                                hiChapVerse.replace("<br>", "");
                                verseListS.add(hiChapVerse);

                            } while (cursor_D.moveToNext());

                        }
                        // One row per entry whose book is above 0: the verse text, its Version
                        // value and a "book name : chapter" label built from strbook_name[book -
                        // 1].
                        arrayAyath.add(hiVerse);
                        arrayAyathVersion.add(hiChapVerse);
                        String getBookName = strbook_name[book - 1];
                        bookchapter.add(getBookName + " : " + chapter);
                    }
                    // Rebuilt on each pass with the growing lists, so after the loop the list
                    // shows every entry; with no entries no adapter is set.
                    DetailplaylistAdapter adapter = new DetailplaylistAdapter(this, arrayAyath, arrayAyathVersion, bookchapter, flag);
                    listview.setAdapter(adapter);
                }

            } else {
                // Single-passage mode: every row the cursor returns becomes its own list row.
                if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) {
                    strbook_name = getResources().getStringArray(R.array.Book);
                } else {
                    strbook_name = getResources().getStringArray(R.array.Book);
                }

                if (chapter < 1) {
                    chapter = 1;
                }
                if (book > 0) {
                    db.getChapter(book);

                    final Cursor cursor = db.getBible(book, chapter, verse);

                    getcurrent_book = book;
                    getcurrent_chapter = chapter;
                    getcurrent_verse = verse;
                    gcursor = cursor;
                    ArrayList<String> verseList = new ArrayList<String>();
                    ArrayList<String> verseListS = new ArrayList<String>();
                    // Both strings start empty; the loop overwrites them on each row.
                    String hiVerse = "", hiChapVerse = "";

                    if (cursor.moveToFirst()) {

                        do {
                            hiVerse = (gcursor.getString(cursor
                                    .getColumnIndex("TB")));

                            hiVerse.replace("<br>", "");

                            verseList.add(hiVerse);
                            hiChapVerse = (gcursor.getString(cursor
                                    .getColumnIndex("Version")));

                            hiChapVerse.replace("<br>", "");
                            verseListS.add(hiChapVerse);
                            // In this mode the third list holds each row's Version value rather
                            // than a book and chapter label.
                            bookchapter.add(hiChapVerse);
                        } while (cursor.moveToNext());

                    }

                    // The adapter takes the TB texts, the Version texts and the labels in that
                    // order, as in playlist mode.
                    DetailplaylistAdapter adapter = new DetailplaylistAdapter(this, verseList, verseListS, bookchapter, flag);
                    listview.setAdapter(adapter);

                }
            }


        }catch (Exception e)
        {
            // Any failure in the setup above is only printed; the sections below still run.
            e.printStackTrace();
        }
        try {

            // The engine was just constructed and initialises asynchronously; whether or not it
            // reports speaking, it is stopped and the toggle starts unchecked.
            if(ptts != null)
            {
	 	if(ptts.isSpeaking())
	     {	
	     	ptts.stop();
	     	Dplay.setChecked(false);
	     	
	     }
	     else
	     {	
		     ptts.stop();
		     Dplay.setChecked(false);
	     }
     
	 	Dplay.setChecked(false);
	}
		
		 	
	}
			catch(Exception e){
				
				e.printStackTrace();
			}
	
		
			// A long press opens the delete dialog only in playlist mode; returning false leaves
			// the event unconsumed.
			try{
			    //--long-click
		 		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		 			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		 				   if(flag == true)
		 				   {
		 					   DeletePlaylistitem(position);
		 				   }
							return false;
		 			   }
		 	   });
		}
		catch(Exception e)
		{
		e.printStackTrace();	
		}



        Dplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged (CompoundButton buttonView , boolean isChecked)
            {
                // Checking the toggle while nothing is speaking starts playback; checking it while
                // speech is running stops it instead.
                if (isChecked)
                {
                    if (!ptts.isSpeaking())
                    {

                        if (flag == true)
                        {


                            // Collects the verse text of every playlist entry, each piece followed
                            // by "~".
                            StringBuilder verSelelcted = getCurrent_ChapterArray(booknum,chapternum,versenum);


                            // An empty string means no entry produced any verse, so the user is
                            // told and the toggle is put back to unchecked.
                            if(verSelelcted.length() != 0 )
                            {
                                // The "~" delimiter splits the text back into verses, e.g. "A~B~"
                                // gives the tokens "A" and "B".
                                StringTokenizer st = new StringTokenizer(verSelelcted.toString(), "~");
                                speak_Chapter(st);
                                showPlayListNotification();
                            }else{
                                Toast.makeText(DetailPlaylistActivity.this, "Please Add verse to play", Toast.LENGTH_LONG).show();
                                Dplay.setChecked(false);
                            }

                        }
                        else
                        {
                            // Single-passage mode speaks the passage named by the current book,
                            // chapter and verse fields.
                            speak_userplaylist();
                            showPlayListNotification();

                        }

                    } else {
                        if (ptts != null)
                        {

                            try {

                                // Unchecking below re-enters this listener with isChecked false,
                                // which stops the engine again and clears the notification.
                                ptts.stop();

                                Dplay.setChecked(false);

                                try {
                                    // Has its own try so a failure here does not reach the outer
                                    // handler.
                                    notificationManager.cancelAll();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
                else
                {

                    // Unchecking stops speech and removes the playing notification; calling
                    // setChecked(false) on an already unchecked toggle does not fire the listener
                    // again.
                    if (ptts != null)
                    {

                        try {

                            ptts.stop();

                            Dplay.setChecked(false);

                            try {
                                notificationManager.cancelAll();

                            } catch (Exception e) { }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

        });

    }


    /**
     * Posts the ongoing "is playing" notification that taps back into this activity; called right
     * after speech is queued.
     */
    public void showPlayListNotification(){
        try {


            Context context = getApplicationContext();
            new Random().nextInt();

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            builder = new NotificationCompat.Builder(context);
            // From API 26 a notification needs a channel, so channel "ID" is created with high
            // importance and set on the builder; older versions skip the channel.
            if (Build.VERSION.SDK_INT >= 26){
                String channelId = "ID";
                String channelName = "id";
                int importance = NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(channel);

                builder.setContentTitle(getString(R.string.app_name))
                        .setChannelId(channelId)
                        .setSmallIcon(R.drawable.baseline_menu_book_24)
                        .setAutoCancel(false);
            }else{

                builder.setContentTitle(getString(R.string.app_name))
                        .setSmallIcon(R.drawable.baseline_menu_book_24)
                        .setAutoCancel(false);
            }
            // Priority takes effect only on versions without channels; channel importance governs
            // the rest.
            builder.setPriority(Notification.PRIORITY_HIGH);


            builder.setContentText(name+" is playing");
            // Ongoing, so the user cannot swipe it away while verses play.
            builder.setOngoing(true);
            notification = builder.build();

            // Tapping the notification brings this activity forward; SINGLE_TOP reuses an instance
            // already on top instead of stacking a new one.
            Intent intent = new Intent(context, DetailPlaylistActivity.class);
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            PendingIntent pendingIntent = null;
            // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is added
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }else{
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            notification.contentIntent = pendingIntent;


            // Auto-cancel is set on the built notification, so tapping it removes it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Always uses id 0, so each call replaces the previous notification; cancelAll in the
            // stop paths clears it.
            notificationManager.notify(0, notification);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Asks for confirmation, then deletes entry position from the database and from the three
     * parallel lists, and rebuilds every remaining row from the database.
     */
    private void DeletePlaylistitem(final int position) {
		// versetext collects the Version values and verseText the TB values; they are passed to
		// the adapter as (verseText, versetext), matching the order used in onCreate.
		final ArrayList<String> versetext = new ArrayList<String>();
		ArrayList<String> verseText = new ArrayList<String>();
		ArrayList<String> bookchapter = new ArrayList<String>();
		   AlertDialog.Builder builder = new AlertDialog.Builder(this);
	         builder.setMessage("Delete this verse?");
	         builder.setCancelable(true);
	         
	         
	         builder.setPositiveButton("Yes",
	                 new DialogInterface.OnClickListener() {
	                     public void onClick(DialogInterface dialog, int id) {
	                    	  
	                    	 // Reads the entry at position before the lists are shortened below;
	                    	 // getPlayId(name) resolves the playlist the entry belongs to.
	                    	 db.Deleteplaylistverse(booknum.get(position), chapternum.get(position), versenum.get(position), db.getPlayId(name));
	                    
	                    	 // position is an int, so these call ArrayList.remove(int) and drop by
	                    	 // index, not by Integer value; removing index 1 from [5, 7, 9] leaves
	                    	 // [5, 9].
	                    	 booknum.remove(position);
	                    	 chapternum.remove(position);
	                    	 versenum.remove(position);
	                    	 
	                    	// Re-queries every remaining entry with the same clamping and book
	                    	// checks as onCreate.
	                    	for(int i = 0; i < booknum.size(); i++)
	                    	{
	                    		book = booknum.get(i);
	            				chapter = chapternum.get(i);
	            				verse = versenum.get(i);
	            				
	            				 if (MiddlewareInterface.lIntlanguage == 0 || MiddlewareInterface.lIntlanguage == 2) {
	            				      strbook_name = getResources().getStringArray(R.array.Book);
	            				} else {
	            				      strbook_name = getResources().getStringArray(R.array.Book);
	            				}
	            	        	
	            	        	if (chapter < 1) {
	            	        		chapter = 1;
	            				}
	            	        	if (book > 0) {
	            					db.getChapter(book);
	            	        	
	                				final Cursor cursor = db.getBible(book, chapter,verse);
	                			
	                				getcurrent_book = book;
	                				getcurrent_chapter = chapter;
	                				getcurrent_verse = verse;
	                				gcursor = cursor;
	                				// Reset for each entry, so an entry whose query returns no
	                				// rows shows an empty row instead of the previous entry's
	                				// text.
	                				String hiVerse = "", hiChapVerse = "";
	                				
	                				if (cursor.moveToFirst()) {


	                					
	                					do {
	                						
	                						hiVerse = (gcursor.getString(cursor
	                								.getColumnIndex("TB")));
	                						
	                						hiVerse.replace("<br>", "");
	                						
	                						hiChapVerse = (gcursor.getString(cursor
	                								.getColumnIndex("Version")));
	                						
	                						hiChapVerse.replace("<br>", "");
	                						
	                					} while (cursor.moveToNext());
	                					
	                				}
	                			
	                				verseText.add(hiVerse);
	                				versetext.add(hiChapVerse);
	                				String getBookName = strbook_name[book - 1];
	                				bookchapter.add(getBookName + " : " + chapter);
	                				
	            	        		
	            	        	}
	                  }
	                    		// Set after the loop, so an emptied playlist shows no rows.
	                    		DetailplaylistAdapter	planedapter = new DetailplaylistAdapter(DetailPlaylistActivity.this,
										verseText,versetext ,bookchapter, flag);
										// The new adapter replaces the old one, and
										// invalidateViews redraws the visible rows.
										listview.setAdapter(planedapter);	
										listview.invalidateViews();

	                     
	                         dialog.cancel();
	       
	             
	             }
	         });
	     // "No" only closes the dialog and leaves the playlist unchanged.
	     builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
	     	public void onClick(DialogInterface dialog, int which) {
	     		
	     		dialog.cancel();
	     		
	     		}

				});
	     
	     AlertDialog dialog = builder.create();
 	     dialog.show();	
 	    
	         
	      
		}


    private void RefreshAds()
    {
        try {
            if (MiddlewareInterface.bAdFree == false) {


            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Queries the passage held in the book, chapter and verse fields, records it in the getcurrent
     * fields and replaces gcursor with the new cursor.
     */
    private ArrayList<String> getVerseList(){
        Cursor cursor = db.getBible(book, chapter, verse);
        getcurrent_book = book;
        getcurrent_chapter = chapter;
        getcurrent_verse = verse;
        gcursor = cursor;
        ArrayList<String> verseList = new ArrayList<String>();
        ArrayList<String> lastVerse = new ArrayList<String>();
        String hiVerse = "";

        if (cursor.moveToFirst()) {

            do {
                hiVerse = (gcursor.getString(cursor
                        .getColumnIndex("TB")));
                hiVerse.replace("<br>", "");
                verseList.add(hiVerse);
            } while (cursor.moveToNext());

        }

        // Only the last verse read is returned
        lastVerse.add(hiVerse);
        return  lastVerse;
    }


    /**
     * Sets pitch and rate, stops any running speech and queues each token as its own utterance.
     */
    public void speak_Chapter(StringTokenizer st) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Reads the "maleorfemale" preference, which defaults to false when unset.
        final boolean maleorfemale = sharedPref.getBoolean("maleorfemale", false);
        Boolean M_or_F = maleorfemale;

        // true selects pitch 0.5 and false selects 1.1; the value goes into the shared
        // AudioBibleActivity.pitch and is stored through AMI.setPitch.
        if (M_or_F) {
            AudioBibleActivity.pitch = 0.5;
            AMI.setPitch(DetailPlaylistActivity.this, AudioBibleActivity.pitch);
        } else {
            AudioBibleActivity.pitch = 1.1;
            AMI.setPitch(DetailPlaylistActivity.this, AudioBibleActivity.pitch);
        }

        // A verse of 0 is turned into -1, the same value as a missing "Verse" extra.
        if (verse == 0) {
            verse = -1;
        } else {
            verse = verse;
        }

        try {

            // The stored rate is divided by 100, so a stored 100 gives 1, the engine's normal
            // speech rate.
            AudioBibleActivity.speechRate = AMI.getSpeechRate(DetailPlaylistActivity.this) / 100L;
            AMI.getPitch(DetailPlaylistActivity.this);
            ptts.setPitch((float) AudioBibleActivity.pitch);
            Log.d("pitch", "" + AudioBibleActivity.pitch);
            ptts.setSpeechRate((float) AudioBibleActivity.speechRate);

            // Stopping clears the engine's queue, so the QUEUE_ADD calls below start a fresh
            // sequence.
            if (ptts.isSpeaking()) {
                ptts.stop();

            }

            while (st.hasMoreTokens()) {
                String t = st.nextToken();

                // QUEUE_ADD appends to the queue, so the verses play in token order rather than
                // each one cutting off the previous. The text is its utterance id, so that its
                // completion is reported.
                ptts.speak(t, TextToSpeech.QUEUE_ADD, null, t);

            }
            // Any running timer is cancelled and the field cleared.
            if (timings != null) {
                timings.cancel();

                timings = null;
            }

        } catch (Exception e) {
        }
    }


    /**
     * Speaks the single passage named by the book, chapter and verse fields, with the same voice
     * setup as speak_Chapter.
     */
    public void speak_userplaylist() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        final boolean maleorfemale = sharedPref.getBoolean("maleorfemale", false);
        Boolean M_or_F = maleorfemale;

        if (M_or_F) {
            AudioBibleActivity.pitch = 0.5;
            AMI.setPitch(DetailPlaylistActivity.this, AudioBibleActivity.pitch);
        } else {
            AudioBibleActivity.pitch = 1.1;
            AMI.setPitch(DetailPlaylistActivity.this, AudioBibleActivity.pitch);
        }

        try {
            AudioBibleActivity.speechRate = AMI.getSpeechRate(DetailPlaylistActivity.this) / 100L;
            AMI.getPitch(DetailPlaylistActivity.this);
            ptts.setPitch((float) AudioBibleActivity.pitch);
            ptts.setSpeechRate((float) AudioBibleActivity.speechRate);
            if (ptts.isSpeaking()) {
                ptts.stop();
            }

            // Builds the "~"-terminated text of every row of the passage, e.g. two rows "A" and
            // "B" give "A~B~".
            StringBuilder uiverse = getCurrent_Chapter(book ,chapter ,verse);
            final StringTokenizer st = new StringTokenizer(uiverse.toString(),"~");


            while (st.hasMoreTokens()) {
                String t = st.nextToken();
                // Each verse is queued after the previous one and uses its own text as the
                // utterance id, so onUtteranceCompleted is called for it.
                ptts.speak(t + "", TextToSpeech.QUEUE_ADD, null, t);
            }

        } catch (Exception e) {
        }
    }


    /**
     * Reapplies the colour theme so a setting changed on another screen shows when this one
     * returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (MiddlewareInterface.Font_color == 0) {
                Rtitleplaylist.setBackgroundColor(Color.parseColor("#d2e6ff"));

                detailplaylayout.setBackgroundColor(ContextCompat.getColor(
                        this, R.color.white));
            } else if (MiddlewareInterface.Font_color == 1) {
                detailplaylayout.setBackgroundColor(ContextCompat.getColor(
                        this, R.color.black));
            } else {
                Rtitleplaylist.setBackgroundColor(Color.parseColor("#d2e6ff"));

                detailplaylayout.setBackgroundColor(ContextCompat.getColor(
                        this, R.color.default_bg));
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    // Checks every second whether speech has finished
    public void ispttsSpeaking() {
        final Handler h = new Handler();
        // The runnable reposts itself 1000 ms after every check, whether or not speech has
        // finished.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (!ptts.isSpeaking()) {
                    onpttsSpeechFinished();
                }
                h.postDelayed(this, 1000);
            }
        }, 1000);
    }

    /**
     * Unchecks the toggle, stops speech, cancels the timer, clears the notification and shuts the
     * engine down; the field is left pointing at the shut-down engine.
     */
    private void onpttsSpeechFinished() {

        Dplay.setChecked(false);
        if(ptts != null)
        {
            try{
                ptts.stop();
                if (timings != null) {
                    timings.cancel();
                    timings = null;
                }

                notificationManager.cancelAll();
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                ptts.shutdown();


            }
            catch(Exception e){ }
        }


    }


    /**
     * Reads the TB column of every row the query returns into currentVerse_speak and joins them,
     * each followed by "~"; an empty cursor yields an empty builder.
     */
    private static StringBuilder getCurrent_Chapter(int book, int chapter, int verse) {

        Cursor cursor = db.getBible(book, chapter, verse);
        final StringBuilder uibuilder = new StringBuilder();


        currentVerse_speak = new ArrayList<String>();

        String hiVerse = "";
        try {

            // The first row is read here and the remaining rows in the while loop, so every row is
            // added once.
            if (cursor.moveToFirst()) {

                hiVerse = (cursor.getString(cursor
                        .getColumnIndex("TB")));

                hiVerse.replace("<br>","");
                currentVerse_speak.add(hiVerse);
                while(cursor.moveToNext()){

                    hiVerse = (cursor.getString(cursor
                            .getColumnIndex("TB")));
                    hiVerse.replace("<br>","");
                    currentVerse_speak.add(hiVerse);

                }

            }
        } catch (Exception e) {

        }


        for (int i = 0; i < currentVerse_speak.size(); i++) {

            uibuilder.append(currentVerse_speak.get(i) + "~");
        }
        Log.d("Verse", "" + uibuilder);
        return uibuilder;
    }

    /**
     * For each index i, queries book i, chapter i and verse i and appends every row's TB text
     * followed by "~"; two entries of one row each, "A" and "B", give "A~B~". The chapter and
     * verse lists must be at least as long as the book list.
     */
    private static StringBuilder getCurrent_ChapterArray(ArrayList<Integer> book, ArrayList<Integer> chapter,
                                                         ArrayList<Integer> verse) {

        final StringBuilder uibuilder = new StringBuilder();
        Cursor cursor;
        for(int i = 0;i <book.size(); i++) {
            int selBook = book.get(i);
            int selChapter = chapter.get(i);
            int selVerse= verse.get(i);
            cursor = db.getBible(selBook,selChapter,selVerse);

            // Replaced per entry, so after the loop it holds only the last entry's verses; the
            // builder keeps them all.
            currentVerse_speak = new ArrayList<String>();

            String hiVerse = "";
            try {

                if (cursor.moveToFirst()) {

                    hiVerse = (cursor.getString(cursor
                            .getColumnIndex("TB")));

                    hiVerse.replace("<br>","");
                    currentVerse_speak.add(hiVerse);
                    while(cursor.moveToNext()){

                        hiVerse = (cursor.getString(cursor
                                .getColumnIndex("TB")));
                        hiVerse.replace("<br>","");
                        currentVerse_speak.add(hiVerse);

                    }

                }
            } catch (Exception e) {
            }


            for (int k = 0; k < currentVerse_speak.size(); k++) {

                uibuilder.append(currentVerse_speak.get(k) + "~");
            }

            // Logs the builder as it grows, once per entry.
            Log.d("Verse", "" + uibuilder);
        }
        return uibuilder;
    }

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			super.onActivityResult(requestCode, resultCode, data);
	        // A result with request code 0 is treated as a voice-data check.
	        if (requestCode == 0) {

	            // On a pass the engine is created only when none exists; otherwise the voice-data
	            // installer is launched.
	            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
	                // success, create the TTS instance
	            	if (ptts == null) {
	            		ptts = new TextToSpeech(this, this);

	            	}

	            } else {
	                // missing data, install it
	                Intent installIntent = new Intent();
	                installIntent.setAction(
	                		TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
	                startActivity(installIntent);
	            }
	        }

		}
		
	    // onStop releases the engine, so a screen that comes back makes a new one.
	    @Override
	    protected void onStart() {
	        super.onStart();
	        if (ptts == null) {
	            ptts = new TextToSpeech(this, this);
	        }


	        
	    }



		/**
		 * Stops speech and releases the engine whenever the screen stops, so playback does not
		 * continue while it is hidden.
		 */
		@Override
		protected void onStop() {
			
			  if (ptts!= null) {
						try {
							ptts.stop();
						// Unchecking fires the toggle listener while ptts is still set, which runs
						// the stop and notification-clearing path as well.
						Dplay.setChecked(false);

							if(timings != null)
							{
								timings.cancel();
								timings = null;

							}

							if (notificationManager != null) {
								notificationManager.cancelAll();
							}
							if (notification != null) {
								notification.flags |= Notification.FLAG_AUTO_CANCEL;
							}
						ptts.shutdown();
						// Nulling the field lets onStart build a fresh engine when the screen
						// returns.
						ptts = null;

							
						} catch (Exception e) {
							e.printStackTrace();
						}
					
				}
			super.onStop();
		}
		

	    /**
	     * Closes the last cursor kept in gcursor and the static database helper, then releases the
	     * engine if it is still set.
	     */
	    @Override
	    protected void onDestroy() {
	    	
		        if (gcursor!= null) {

		        	gcursor.close();
	             
		         }
                if(db!= null)
		        {
			    	db.close();		        	
		        }
				// onStop normally runs before onDestroy and has already nulled ptts, so this block
				// acts only when the engine is still set.
				if (ptts!= null) {
			
						try {

							
							ptts.stop();
						
							if(timings != null)
							{
								timings.cancel();
								timings = null;

							}

							// A failure here, including clearing a notification that was never
							// posted, is caught so super.onDestroy still runs.
							notificationManager.cancelAll();
							notification.flags |= Notification.FLAG_AUTO_CANCEL;
							ptts.shutdown();
						
						} catch (Exception e) {
							e.printStackTrace();
						}
					
				}

	        super.onDestroy();


	    }


	    @Override
	    public void onBackPressed() {

	    
	    	// The default back handling runs only inside this check, first in the try; speech is
	    	// then stopped, the timer cancelled, the notification cleared and the engine shut
	    	// down.
	    	if (ptts != null) {

					try {

							super.onBackPressed();
							ptts.stop();

							if(timings != null)
							{
								timings.cancel();
								timings = null;
							}

							notificationManager.cancelAll();
							notification.flags |= Notification.FLAG_AUTO_CANCEL;
						    ptts.shutdown();

					} catch (Exception e) {
						e.printStackTrace();
					}
				
			}

	    }

	// implements TextToSpeech.OnInitListener

	@Override
	public void onInit(int status) {
		try {
			// Any status other than SUCCESS is only logged, leaving the engine without a locale or
			// completion listener.
			if (status == TextToSpeech.SUCCESS) {
				// A successful init sets the completion listener and a Kannada (India) locale.
				ptts.setOnUtteranceCompletedListener(this);
				check_ttsComplete = status;
				Locale kannada = new Locale("kn", "IN");
				int result = 0;
				// setLanguage returns an availability code; missing data or an unsupported
				// language is reported with a toast and a log entry, and speech is not stopped.
				result = ptts.setLanguage(kannada);
				if (result == TextToSpeech.LANG_MISSING_DATA
						|| result == TextToSpeech.LANG_NOT_SUPPORTED){

					Toast.makeText(DetailPlaylistActivity.this, "Language not supported",
						Toast.LENGTH_LONG).show();
					Log.e("TTS", "Language is not supported");
				}

			} else {
				Log.e("TTS", "Initilization Failed");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// When the last verse is done, the toggle is unchecked, whose listener clears the notification.
	@Override
	public void onUtteranceCompleted(String utteranceId) {
		// Each queued verse reports completion here; only when the engine is no longer speaking is
		// the toggle reset.
		if (!ptts.isSpeaking()) {
			// The completion callback can arrive off the main thread, so the toggle is changed
			// through runOnUiThread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Dplay.setChecked(false);
				}
			});
		}
	}

    /**
     * Shows the ad container when a banner loads or opens its screen, and hides it on a failed
     * request, an interaction, a dismissal or leaving the app.
     */
    class AdBannerListener implements IMBannerListener {
        @Override
        public void onBannerInteraction(IMBanner arg0,
                                        Map<String, String> arg1) {

            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestFailed(IMBanner arg0, IMErrorCode arg1) {

            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onBannerRequestSucceeded(IMBanner arg0) {
            linearad.setVisibility(View.VISIBLE);

        }

        @Override
        public void onDismissBannerScreen(IMBanner arg0) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onLeaveApplication(IMBanner arg0) {
            linearad.setVisibility(View.GONE);
        }

        @Override
        public void onShowBannerScreen(IMBanner arg0) {
            linearad.setVisibility(View.VISIBLE);
        }


    }



}
