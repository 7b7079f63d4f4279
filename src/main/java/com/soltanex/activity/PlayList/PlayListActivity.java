/*
 * Shows the saved playlists and lets the user create one through a name dialog, delete one by long
 * press, or open one in DetailPlaylistActivity. Opening a playlist reads its status from
 * DataBaseHelper. Status 1 sends a single book and chapter; any other status sends parallel book,
 * chapter and verse number lists. After a create or delete, the list is rebuilt from
 * db.getplaylist. The activity also owns a TextToSpeech engine: this activity is its init
 * listener, text is queued in '~'-separated pieces, and the engine is shut down in onDestroy.
 * Theme colours follow MiddlewareInterface.Font_color.
 */
package com.soltanex.activity.PlayList;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.soltanex.BaseActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Timer;

public class PlayListActivity extends BaseActivity implements
		TextToSpeech.OnInitListener {

	ListView P_listview;
	Cursor cursor;
	Cursor gcursor;
	String[] chapter_name;
	private static DataBaseHelper db;

	String[] chapter;

	TextView txtcreate;
	RelativeLayout newplaylist;
	TextView list_verse;
	TextView list_chpter;
	String[] mathstxt;
	String[] nameList;
	String[] idList;
	static Context con;
	RelativeLayout playlisttitle;
	TextView titletext;

	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	String _name;

	List<String> getListAds;
	ArrayList<List<String>> arrayListad;

	View inflatedcreateplaynamelayout;
	View inflatedsettingsNotes;

	LinearLayout linearad;
	IMBanner bannerAdView;
	AdView appAdview;
	private AdBannerListener adBannerListener;
	private Animation animShow, animHide;
	private Animation share_show, share_hide;
	int posi;
	private PlayListShowAdapter m_adapter;
	ListView listview;

	/**
	 * Android creates activities through the no-argument constructor. This one only stores the
	 * value that getName returns.
	 */
	public PlayListActivity(String _name) {
		super();
		this._name = _name;
	}

	public PlayListActivity() {
	}

	int check_ttsComplete;
	LinearLayout playlayout;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_list);

		try {
			// db is static and replaced on every onCreate. The static getCurrent_Chapter depends
			// on it being set.
			db = new DataBaseHelper(this);
			Intent intentt_play = getIntent();
			Bundle bonew_play = intentt_play.getExtras();
			// If the intent has no extras, the exception is caught by the outer try, and none of
			// the remaining setup or listeners below run.
			chapter_name = bonew_play.getStringArray("some chapter");
			animShow = AnimationUtils.loadAnimation(this, R.anim.popup_show);
			animHide = AnimationUtils.loadAnimation(this, R.anim.popup_hide);
			share_show = AnimationUtils.loadAnimation(this, R.anim.popup_open);
			share_hide = AnimationUtils.loadAnimation(this, R.anim.popup_close);
			inflatedcreateplaynamelayout = (View) findViewById(R.id.inflatedcreateplaynamelayout);
			inflatedsettingsNotes = (View) findViewById(R.id.inflatedsettingsNotes);

			listview = (ListView) findViewById(R.id.defaulte);
			playlayout = (LinearLayout) findViewById(R.id.playlayout);
			txtcreate = (TextView) findViewById(R.id.txtcreate);
			ImageView titleIcon = (ImageView) findViewById(R.id.title_icon);
			ImageView dashBoardIcon = (ImageView) findViewById(R.id.dash_board);
			playlisttitle = (RelativeLayout) findViewById(R.id.playlisttitle);
			ImageView listVerseIcon = (ImageView) findViewById(R.id.list_verse);

			newplaylist = (RelativeLayout) findViewById(R.id.newplaylist);
			newplaylist.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						final AlertDialog.Builder alert = new AlertDialog.Builder(PlayListActivity.this);

						alert.setTitle("Create Playlist");
						alert.setMessage("Enter Playlist name");

						final EditText input = new EditText(
								PlayListActivity.this);
						input.setLayoutParams(new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.MATCH_PARENT));
						alert.setView(input);

						alert.setPositiveButton("Create",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int whichButton) {
										String value = input.getText()
												.toString().trim();
										// This toast does not stop the flow. Names shorter than
										// two characters are still passed to saveName, which
										// ignores them, so an empty or one-letter name adds
										// nothing.
										if (value == null
												|| value.length() == 0)
											Toast.makeText(getApplicationContext(),
													"Name Empty",
													Toast.LENGTH_LONG).show();

										// Saving playlist name
										saveName(PlayListActivity.this, value);
										input.getText().clear();
										// Re-reads the playlist names after saving. The adapter is
										// replaced only when at least one name exists; otherwise
										// the old adapter stays.
										List<String> array_list = db.getplaylist();
										String[] idList = array_list
												.toArray(new String[array_list
														.size()]);

										try {
											if (idList.length > 0) {
												m_adapter = new PlayListShowAdapter(
														getApplicationContext(),
														idList,
														1, 0);
												listview.setAdapter(m_adapter);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}

										// Forces the visible rows to redraw, even when the adapter
										// was not replaced.
										listview.invalidateViews();

										dialog.cancel();
									}
								});

						alert.setNegativeButton("cancel",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();

									}
								});

						alert.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			try {
				// Copies the names received from the intent into a list and back into an array
				// with the same contents. A null array throws here and is caught, leaving the list
				// without an adapter.
				List arraylist = new ArrayList(Arrays.asList(chapter_name));
				ArrayList<String> valueList = new ArrayList<String>();
				for (int i = 0; i < arraylist.size(); i++) {
					valueList.add((String) arraylist.get(i));
				}
				String[] selectedList = valueList
						.toArray(new String[valueList.size()]);
				m_adapter = new PlayListShowAdapter(getApplicationContext(),
						selectedList, 2, 1);

				listview.setAdapter(m_adapter);

			} catch (Exception e) {
				e.printStackTrace();
			}

			titletext = (TextView) findViewById(R.id.l_title);
			titletext.setText("ಪ್ಲೇ ಪಟ್ಟಿ");
			
			// onResume runs right after onCreate and sets these same views, so its colours are
			// what the user actually sees. For example, with Font_color 0 the white title set here
			// is replaced by the light-blue one from onResume.
			if (MiddlewareInterface.Font_color == 0) {
				playlisttitle.setBackgroundColor(Color.WHITE);
				playlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				newplaylist.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				txtcreate.setTextColor(ContextCompat.getColor(this, R.color.black));
			} else if (MiddlewareInterface.Font_color == 1) {
				playlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
				newplaylist.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
			txtcreate.setTextColor(ContextCompat.getColor(this, R.color.white));
			}else {
				playlisttitle.setBackgroundColor(Color.parseColor("#d2e6ff"));
				playlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
				newplaylist.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
				txtcreate.setTextColor(ContextCompat.getColor(this, R.color.default_bg));
			}

			try {

				linearad = (LinearLayout) findViewById(R.id.linear_ad);


				// A provider value of "1" shows the Google banner; any other value uses showFbAd.
				// Any exception is caught, so a failed ad leaves the rest of the screen set up.
				if (MiddlewareInterface.serviceProvider
						.equalsIgnoreCase("1")) {
					MiddlewareInterface.showGoogleAd(
							this,
							linearad,MiddlewareInterface.googleBannerAd,MiddlewareInterface.bannerType);

				} else {

					MiddlewareInterface.showFbAd(this, linearad,MiddlewareInterface.fbBannerAd,MiddlewareInterface.bannerType);	

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			
			// Both the title icon and the dashboard icon just close this screen.
			titleIcon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			dashBoardIcon.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			
			// The engine is not usable until onInit reports back asynchronously. This activity is
			// passed as that listener.
			tts = new TextToSpeech(PlayListActivity.this, this);

			List<String> array = db.getSelectedItems();
			String[] selectedIds = array.toArray(new String[array.size()]);
			List<String> dbpLayItems = db.getplaylist();
			String[] nList = new String[dbpLayItems.size()];
			nList = dbpLayItems.toArray(nList);
			// The idList field receives the playlist names. The click handlers below build their
			// own local arrays instead of reading it.
			idList = nList;

			listview.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {

					try {
						// The clicked position indexes the names returned by getplaylist. A
						// non-numeric status or id makes parseInt throw, which is caught, so the
						// click does nothing.
						List<String> array_list = db.getplaylist();
						String name = array_list.get(position);
						String status = db.showStatus(name);
						int idnum = Integer.parseInt(db.getPlayId(name));
						// Status 1 opens one chapter. It passes Book and Chapter as ints, Verse as
						// -1 and flag false.
						if (Integer.parseInt(status) == 1) {

							String book = db.showList(idnum);
							String chapter = db.showitemsS(idnum);

							Bundle bonew_showList = new Bundle();

							bonew_showList.putInt("Book", Integer.parseInt(book));
							bonew_showList.putInt("Chapter",
									Integer.parseInt(chapter));
							bonew_showList.putInt("Verse", -1);
							bonew_showList.putString("name", name);
							bonew_showList.putBoolean("flag", false);
							Intent playShowList = new Intent(PlayListActivity.this,
									DetailPlaylistActivity.class);
							playShowList.putExtras(bonew_showList);
							startActivity(playShowList);
						} else {
							// Here the same position also indexes db.getSelectedItems. That only
							// works if this list and getplaylist order the playlists identically.
							List<ArrayList<String>> book1 = new ArrayList<ArrayList<String>>();
							List<String> array = db.getSelectedItems();
							String[] idList = array.toArray(new String[array
									.size()]);
							String cID = idList[position];
							int id = Integer.parseInt(cID);

							// Each cursor row becomes a [book, chapter, verse] string triple. An
							// empty cursor leaves book1 empty, and empty lists are sent.
							Cursor cursor = db.getUserpoit(id);
							if (cursor.moveToFirst()) {
								do {
									ArrayList<String> idd = new ArrayList<String>();
									String user_book = cursor.getString(cursor
											.getColumnIndex("Book"));

									String user_chpter = cursor.getString(cursor
											.getColumnIndex("chapter"));

									String user_verse = cursor.getString(cursor
											.getColumnIndex("verse"));

									idd.add(user_book);
									idd.add(user_chpter);
									idd.add(user_verse);
									// Adding it to the List of book
									book1.add(idd);
								} while (cursor.moveToNext());
							}
							ArrayList<Integer> bookNumlistd = new ArrayList<Integer>();
							ArrayList<Integer> chapterNumlistd = new ArrayList<Integer>();
							ArrayList<Integer> verseNumlistd = new ArrayList<Integer>();
							// Splits the triples into three parallel integer lists. For example,
							// rows (1,2,3) and (1,2,5) give Booknum [1,1], Chapternum [2,2] and
							// Versenum [3,5].
							for (int i = 0; i < book1.size(); i++) {
								ArrayList<String> new_bName = (ArrayList<String>) book1
										.get(i);

								int book = Integer.parseInt(new_bName
										.get(0));
								int chapter = Integer.parseInt(new_bName
										.get(1));
								int verse = Integer.parseInt(new_bName.get(2));

								bookNumlistd.add(book);
								chapterNumlistd.add(chapter);
								verseNumlistd.add(verse);
							}

							Bundle bonew_showList = new Bundle();

							bonew_showList.putIntegerArrayList("Booknum",
									bookNumlistd);

							bonew_showList.putIntegerArrayList("Chapternum",
									chapterNumlistd);

							bonew_showList.putIntegerArrayList("Versenum",
									verseNumlistd);

							// flag is true in this branch and false in the single-chapter branch,
							// so the two bundle shapes can be told apart.
							bonew_showList.putBoolean("flag", true);

							bonew_showList.putString("name", name);
							Intent playShowList = new Intent(PlayListActivity.this,
									DetailPlaylistActivity.class);
							playShowList.putExtras(bonew_showList);

							startActivity(playShowList);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			// Stops any ongoing speech.
			ImageView titleICon = (ImageView) findViewById(R.id.dash_board1);
			titleICon.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					try {

						// Stops the queued speech and cancels the Timer that speak_Chapter
						// created.
						if (tts.isSpeaking()) {
							tts.stop();
							timing.cancel();
							timing = null;
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			});

			listview.setOnItemLongClickListener(new OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long arg3) {
					// The long-pressed position is mapped through getSelectedItems to a numeric
					// id. That id is what gets deleted.
					List<String> array = db.getSelectedItems();
					String[] idList = array.toArray(new String[array.size()]);
					String cID = idList[position];
					int id = Integer.parseInt(cID);
					delete_popup(id);
					return true;
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reapplies the theme colours each time the screen returns to the foreground, so a Font_color
	 * change made on another screen shows up here.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		try {
			if (MiddlewareInterface.Font_color == 0) {
	
				playlisttitle.setBackgroundColor(Color.parseColor("#d2e6ff"));
				playlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				newplaylist.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				txtcreate.setTextColor(ContextCompat.getColor(this, R.color.black));
	
			} else if (MiddlewareInterface.Font_color == 1) {
	
				playlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
				newplaylist.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
				txtcreate.setTextColor(ContextCompat.getColor(this, R.color.white));
	
			}else {
				playlisttitle.setBackgroundColor(Color.parseColor("#d2e6ff"));
				playlayout.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
				newplaylist.setBackgroundColor(ContextCompat.getColor(this, R.color.default_bg));
				txtcreate.setTextColor(ContextCompat.getColor(this, R.color.black));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Asks for confirmation before deleting. "Yes" calls delete and silently drops any exception;
	 * "No" and the back button just close the dialog.
	 */
	public void delete_popup(final int s) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("Delete Playlist?");
			builder.setCancelable(true);
			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							try {
								delete(s);
							} catch (Exception e) {
							}
						}
					});
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});

			AlertDialog delect_popup = builder.create();
			delect_popup.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes the playlist, then always rebuilds the adapter from getplaylist, even when no names
	 * remain.
	 */
	private void delete(int s) {
		db.DeletePlayListTag(s);
		List<String> array_list = db.getplaylist();
		String[] idList = array_list.toArray(new String[array_list.size()]);

		try {
			m_adapter = new PlayListShowAdapter(getApplicationContext(),
					idList, 1, 3);
			listview.setAdapter(m_adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public String getName() {
		return _name;
	}

	/**
	 * Hides the inline name layout with the closing animation. Only names of two or more
	 * characters reach addplaylist. A non-negative return shows the success toast and a negative
	 * one shows "Cancelled". Exceptions are swallowed.
	 */
	private void saveName(Context context, String name) {
		try {
			inflatedcreateplaynamelayout.setVisibility(View.GONE);
			inflatedcreateplaynamelayout.startAnimation(share_hide);
			if (name.length() > 1) {
				int length = 3;
				long b = db.addplaylist(name, length, 2, 0);

				if (b >= 0)
					Toast.makeText(getApplicationContext(), " New Playlist Created",
							Toast.LENGTH_LONG).show();
				else
					Toast.makeText(getApplicationContext(), "Cancelled",
							Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Keeps the ad container visible only after a banner loads or its screen opens. It is hidden
	 * on failure, interaction, dismissal or leaving the app.
	 */
	class AdBannerListener implements IMBannerListener {

		@Override
		public void onBannerInteraction(IMBanner banner,
				Map<String, String> params) {
			linearad.setVisibility(View.GONE);
		}

		@Override
		public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
			linearad.setVisibility(View.GONE);
		}

		@Override
		public void onBannerRequestSucceeded(IMBanner banner) {
			linearad.setVisibility(View.VISIBLE);
		}

		@Override
		public void onDismissBannerScreen(IMBanner banner) {
			linearad.setVisibility(View.GONE);
		}

		@Override
		public void onLeaveApplication(IMBanner banner) {
			linearad.setVisibility(View.GONE);
		}

		@Override
		public void onShowBannerScreen(IMBanner banner) {
			linearad.setVisibility(View.VISIBLE);
		}
	}

	// Utility for speaking Bible Verse.
	private TextToSpeech tts;
	/**
	 * Static, so it is shared by every instance of this activity. It is set by speak_Chapter and
	 * cleared by the stop icon and both speak methods.
	 */
	static Timer timing;

	/**
	 * Queues each '~'-separated piece with QUEUE_ADD, so it plays after anything already queued.
	 * Unlike speak_Chapter, this does not set pitch or rate, and it leaves no Timer behind.
	 */
	@SuppressLint("NewApi")
	private void speak_Verse(int book, int chapter, int verse) {
		try {
			Map<String, String> params = new HashMap<String, String>();

			StringBuilder chapterR = getCurrent_Chapter1(book, chapter, verse);

			StringTokenizer tkn = new StringTokenizer(chapterR.toString(), "~");
			while (tkn.hasMoreTokens()) {

				tts.speak(tkn.nextToken(), TextToSpeech.QUEUE_ADD, null);

			}
			if (timing != null) {
				timing.cancel();
				timing = null;
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Replaced by each text fetch, so it holds only the most recent query's rows.
	 */
	static ArrayList<String> currentVerse_speak;

	/**
	 * Reads column "TB" from every row returned by getBible, strips "<br>", and ends each text
	 * with '~'. For example, rows "a<br>b" and "c" give "ab~c~". StringTokenizer then yields "ab"
	 * and "c", and skips empty texts.
	 */
	private StringBuilder getCurrent_Chapter1(int book, int chapter, int verse) {
		Cursor cursor = db.getBible(book, chapter, verse);
		currentVerse_speak = new ArrayList<String>();
		String bibleText;
		try {
			if (cursor.moveToFirst()) {
				do {
					bibleText = cursor.getString(cursor.getColumnIndex("TB"));

					bibleText = bibleText.replace("<br>", "");
					currentVerse_speak.add(bibleText);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		}

		StringBuilder chapterSpeak = new StringBuilder();
		int size = currentVerse_speak.size();
		for (int i = 0; i < size; i++) {
			chapterSpeak.append(currentVerse_speak.get(i) + "~");
		}
		Log.d("Verse", chapterSpeak + "");

		return chapterSpeak;
	}

	/**
	 * A verse of 0 is turned into -1 before the query. Pitch and rate come from
	 * MiddlewareInterface and are cast to float before the text is queued. Afterwards, any old
	 * Timer is cancelled and a new one is kept in timing.
	 */
	public void speak_Chapter(int book, int chapter, int verse) {
		try {
			if (verse == 0)
				verse = -1;

			tts.setPitch((float) MiddlewareInterface.pitch);

			tts.setSpeechRate((float) MiddlewareInterface.speechRate);

			StringBuilder chapterR = getCurrent_Chapter(book, chapter, verse);

			StringTokenizer tkn = new StringTokenizer(chapterR.toString(), "~");

			while (tkn.hasMoreTokens()) {

				tts.speak(tkn.nextToken(), TextToSpeech.QUEUE_ADD, null);

			}
			if (timing != null) {
				timing.cancel();
				timing = null;
			}
			timing = new Timer();
			timing.purge();

		} catch (Exception e) {
		}
	}

	/**
	 * Static twin of getCurrent_Chapter1 with the same "TB"-column, "<br>"-stripping and '~'
	 * joining steps. It can be static because db is static.
	 */
	private static StringBuilder getCurrent_Chapter(int book, int chapter,int verse) {
		Cursor cursor = db.getBible(book, chapter, verse);
		currentVerse_speak = new ArrayList<String>();
		String bibleText;
		try {
			if (cursor.moveToFirst()) {
				do {
					bibleText = cursor.getString(cursor.getColumnIndex("TB"));

					bibleText = bibleText.replace("<br>", "");
					currentVerse_speak.add(bibleText);
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
		}

		StringBuilder chapterSpeak = new StringBuilder();
		int size = currentVerse_speak.size();
		for (int i = 0; i < size; i++) {
			chapterSpeak.append(currentVerse_speak.get(i) + "~");
		}
		Log.d("Verse", chapterSpeak + "");
		return chapterSpeak;
	}

	@SuppressLint("NewApi")

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			check_ttsComplete = status;
				
			int result = tts.setLanguage(Locale.getDefault());

			if (result == TextToSpeech.LANG_MISSING_DATA|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Toast.makeText(this, "Language not supported", Toast.LENGTH_LONG).show();
				Log.e("TTS", "Language is not supported");

			}
				
		} else {
		Log.e("TTS", "Initilization Failed");
		}

	}

	/**
	 * tts is null if onCreate failed before the engine was created. Otherwise it is stopped and
	 * shut down to release the engine.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		// Don't forget to shutdown tts!

		if (tts != null) {
			tts.stop();
			tts.shutdown();
			Log.d("TTS", "TTS Destroyed");
		}
		super.onDestroy();
	}
}
