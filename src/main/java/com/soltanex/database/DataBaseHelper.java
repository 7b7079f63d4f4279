/*
 * Wraps a prebuilt Bible database that ships as numbered zip parts in the assets, and serves
 * queries over its verse table hbible and over the user tables for bookmarks, chapter bookmarks,
 * notes, playlists, daily verses, verse history, highlights and the notification time. The
 * constructor checks whether the database file exists. If it does not, createdatabase joins the
 * zip parts into that file, and then the file is opened into myDataBase. Most read methods go
 * through that shared field. Several methods swap the field for the helper's own connection or for
 * a freshly opened one, and others take getWritableDatabase and close it after inserting.
 * Bookmarks refer to verses by the hbible row ID.
 */
package com.soltanex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.soltanex.kannadabible.R;
import com.soltanex.middleware.MiddlewareInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Two connections can point at the same file: the one the SQLiteOpenHelper manages, reached
 * through getReadableDatabase or getWritableDatabase, and myDataBase, which opendatabase opens
 * directly. onCreate is empty because the schema comes from the copied asset file rather than
 * being built by the helper.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	// The Android's default system path of your application database.
	private String DB_PATH = "/data/data/com.soltanex.kannadabible/databases/";

	/**
	 * The same name is passed to the SQLiteOpenHelper constructor, so the helper's connection and
	 * the one opendatabase opens refer to one file.
	 */
	private static String DB_NAME = "hbible.sqlite";
	private final Context mycontext;

	String bookName;
	/**
	 * copydatabase opens dbZipname + i + ".zip" for i from 1 to this count, so with 15 it reads
	 * "databases/bible1.zip" through "databases/bible15.zip" in that order. The count must match
	 * the parts present in the assets.
	 */
	private int dbZipcount = 15; // number of .zip parts the DB is split into
	private String dbZipname = "databases/bible";

	/**
	 * Set by opendatabase, and reassigned by getSelectNotes, updateNotes, getNotesDetail,
	 * getchildId and getUserpoit. Methods that use it directly rely on it having been opened.
	 * opendatabase only prints a failure and leaves the field as it was.
	 */
	public SQLiteDatabase myDataBase;
	/**
	 * The constructor uses this to reset the stored database version to 0 right after a fresh
	 * copy.
	 */
	MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
	private static final String NAME_LIST = "NameList";
	/**
	 * In notes this column holds the note text. In bookmark it holds the hbible row ID as text,
	 * for example "1234".
	 */
	private static final String KEY_NAME = "column3";
	private static final String NAME_USER = "Name";
	private static final String HIGHLIGHT = "high_light";
	private static final String CHAP_NO = "Chapter";
	private static final String KEY_ID = "id";
	/**
	 * The same column name serves two tables. In notes it holds the date written as dd MMMM yyyy.
	 * In bookmark it holds "1" for an active bookmark and "0" for a removed one.
	 */
	private static final String KEY_PH_NO = "status";
	private static final String DATE = "date";
	private static final String TIME = "time";
	private static final String KEY_DATE = "Date";
	private static final String TABLELOCALNOTIFICATION = "localnotification";
	private static final String NAME_STATUS = "status";
	private static final String VERSE_NO = "Verse";
	private static final String BOOK_NO = "Book";
	private static final String NAME_SPEECH = "speech";
	private static final String TABLE_BOOKMARK = "bookmark";
	private static final String TABLE_DAILYVERSE = "dailyverse";
	private static final String TABLE_PLAYLIST1 = "playlist1";
	private static final String TABLE_HIGHLIGHT = "highlight";
	private static final String TABLE_VERSE_HISTORY = "versehistory";
	private static final String TABLE_PLAYLIST = "playlist";
	private static final String TABLE_CHAPTER_BOOKMARK = "chapterBookmark";
	private static final String TABLE_NOTES = "notes";
	private static final String NAME_BOOK_CHAPTER = "bookchapter";
	private static final String NAME_CHAPTER = "chapter";
	private static final String NAME_VERSE = "verse";
	private static final String NAME_BOOK = "Book";

	/**
	 * Written by getdate and getBookMarks just before their queries. Its value matters only inside
	 * those calls.
	 */
	String orderBy;

	/**
	 * Holds the last id found by getNotesID, or null after a search that finds nothing.
	 */
	public String strItem;

	/**
	 * Keeps the context and opens the bundled database, copying it from the
	 * assets first when it is not yet on the device.
	 * 
	 * @param context
	 *            :Context
	 * @throws IOException
	 */
	public DataBaseHelper(Context context) throws IOException {
		// Schema version 3. When the file reports a lower version on a helper open, onUpgrade
		// runs. When the helper has to create the file itself, onCreate runs, and it does nothing
		// here.
		super(context, DB_NAME, null, 3);
		this.mycontext = context;
		DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
		// An existing file is opened as it is. A missing one is first built from the assets by
		// createdatabase.
		boolean dbexist = checkdatabase();
		if (dbexist) {
			opendatabase();
		} else {
			System.out.println("Database doesn't exist");
			createdatabase();
			AMI.setDBVersion(mycontext, 0);
		}
	}

	/*
	 * * Creates a empty database on the system and rewrites it with your own
	 * database.
	 */
	public void createdatabase() throws IOException {
		boolean dbexist = checkdatabase();
		if (dbexist) {
		} else {
			// Opening through the helper creates the databases directory and an empty file named
			// DB_NAME, which copydatabase then overwrites byte for byte.
			this.getReadableDatabase();
			// From Android O on, the helper's connection is closed before the
			// file is overwritten
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				this.close();
			}
			try {
				this.copydatabase();
			} catch (IOException e) {
				// Copy failure is turned into an Error, so the constructor cannot finish with a
				// partial database, and the partial file is deleted so the next start copies again.
				mycontext.deleteDatabase(DB_NAME);
				throw new Error("Error copying database");
			}
			// Opens the freshly copied file into myDataBase, so the query methods can run as soon
			// as the constructor returns.
			opendatabase();
		}

	}

	/**
	 * Adds the user tables to the copied database and returns 0 on every path. The first five
	 * statements share one try: the first one that fails, for example because playlist1 already
	 * exists on a second call, skips the rest and returns at once. The versehistory,
	 * chapterBookmark and highlight statements each have their own try, so one failing does not
	 * stop the others.
	 */
	public long initdatabase() {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			db.execSQL("CREATE TABLE playlist1(id INTEGER PRIMARY KEY,chapter TEXT,verse TEXT,status TEXT,speech TEXT)");
			db.execSQL("CREATE TABLE playlist(id INTEGER ,Book TEXT,chapter TEXT,verse TEXT)");
			db.execSQL("CREATE TABLE dailyverse(id INTEGER PRIMARY KEY ,Book TEXT,chapter TEXT,verse TEXT)");
			// Adds the Date column that setBookMark writes and getdate reads.
			db.execSQL("ALTER TABLE bookmark ADD COLUMN Date TEXT ");
			db.execSQL("CREATE TABLE localnotification(id INTEGER PRIMARY KEY ,time TEXT )");
		} catch (Exception e) {
			Log.d("DH-initdatabase", e.toString());
			return 0;
		}
		try {
			String strQuery = "CREATE TABLE versehistory(id INTEGER PRIMARY KEY ,date TEXT, verse TEXT, bookchapter TEXT )";
			db.execSQL(strQuery);
		} catch (Exception ex) {

		}
		try {

			String strQuery = "CREATE TABLE chapterBookmark(id INTEGER PRIMARY KEY , Book TEXT, chapter TEXT, status TEXT, date TEXT )";
			db.execSQL(strQuery);

		} catch (Exception ex) {

		}

		try {
			// The columns come in the order key, Book, Chapter, Verse, high_light. getHighLight
			// reads positions 3 and 4, and getHighlightBook reads positions 1 and 2, so this order
			// must not change.
			String CREATE_TABLE_HIGHLIGHT = "CREATE TABLE IF NOT EXISTS " + TABLE_HIGHLIGHT + "(" + KEY_ID
					+ "INTEGER PRIMARY KEY ," + BOOK_NO + " TEXT, " + CHAP_NO + " TEXT, " + VERSE_NO + " TEXT, "
					+ HIGHLIGHT + " TEXT" + " )";
			db.execSQL(CREATE_TABLE_HIGHLIGHT);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;

	}

	/*
	 * * Check if the database already exist to avoid re-copying the file each
	 * time you open the application. @return true if it exists, false if it
	 * doesn't
	 */
	private boolean checkdatabase() {

		// Only checks that the file exists, not that it holds a usable database. If a copy fails,
		// createdatabase deletes the file so that this check fails again on the next start.
		try {
			String mypath = DB_PATH + DB_NAME;
			File dbFile = new File(mypath);

			return dbFile.exists();
		} catch (SQLiteException e) {

			System.out.println("Database doesn't exist");
		}
		return false;
	}

	/*
	 * * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 */
	private void copydatabase() throws IOException {
		// The destination is the app's data dir, the same directory DB_PATH names.
		String destPath = mycontext.getApplicationInfo().dataDir + "/databases";
		File f = new File(destPath + "/");
		if (!f.exists())
			f.mkdir();
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(destPath + "/" + DB_NAME);

		InputStream myInput = null;

		for (int i = 1; i <= dbZipcount; i++) {
			myInput = mycontext.getAssets().open(dbZipname + i + ".zip");
			ZipInputStream z = getFileFromZip(myInput);
			if (z == null) {
				throw new SQLiteAssetException("Archive is missing a SQLite database file");
			}
			// transfer bytes from the ZipInputStream to the output stream
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the current entry, which ends the loop. The file is
			// moved in chunks of at most 1024 bytes.
			while ((length = z.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			z.close();
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();

		Log.w("TAG", "database copy complete");
	}

	/**
	 * Returns column3 of the note whose id equals the argument. It returns null when the notes
	 * table is empty, when no note has that id, or on any exception. It also points myDataBase at
	 * the helper's readable connection.
	 */
	public String getSelectNotes(int id) {
		Cursor c0 = null, c1 = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			myDataBase = db;
			String selectQuery = "SELECT DISTINCT status FROM notes";
			c0 = myDataBase.rawQuery(selectQuery, null);
			String gettags = null;

			if (c0.getCount() > 0 && c0.moveToFirst()) {
				do {
					String strGettaga = "SELECT column3 FROM notes WHERE id ='" + id + "'";
					c1 = db.rawQuery(strGettaga, null);
					if (c1.getCount() > 0 && c1.moveToFirst()) {
						do {
							gettags = c1.getString(0);
						} while (c1.moveToNext());
					}

				} while (c0.moveToNext());
			}
			return gettags;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			if (c0 != null)
				c0.close();

		}
	}

	/**
	 * The second argument is matched against the note text in column3 by getNotesID, not against a
	 * date. The note found gets the new text, and today's date in dd MMMM yyyy form goes into
	 * status. Exceptions are only printed.
	 */
	public void updateNotes(String tag, String date) {
		try {
			String idStr = getNotesID(date);
			String[] args = { idStr };
			// throws when no note matches, so nothing gets updated
			Integer.parseInt(args[0]);

			Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy");
			String formattedDate2 = df.format(c.getTime());

			myDataBase = getReadableDatabase();
			ContentValues updatedValues = new ContentValues();

			updatedValues.put(KEY_NAME, tag);
			updatedValues.put(KEY_PH_NO, formattedDate2);

			String where = KEY_ID + " = ?";
			myDataBase.update(TABLE_NOTES, updatedValues, where, args);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Scans every note whose column3 equals the argument and returns the id of the last one the
	 * cursor yields, or null when none match. The same value is left in strItem.
	 */
	public String getNotesID(String noteName) {
		SQLiteDatabase db = this.getWritableDatabase();
		String selectQuery1 = "select id from notes where column3=?";

		Cursor c = db.rawQuery(selectQuery1, new String[] { String.valueOf(noteName) });
		strItem = null;

		int recordsCount = c.getCount();
		List<String> notesId = new ArrayList<String>(recordsCount);

		if (c.getCount() > 0 && c.moveToFirst()) {
			do {
				strItem = c.getString(0);
				notesId.add(strItem);
			} while (c.moveToNext());
		}

		return strItem;
	}

	/**
	 * Open the database, so we can query it
	 * 
	 * @throws SQLException
	 */
	public void opendatabase() throws SQLException {

		// Opens the file read-write outside the helper. A failure is printed and not thrown, so
		// callers get no signal that myDataBase was not set.
		String mypath = DB_PATH + DB_NAME;
		try {
			myDataBase = SQLiteDatabase.openDatabase(mypath, null, SQLiteDatabase.OPEN_READWRITE);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public synchronized void close() {
		try {
			super.close();

			if (myDataBase != null) {
				myDataBase.close();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
		// createdatabase copies only when the file is missing. The two CREATE TABLE IF NOT EXISTS
		// statements below run on every upgrade whatever the versions are.
		if (oldVersion < newVersion) {
			try {
				createdatabase();
			} catch (Exception ex) {
			}
		}
		try {
			// IF NOT EXISTS makes this step repeatable, so a database that already has
			// versehistory is left as it is.
			String strQuery = "CREATE TABLE IF NOT EXISTS versehistory(id INTEGER PRIMARY KEY ,date TEXT, verse TEXT, bookchapter TEXT )";
			database.execSQL(strQuery);
		} catch (Exception ex) {

		}
		try {

			String CREATE_TABLE_HIGHLIGHT = "CREATE TABLE IF NOT EXISTS " + TABLE_HIGHLIGHT + "(" + KEY_ID
					+ "INTEGER PRIMARY KEY ," + BOOK_NO + " TEXT, " + CHAP_NO + " TEXT, " + VERSE_NO + " TEXT, "
					+ HIGHLIGHT + " TEXT" + " )";
			database.execSQL(CREATE_TABLE_HIGHLIGHT);

		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.e("oldversion", "" + oldVersion);
		Log.e("newversion", "" + newVersion);
	}

	/**
	 * Returns the zip stream positioned on its first entry, so reads from it yield only that
	 * entry's bytes. The loop returns on its first pass, so any later entries are ignored. It
	 * returns null when the archive has no entries.
	 */
	private ZipInputStream getFileFromZip(InputStream zipFileStream) throws FileNotFoundException, IOException {
		ZipInputStream zis = new ZipInputStream(zipFileStream);
		ZipEntry ze;
		while ((ze = zis.getNextEntry()) != null) {
			Log.w("TAG", "extracting file: '" + ze.getName() + "'...");
			return zis;
		}

		return null;
	}

	// To Fetch Bible.
	public Cursor getBible(int BookId, int ChapId, String selected) {
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			// The constant "0 _id" column gives the cursor the _id column that CursorAdapter
			// needs. The returned cursor is already on its first row, and the caller must close
			// it.
			String[] columns = new String[] { "0 _id", "TB", "Version", "Book", "Chapter", "TB" };
			String strQuery = "";
			String[] args = null;
			if (BookId != -1)
				strQuery = "Book=" + BookId;
			if (ChapId != -1) {
				// Every earlier part is at least "Book=" plus a digit, so this length test is true
				// exactly when a clause already exists and an AND is needed.
				if (strQuery.length() > 1)
					strQuery += " AND ";
				strQuery += "Chapter=" + ChapId;
			}
			if (selected.length() > 1) {
				if (strQuery.length() > 1)
					strQuery += " AND ";
				strQuery += "TB like ?";
				args = new String[] { "%" + selected + "%" };
			}
			Log.d("strQuery=", strQuery);
			qb.setTables("hbible");
			Cursor c = qb.query(db, columns, strQuery, args, null, null, "ID asc");
			c.moveToFirst();
			return c;
		} catch (Exception e) {

			return null;
		}

	}

	/***
	 * @method getBible for the Bible verse .
	 * 
	 * @param BookId
	 *            :int.
	 * 
	 * @param ChapId
	 *            :int.
	 * 
	 * @param VerseId
	 *            :int
	 * 
	 * @return : Cursor .
	 * */

	public Cursor getBible(int BookId, int ChapId, int VerseId) {
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] columns = new String[] { "0 _id", "TB", "Version", "Book", "Chapter", "TB" };
			String strQuery = "Book=" + BookId + " AND Chapter=" + ChapId;
			if (VerseId != -1)
				strQuery = "Book=" + BookId + " AND Chapter=" + ChapId + " AND Version=" + VerseId;

			qb.setTables("hbible");
			Cursor c = qb.query(db, columns, strQuery, null, null, null, "ID asc");
			c.moveToFirst();

			return c;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Collects column 0 of every dailyverse row, which is the id column in initdatabase's CREATE
	 * statement. It returns null on SQLException.
	 */
	public List<String> getDailyVerseId() {
		Cursor cursor = null;
		try {
			List<String> temp = new ArrayList<String>();
			String selectQuery1 = "SELECT * FROM dailyverse  ";

			cursor = myDataBase.rawQuery(selectQuery1, null);

			if (cursor.moveToFirst()) {
				do {
					String VerseList = cursor.getString(0);

					temp.add(VerseList);

				} while (cursor.moveToNext());
			}

			return temp;
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Selects the single hbible row with this ID, or an empty cursor when there is none. It
	 * returns null on any exception.
	 */
	public Cursor getBible(int ID) {
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] columns = new String[] { "0 _id", "TB", "Version", "Book", "Chapter", "TB" };
			String strQuery = "ID=" + ID;
			qb.setTables("hbible");
			Cursor c = qb.query(db, columns, strQuery, null, null, null, "ID asc");
			c.moveToFirst();

			return c;
		} catch (Exception e) {
			return null;
		}

	}

	/***
	 * @method getBibleDailyVerse for the Bible verse .
	 * 
	 * @param ID
	 *            :int.
	 * 
	 * @return : Cursor .
	 * */
	public Cursor getBibleDailyVerse(int ID) {
		try {

			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			// LIKE without wildcards compares the whole text, so ID 12 matches only an id of 12
			// and not 112.
			String selectQuery = "SELECT * FROM dailyverse where id like '" + ID + "' ";

			Cursor c = db.rawQuery(selectQuery, null);

			c.moveToFirst();

			return c;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Returns the distinct Chapter values of one book, each paired with the constant _id. On an
	 * exception it closes any cursor it already has and returns null.
	 */
	public Cursor getChapter(int BookId) {
		Cursor c = null;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			qb.setDistinct(true);
			String[] columns = new String[] { "0 _id", "Chapter" };
			String strQuery = "Book=" + BookId;

			qb.setTables("hbible");
			c = qb.query(db, columns, strQuery, null, null, null, "ID asc");
			c.moveToFirst();
		} catch (Exception e) {
			Log.e("getchapter", e.toString());
			if (c != null)
				c.close();
			return null;
		}
		return c;
	}

	/***
	 * @method getRowId for the fetching Row id .
	 * 
	 * @param BookId
	 *            :int.
	 * 
	 * @param ChapId
	 *            :int.
	 * 
	 * @param VerseId
	 *            :int
	 * 
	 * @return : int .
	 * */

	public int getRowId(int BookId, int ChapId, int VerseId) {
		if (VerseId == -1)
			return -1;
		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] columns = new String[] { "0 _id", "ID" };
			String strQuery = "Book=" + BookId + " AND Chapter=" + ChapId + " AND Version=" + VerseId;
			qb.setTables("hbible");
			Cursor c = qb.query(db, columns, strQuery, null, null, null, "ID asc");
			c.moveToFirst();
			if ((c.getCount() < 1))
				return -1;
			return c.getInt(c.getColumnIndex("ID"));

		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * Lists every note in id order with its text (column3), date (status) and id. The cursor
	 * starts on the first row.
	 */
	public Cursor getNotes() {

		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] columns = new String[] { "0 _id", "column3", "status", "id" };
			qb.setTables("notes");
			Cursor c = qb.query(db, columns, null, null, null, null, "id asc");
			c.moveToFirst();

			return c;
		} catch (Exception ex) {
			return null;
		}
	}

	// Play list

	/***
	 * @method addplaylist to add name to list from playlist list .
	 * 
	 * @param name
	 *            : String.
	 * 
	 * @param no
	 *            : int.
	 * 
	 * @param type
	 *            : int.
	 * @param status
	 *            :int.
	 * @return : always 0.
	 */
	public long addplaylist(String name, int no, int type, int status) {
		String[] BookList = mycontext.getResources().getStringArray(R.array.Book);
		if (type == 1) {
			bookName = BookList[Integer.parseInt(name) - 1];

		} else {
			bookName = name;
		}

		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			if (type == 1) {
				// For a type 1 entry with name "2", no 5 and status 0, the row stored has chapter
				// set to the second book's name, two spaces and 5, verse "5", status "0" and
				// speech "2". A new row is inserted whenever the match count is not exactly 1.
				Cursor c = db.rawQuery("select * from playlist1 where chapter=? and verse=? and status=?",
						new String[] { bookName + "  " + no, String.valueOf(no), String.valueOf(status) });
				if (c.getCount() != 1) {

					values.put(NAME_CHAPTER, bookName + "  " + no);
					values.put(NAME_VERSE, no);
					values.put(NAME_STATUS, status);
					values.put(NAME_SPEECH, name);
					db.insert(TABLE_PLAYLIST1, null, values);
					db.close();
					Toast.makeText(mycontext, "Added To PlayList", Toast.LENGTH_LONG).show();

				} else {
					Toast.makeText(mycontext, "Already Available in PlayList", Toast.LENGTH_LONG).show();

				}
			} else {
				// Other types store name as the chapter, with an empty verse and speech. Unlike
				// type 1, a successful insert here shows no toast.
				Cursor c = db.rawQuery("select * from playlist1 where chapter=? and verse='' and status=?",
						new String[] { name, String.valueOf(status) });
				if (c.getCount() != 1) {
					values.put(NAME_CHAPTER, name);
					values.put(NAME_VERSE, "");
					values.put(NAME_STATUS, status);
					values.put(NAME_SPEECH, "");
					db.insert(TABLE_PLAYLIST1, null, values);
					db.close();

				} else {
					Toast.makeText(mycontext, "Already Available in PlayList", Toast.LENGTH_LONG).show();

				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;

	}

	/**
	 * Inserts the verse under playlist id unless exactly one identical row already exists, so the
	 * same verse can sit in several playlists. After an insert it closes the helper's writable
	 * connection and returns the message string for the caller to show.
	 */
	public String addVerseToPlay(String id, int book, int chap, int verse) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		Cursor c = db.rawQuery("select * from playlist where id='" + id + "'and Book='" + book + "'and chapter='" + chap
				+ "'and verse='" + verse + "'", null);
		if (c.getCount() != 1) {
			values.put(KEY_ID, id);
			values.put(NAME_BOOK, book);
			values.put(NAME_CHAPTER, chap);
			values.put(NAME_VERSE, verse);
			db.insert(TABLE_PLAYLIST, null, values);

			db.close();
			return "Added To PlayList";
		}
		return "Already Available in PlayList";

	}

	/**
	 * @method getplaylist.
	 * 
	 * @return : it'll list the choosed words from the list.
	 */
	public List<String> getplaylist() {
		Cursor cursor = null;
		try {
			List<String> words = new ArrayList<String>();

			// The status column is TEXT, so BETWEEN compares strings. That range covers the "0"
			// and "1" values that addplaylist writes.
			String selectQuery = "SELECT * FROM playlist1 WHERE status BETWEEN '0' AND '1'";

			cursor = myDataBase.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					// Column 1 is the chapter label that addplaylist builds.
					String selectedWord = cursor.getString(1);

					words.add(selectedWord);
				} while (cursor.moveToNext());
			}

			return words;
		} catch (Exception e) {
			Log.d("selected words", e.toString());
			e.printStackTrace();
			return null;
		} finally {
			cursor.close();
		}

	}

	// To fetch the selected items.

	/**
	 * @method getSelectedItems.
	 * 
	 * @return : it'll list the choosed words from the list.
	 */
	public List<String> getSelectedItems() {
		Cursor cursor = null;
		try {
			List<String> words = new ArrayList<String>();

			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String selectQuery = "SELECT * FROM playlist1 WHERE status BETWEEN '0' AND '1'";

			cursor = myDataBase.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					// Column 0 is the playlist1 id. The filter is the same as in getplaylist.
					String selectedWord = cursor.getString(0);
					words.add(selectedWord);
				} while (cursor.moveToNext());
			}

			return words;
		} catch (Exception e) {
			Log.d("selected words", e.toString());
			return null;
		} finally {
			cursor.close();
		}

	}

	/**
	 * Stores the text with today's date in dd MMMM yyyy form. It returns the row id from insert,
	 * or -1 when insert reports failure or throws.
	 */
	public long setNotes(String verse) {
		long result = -1;
		try {
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy");
			String formattedDate2 = df.format(c.getTime());

			SQLiteDatabase db = myDataBase;

			ContentValues values = new ContentValues();
			values.put(KEY_NAME, verse);
			values.put(KEY_PH_NO, formattedDate2);
			result = db.insert(TABLE_NOTES, null, values);
			return result;
		} catch (Exception e) {
			return result;
		}

	}

	/***
	 * @method setBookMark for the Bookmark .
	 * 
	 * @param book
	 *            : int.
	 * 
	 * @param chap
	 *            : int.
	 * 
	 * @param verse
	 *            : int
	 * 
	 * @param status
	 *            :int
	 * 
	 * @return : String .
	 * */

	public String setBookMark(int book, int chap, int verse, int status) {
		String result = "Error";
		if (verse == -1)
			return "";
		try {

			int rowId = getRowId(book, chap, verse);
			if (rowId == -1)
				return "";

			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String rowIdStr = rowId + "";
			String[] columns = new String[] { "0 _id", KEY_NAME, KEY_PH_NO, "id", KEY_DATE };
			String strQuery = KEY_NAME + "='" + rowIdStr + "'";

			Calendar c = Calendar.getInstance();
			// The pattern ends with a space, so bookmark dates carry a trailing blank, unlike the
			// note dates that setNotes writes.
			SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy ");
			String formattedDate2 = df.format(c.getTime());

			qb.setTables("bookmark");
			Cursor cursor = qb.query(db, columns, strQuery, null, null, null, "id  asc");
			if (cursor != null) {
				cursor.moveToFirst();
				if ((cursor.getCount() < 1)) {
					ContentValues values = new ContentValues();
					values.put(KEY_NAME, rowIdStr);
					values.put(KEY_PH_NO, "1");
					values.put(KEY_DATE, formattedDate2);
					db.insert(TABLE_BOOKMARK, null, values);

					result = "Added to bookmark";
				} else {
					if (cursor.getString(cursor.getColumnIndex(KEY_PH_NO)).equals("1")) {
						if (status != 0) {
							ContentValues values = new ContentValues();
							values.put(KEY_NAME, rowIdStr);
							values.put(KEY_PH_NO, "0");
							values.put(KEY_DATE, formattedDate2);
							db.update(TABLE_BOOKMARK, values, KEY_ID + " = ?",
									new String[] { String.valueOf(cursor.getString(cursor.getColumnIndex(KEY_ID))) });

							result = "Removed from Bookmark";
						} else {

							result = "Already Available in Bookmark";
						}
					} else {
						ContentValues values = new ContentValues();
						values.put(KEY_NAME, rowIdStr);
						values.put(KEY_PH_NO, "1");
						values.put(KEY_DATE, formattedDate2);
						db.update(TABLE_BOOKMARK, values, KEY_ID + " = ?",
								new String[] { String.valueOf(cursor.getString(cursor.getColumnIndex(KEY_ID))) });

						result = "Added to Bookmark";
					}
				}
			} else {
				ContentValues values = new ContentValues();
				values.put(KEY_NAME, rowIdStr);
				values.put(KEY_PH_NO, "1");
				values.put(KEY_DATE, formattedDate2);
				db.insert(TABLE_BOOKMARK, null, values);

				result = "Added to bookmark";
			}
			return result;
		} catch (Exception ex) {
			Log.e("setBookMark Exception", ex.toString());
		}
		return "";
	}

	/***
	 * @method getdate for the BookmarkDate
	 * 
	 * @return : cursor of the active bookmarks .
	 * */
	public Cursor getdate() {
		try {

			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] columns = new String[] { "0 _id", KEY_NAME, KEY_PH_NO, "id", KEY_DATE };

			orderBy = "id DESC";
			qb.setTables("bookmark");
			Cursor c = qb.query(db, columns, "status='1'", null, null, null, orderBy);
			c.moveToFirst();
			return c;
		} catch (Exception ex) {
			Log.d("setBookMark", ex.toString());
			return null;
		}

	}

	/**
	 * Runs one hbible query per active bookmark, newest first, and returns the cursors in that
	 * order. Those cursors are not moved to their first row, and the caller must close each one. A
	 * failed lookup for one bookmark is printed and skipped, so the list can be shorter than the
	 * number of bookmarks.
	 */
	public List<Cursor> getBookMarks() {
		List<Cursor> tempCursorArray = new ArrayList<Cursor>();
		String rowIds = "";
		try {

			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] columns = new String[] { "0 _id", KEY_NAME, KEY_PH_NO, "id" };

			orderBy = "id  DESC";
			qb.setTables("bookmark");
			Cursor c = qb.query(db, columns, "status='1'", null, null, null, orderBy);
			if (c == null)
				return tempCursorArray;
			tempCursorArray = new ArrayList<Cursor>();

			c.moveToFirst();
			if ((c.getCount() < 1))
				return tempCursorArray;

			while (true) {
				try {
					String rowIdStr = c.getString(c.getColumnIndex(KEY_NAME));

					rowIds += rowIdStr + ",";

					// To search in book.
					String rowId = c.getString(c.getColumnIndex(KEY_NAME));
					String[] columns1 = new String[] { "0 _id", "TB", "Version", "Book", "Chapter", "TB" };
					SQLiteQueryBuilder qb1 = new SQLiteQueryBuilder();
					qb1.setTables("hbible");
					String strQuery = " ID = " + rowId;

					Cursor resCursor = qb1.query(db, columns1, strQuery + "", null, null, null, null);
					tempCursorArray.add(resCursor);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				if (!c.moveToNext())
					break;
			}

		} catch (Exception ex) {
			Log.d("setBookMark", ex.toString());
			return new ArrayList<Cursor>();
		}

		return tempCursorArray;

	}

	/**
	 * Logs and returns null on every call.
	 */
	public List<Cursor> Show() {

		Log.d("dbValues", "NUlllll");
		return null;

	}

	/***
	 * @method getPlaylist to get the active playlist .
	 * 
	 * @return : ArrayList of get the active playlist .
	 * */
	public ArrayList<String> getPlaylist() {
		try {
			ArrayList<String> dailyPlaying = new ArrayList<String>();
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			String selectQuery = "SELECT * FROM playlist ";

			Cursor c = db.rawQuery(selectQuery, null);
			String[] Book = mycontext.getResources().getStringArray(R.array.Book);

			String selectedWord = "";
			if (c.moveToFirst()) {
				do {

					selectedWord = Book[Integer.parseInt(c.getString(1)) - 1] + "    " + c.getString(2) + ":"
							+ c.getString(3);
					dailyPlaying.add(selectedWord);

				} while (c.moveToNext());
				return dailyPlaying;
			}

		} catch (Exception ex) {
			Log.d("setBookMark", ex.toString());
		}
		return null;

	}

	/***
	 * @method getNotesDetail to get the details of note.
	 * 
	 * @return : HashMap of get details .
	 * */
	public HashMap<String, List<String>> getNotesDetail() {

		Cursor c0 = null, c1 = null;

		try {

			HashMap<String, List<String>> tagList = new HashMap<String, List<String>>();
			SQLiteDatabase db = this.getReadableDatabase();
			myDataBase = db;
			String selectQuery = "SELECT DISTINCT status FROM notes";
			c0 = myDataBase.rawQuery(selectQuery, null);
			if (c0.getCount() > 0 && c0.moveToFirst()) {
				do {
					String status = "";
					if (c0.getColumnCount() > 0) {
						status = c0.getString(0);
					}
					String strGettaga = "SELECT column3 FROM notes WHERE status =?";
					c1 = db.rawQuery(strGettaga, new String[] { String.valueOf(status) });
					int recordsCount = c1.getCount();
					List<String> notesTags = new ArrayList<String>(recordsCount);
					if (c1.getCount() > 0 && c1.moveToFirst()) {
						do {

							notesTags.add(c1.getString(0));

						} while (c1.moveToNext());
					}
					tagList.put(status, notesTags);
				} while (c0.moveToNext());
			}

			return tagList;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			if (c0 != null)
				c0.close();

		}

	}

	/**
	 * Builds the same kind of map as getNotesDetail, keyed by the same status dates, but each list
	 * holds note ids instead of texts.
	 */
	public HashMap<String, List<String>> getchildId() {
		Cursor c0 = null, c1 = null;

		try {

			HashMap<String, List<String>> tagList = new HashMap<String, List<String>>();
			SQLiteDatabase db = this.getReadableDatabase();
			myDataBase = db;
			String selectQuery = "SELECT DISTINCT status FROM notes";
			c0 = myDataBase.rawQuery(selectQuery, null);
			if (c0.getCount() > 0 && c0.moveToFirst()) {
				do {
					String status = "";
					if (c0.getColumnCount() > 0) {
						status = c0.getString(0);
					}
					String strGettaga = "SELECT id FROM notes WHERE status =?";
					c1 = db.rawQuery(strGettaga, new String[] { String.valueOf(status) });
					int recordsCount = c1.getCount();
					List<String> notesTags = new ArrayList<String>(recordsCount);
					if (c1.getCount() > 0 && c1.moveToFirst()) {
						do {

							notesTags.add(c1.getString(0));

						} while (c1.moveToNext());
					}
					tagList.put(status, notesTags);
				} while (c0.moveToNext());
			}

			return tagList;

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		} finally {
			if (c0 != null)
				c0.close();

		}

	}

	/**
	 * Returns the number of notes deleted, or -1 when the delete throws.
	 */
	public long DeleteNotesTag(int id) {
		long result = -1;
		try {
			result = myDataBase.delete(TABLE_NOTES, KEY_ID + " = ?", new String[] { id + "" });
		} catch (Exception e) {
			Log.d("SSSS", e.toString());
		}
		return result;
	}

	/**
	 * Removes the playlist row for this book, chapter and verse from the playlist with this id.
	 */
	public int Deleteplaylistverse(int id, int chap, int verse, String playlistId) {

		// Besides the playlist id, which is bound as an argument, the Book, chapter and verse
		// values are compared as quoted strings. Exceptions reach the caller, and the return value
		// is the number of rows removed.
		return myDataBase.delete(TABLE_PLAYLIST,
				KEY_ID + "=? and " + NAME_BOOK + "='" + id + "'" + " and " + NAME_CHAPTER + "='" + chap + "'" + " and " + NAME_VERSE + "='"
						+ verse + "'",
				new String[] { playlistId });
	}

	/**
	 * Returns 0 both when no row matched and when the delete threw, so a caller cannot tell the
	 * two apart.
	 */
	public long DeletePlayListTag(int id) {
		long result = 0;
		try {
			result = myDataBase.delete(TABLE_PLAYLIST1, KEY_ID + "=" + id, null);
		} catch (Exception e) {

			Log.d("SSSS", e.toString());
		}

		return result;
	}

	/**
	 * Has no try, so any database exception reaches the caller.
	 */
	public long DeleteDaityListTag(int id) {
		return myDataBase.delete(TABLE_DAILYVERSE, KEY_ID + "=" + id, null);
	}

	/**
	 * @method getwordsold to get word form the list with the bookname,chap,text
	 *         with old version.
	 * 
	 * @return : it'll list the word from the words.
	 */
	public List<String> getwordsold(String verse) {
		Cursor cursor = null;
		try {
			List<String> words = new ArrayList<String>();

			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			String selectedWord = "";

			String selectQuery = "SELECT * FROM " + "hbible" + " where TB like ?";
			cursor = myDataBase.rawQuery(selectQuery, new String[] { "%" + verse + "%" });

			String[] BookList = mycontext.getResources().getStringArray(R.array.Book);
			if (cursor.moveToFirst()) {
				do {

					// If the parse fails, book stays 0, BookList[-1] throws, and the method
					// returns null.
					int book = 0;
					try {
						book = Integer.parseInt(cursor.getString(1));
					} catch (Exception ex) {
					}
					cursor.getString(5).replace("<br>", "");
					selectedWord = BookList[book - 1] + "." + cursor.getString(2) + "-" + cursor.getString(3) + ": "
							+ cursor.getString(5).replace("<br>", "").replace("<i>", "").replace("</i>", "")
									.replace("<b>", "").replace("</b>", "").replace("</span>", "").replace("&#8212", "")
							.replace("<span style=font-variant: small-caps>", "");

					words.add(selectedWord);

				} while (cursor.moveToNext());
			}

			return words;
		} catch (Exception e) {
			Log.d("selected words", e.toString());
			return null;
		} finally {
			cursor.close();
		}

	}

	/**
	 * @method getwords to get word form the list with the bookname,chap,text.
	 * 
	 * @return : it'll list the word from the words.
	 */
	/**** Returning List of the Arraylist words ***/
	public ArrayList<ArrayList<String>> getwords(String verse) {
		Cursor cursor = null;
		try {
			ArrayList<ArrayList<String>> tempCursorArray = new ArrayList<ArrayList<String>>();
			ArrayList<String> tText = new ArrayList<String>();
			ArrayList<String> tChapter = new ArrayList<String>();
			ArrayList<String> tVerse = new ArrayList<String>();
			ArrayList<String> tBook = new ArrayList<String>();
			ArrayList<String> tookId = new ArrayList<String>();

			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			String selectQuery = "SELECT * FROM " + "hbible" + " where TB like ?";
			cursor = myDataBase.rawQuery(selectQuery, new String[] { "%" + verse + "%" });

			String[] BookList = mycontext.getResources().getStringArray(R.array.Book);
			if (cursor.moveToFirst()) {
				do {

					int book = 0;
					try {
						book = Integer.parseInt(cursor.getString(1));
					} catch (Exception ex) {
					}
					cursor.getString(4).replace("<br>", "");
					tookId.add(book + "");
					tBook.add(BookList[book - 1]);
					tChapter.add(cursor.getString(2));
					tVerse.add(cursor.getString(3));
					tText.add(cursor.getString(4));

				} while (cursor.moveToNext());
				tempCursorArray.add(tBook);
				tempCursorArray.add(tChapter);
				tempCursorArray.add(tVerse);
				tempCursorArray.add(tText);
				tempCursorArray.add(tookId);
			}

			return tempCursorArray;
		} catch (Exception e) {
			Log.d("selected words", e.toString());
			return null;
		} finally {
			cursor.close();
		}

	}

	/***** Returning Highlight List of items as Arraylist *****/
	public ArrayList<ArrayList<String>> getHighLight() {
		ArrayList<ArrayList<String>> arraylist = new ArrayList<ArrayList<String>>();
		ArrayList<String> array_list = new ArrayList<String>();
		Cursor cursor;
		try {
			cursor = myDataBase.rawQuery("select * from highlight", null);
			if (cursor.getCount() > 0 && cursor.moveToNext()) {
				do {
					if (cursor.getColumnCount() > 0) {
						ArrayList<String> HighlightList = new ArrayList<String>();
						String Verse = cursor.getString(3);
						String HighlightColor = cursor.getString(4);
						HighlightList.add(Verse);
						HighlightList.add(HighlightColor);
						arraylist.add(HighlightList);
					}
				} while (cursor.moveToNext());

			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return arraylist;

	}

	/**** setHighlight for highlights ****/

	public String setHighlight(String Book, String Chapter, String Verse, String HighLight) {

		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy ");
			String formattedDate2 = df.format(c.getTime());

			int bookNo = Integer.parseInt(Book);
			int chapterNo = Integer.parseInt(Chapter);

			String dbDateString = getBookmarkChapterStatus(bookNo, chapterNo);
			if (null != dbDateString) {
				try {
					String[] dbDateArray = dbDateString.split("~");
					int books = Integer.parseInt(dbDateArray[0]);
					int chapters = Integer.parseInt(dbDateArray[1]);

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			ContentValues values = new ContentValues();

			Cursor c2 = db.rawQuery("select * from highlight where Book=? and Chapter=? and Verse=? and high_light=?",
					new String[] { Book, Chapter, "0", HighLight });
			if (c2.getCount() != 1) {
				values.put(BOOK_NO, Book);
				values.put(CHAP_NO, Chapter);
				values.put(VERSE_NO, Verse);
				values.put(HIGHLIGHT, HighLight);
				db.insert(TABLE_HIGHLIGHT, null, values);

				db.close();

			}
			return "Highlighted the verse";
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {

			db.close();
		}

	}

	/**
	 * @method DeleteHighLight for HighLight.
	 * 
	 * @param Verse
	 *            :String
	 * @return : it'll return the int value.
	 */
	/**** Delete Highlight by passing verseNo ****/
	public int DeleteHighLight(String Verse) {
		// The only condition is on Verse, so every highlight with that verse value is removed,
		// whatever its book or chapter. It returns the number of rows deleted.
		return myDataBase.delete(TABLE_HIGHLIGHT, VERSE_NO + " = ?", new String[] { Verse });

	}

	/**
	 * Returns "Book~Chapter" of the last highlight with this Verse, for example "1~3", or null
	 * when none exists.
	 */
	public String getHighlightBook(String VerseNo) {
		SQLiteDatabase db = myDataBase;
		ArrayList<String> hightlightArray = new ArrayList<String>();
		String selectedItem = null;
		try {

			Cursor cursor = db.rawQuery("select * from " + TABLE_HIGHLIGHT + " where " + VERSE_NO + "=?;",
					new String[] { VerseNo });

			if (cursor.moveToFirst()) {
				do {
					selectedItem = cursor.getString(1);
					selectedItem += "~" + cursor.getString(2);

				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return selectedItem;
	}

	/***** Returning List of the Arraylist words with book *****/
	public ArrayList<ArrayList<String>> getbookword(String verse, int bookid) {
		Cursor cursor = null;
		try {
			ArrayList<ArrayList<String>> tempCursorArray = new ArrayList<ArrayList<String>>();
			ArrayList<String> tText = new ArrayList<String>();
			ArrayList<String> tChapter = new ArrayList<String>();
			ArrayList<String> tVerse = new ArrayList<String>();
			ArrayList<String> tBook = new ArrayList<String>();
			ArrayList<String> tookId = new ArrayList<String>();

			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			String[] bookIDG = { bookid + "" };
			String selectQuery = "SELECT * FROM " + "hbible" + " where TB like ? and Book=" + bookid;
			cursor = myDataBase.rawQuery(selectQuery, new String[] { "%" + verse + "%" });

			String[] BookList = mycontext.getResources().getStringArray(R.array.Book);
			if (cursor.moveToFirst()) {
				do {

					int book = 0;
					try {
						book = Integer.parseInt(cursor.getString(1));
					} catch (Exception ex) {
					}
					cursor.getString(4).replace("<br>", "");
					tookId.add(book + "");
					tBook.add(BookList[book - 1]);
					tChapter.add(cursor.getString(2));
					tVerse.add(cursor.getString(3));
					tText.add(cursor.getString(4));

				} while (cursor.moveToNext());
				tempCursorArray.add(tBook);
				tempCursorArray.add(tChapter);
				tempCursorArray.add(tVerse);
				tempCursorArray.add(tText);
				tempCursorArray.add(tookId);
			}

			return tempCursorArray;
		} catch (Exception e) {
			Log.d("selected words", e.toString());
			return null;
		} finally {
			cursor.close();
		}

	}

	/**
	 * In playlist1 the positions are id 0, chapter 1, verse 2, status 3 and speech 4. This method
	 * returns the status of the last row whose chapter matches a. The argument is used as a LIKE
	 * pattern with no added wildcards, so any % or _ in it acts as a wildcard.
	 */
	public String showStatus(String a) {
		try {
			ArrayList<String> dailyPlaying = new ArrayList<String>();
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			String selectQuery = "SELECT * FROM playlist1 where chapter like ?";

			Cursor c = db.rawQuery(selectQuery, new String[] { a });

			String selectedWord = null;
			if (c.moveToFirst()) {
				do {

					selectedWord = c.getString(3);

				} while (c.moveToNext());
			}
			return selectedWord;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

	}

	/**
	 * Uses the same chapter match as showStatus but returns the id at position 0, from the last
	 * matching row.
	 */
	public String getPlayId(String a) {
		try {
			ArrayList<String> dailyPlaying = new ArrayList<String>();
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			String selectQuery = "SELECT * FROM playlist1 where chapter like ?";

			Cursor c = db.rawQuery(selectQuery, new String[] { a });

			String selectedWord = null;
			if (c.moveToFirst()) {
				do {

					selectedWord = c.getString(0);

				} while (c.moveToNext());
			}
			return selectedWord;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

	}

	/**
	 * @method showitemsS to select the item.
	 * 
	 * @param a
	 *            :int
	 * @return : the verse of the playlist entry.
	 */
	public String showitemsS(int a) {

		try {
			ArrayList<String> dailyPlaying = new ArrayList<String>();
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			String selectQuery = "SELECT * FROM playlist1 where id  ='" + a + "'";

			Cursor c = db.rawQuery(selectQuery, null);

			String selectedWord = null;
			if (c.moveToFirst()) {
				do {

					selectedWord = c.getString(2);

				} while (c.moveToNext());
			}
			return selectedWord;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

	}

	/**
	 * Returns the speech at position 4 of the playlist1 row with this id. For type 1 entries that
	 * is the book number that addplaylist stored.
	 */
	public String showList(int a) {

		try {
			ArrayList<String> dailyPlaying = new ArrayList<String>();
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			String selectQuery = "SELECT * FROM playlist1 where id  ='" + a + "'";

			Cursor c = db.rawQuery(selectQuery, null);

			String selectedWord = null;
			if (c.moveToFirst()) {
				do {

					selectedWord = c.getString(4);

				} while (c.moveToNext());
			}
			return selectedWord;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

	}

	/**
	 * Opens a new read-write connection and stores it in myDataBase before querying. The cursor it
	 * returns, positioned on the first row, holds every playlist row with this id.
	 */
	public Cursor getUserpoit(int id)

	{
		myDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		String strQuery = "SELECT * FROM " + "playlist" + " WHERE " + "id" + "=" + id;
		Cursor cursor = myDataBase.rawQuery(strQuery, null);
		if (cursor != null) {
			cursor.moveToFirst();
		}
		return cursor;
	}

	// getStatusName

	public List<String> getStatusName() {
		Cursor cursor = null;
		try {
			List<String> Names = new ArrayList<String>();

			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			String selectQuery = "SELECT * FROM playlist1 where status like '0'";

			cursor = myDataBase.rawQuery(selectQuery, null);

			String[] BookList = mycontext.getResources().getStringArray(R.array.Book);
			if (cursor.moveToFirst()) {
				do {

					String selectedWord = cursor.getString(1);
					Names.add(selectedWord);
				} while (cursor.moveToNext());
			}

			return Names;
		} catch (Exception e) {
			Log.d("selected words", e.toString());
			return null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * @method getStatusId to fetch the status id.
	 * 
	 * @return : the ids of the playlist entries with status 0.
	 */

	public List<String> getStatusId() {
		Cursor cursor = null;
		try {
			List<String> id = new ArrayList<String>();
			String selectQuery = "SELECT * FROM playlist1 where status like '0'";

			cursor = myDataBase.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					String verse = cursor.getString(0);

					id.add(verse);

				} while (cursor.moveToNext());
			}

			return id;
		} catch (Exception e) {
			Log.d("selected words", e.toString());
			return null;
		} finally {
			cursor.close();
		}

	}

	/**
	 * @method addDailyVerse to add verses for daily.
	 * 
	 * @param book
	 *            :int
	 * @param chap
	 *            :int
	 * @param verse
	 *            :int
	 */
	public void addDailyVerse(int book, int chap, int verse) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		Cursor c = db.rawQuery("select * from dailyverse where Book='" + book + "'and chapter='" + chap + "'and verse='"
				+ verse + "'", null);
		if (c.getCount() != 1) {

			values.put(NAME_BOOK, book);
			values.put(NAME_CHAPTER, chap);
			values.put(NAME_VERSE, verse);

			db.insert(TABLE_DAILYVERSE, null, values);

			db.close();

		}

	}

	/**
	 * Returns the hbible ID as a string for the given book, chapter and verse, or "" when none
	 * matches or the query fails. It is synchronized on this helper instance.
	 */
	public synchronized String getBookId(int book, int chap, int verse) throws SQLiteException {

		String bookId = "";

		Cursor coursR = null;

		try {

			coursR = myDataBase.rawQuery(
					"select ID from hbible where " + " Book = '" + book + "'" + " and " + " Chapter = '" + chap + "'"
							+ " and " + " Version ='" + verse + "'",
					null);

			if (coursR.moveToFirst()) {
				do {
					bookId = coursR.getString(0);

				} while (coursR.moveToNext());

			}

			if (!(coursR == null)) {
				coursR.close();
				coursR = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (!(coursR == null)) {
				coursR.close();
				coursR = null;
			}
		}
		return bookId;
	}

	/***
	 * @method getSelecteddailyverseItems to fetch the selected verse ids.
	 * 
	 * @return : list of daily verse ids, newest first .
	 * */
	public List<String> getSelecteddailyverseItems() {
		Cursor cursor = null;
		try {
			List<String> id = new ArrayList<String>();

			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			// Sorting by id DESC puts the most recently inserted daily verses first.
			String selectQuery = "SELECT * FROM dailyverse ORDER BY id DESC";

			cursor = myDataBase.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					String verse = cursor.getString(0);

					id.add(verse);

				} while (cursor.moveToNext());
			}

			return id;
		} catch (Exception e) {
			Log.d("selected words", e.toString());
			return null;
		} finally {
			cursor.close();
		}

	}

	/**
	 * @method getDailyVerse to get verses for daily.
	 * 
	 * @return : book, chapter and verse of each daily verse.
	 */
	public ArrayList<ArrayList<String>> getDailyVerse() {
		Cursor cursor = null;
		try {
			ArrayList<ArrayList<String>> taglist = new ArrayList<ArrayList<String>>();

			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			String selectQuery = "SELECT * FROM dailyverse";
			cursor = myDataBase.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {
					ArrayList<String> tags = new ArrayList<String>();
					String books = cursor.getString(cursor.getColumnIndex(NAME_BOOK));
					String chapter = cursor.getString(cursor.getColumnIndex(NAME_CHAPTER));
					String verse = cursor.getString(cursor.getColumnIndex(NAME_VERSE));
					tags.add(books);
					tags.add(chapter);
					tags.add(verse);
					taglist.add(tags);
				} while (cursor.moveToNext());
			}

			return taglist;
		} catch (Exception e) {
			Log.d("selected words", e.toString());
			return null;
		} finally {
			cursor.close();
		}

	}

	/**
	 * @method addTimetonotify to add time to notify daily update .
	 * 
	 * @param time
	 *            :String
	 */

	public void addTimetonotify(String time) {
		SQLiteDatabase db = null;
		try {
			db = myDataBase;
			ContentValues values = new ContentValues();
			values.put(TIME, time);
			// The first call inserts a row, later calls overwrite row id 1, so id 1 always holds
			// the latest time that getNotification reads.
			String selectquery = "SELECT time FROM localnotification";
			Cursor cursor = db.rawQuery(selectquery, null);
			if (cursor.getCount() > 0) {
				values.put(TIME, time);
				db.update(TABLELOCALNOTIFICATION, values, KEY_ID + " = ?",
						new String[] { "1" });

			} else {
				db.insert(TABLELOCALNOTIFICATION, null, values);
			}
			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * @method getNotification to fetch the notification update time from table
	 * 
	 * @return : the stored notification time.
	 */
	public String getNotification() {
		try {
			ArrayList<String> dailyNotify = new ArrayList<String>();

			String selectQuery = "SELECT * FROM localnotification where id like '1'";

			Cursor c = myDataBase.rawQuery(selectQuery, null);

			String selectedWord = null;
			if (c.moveToFirst()) {
				do {

					selectedWord = c.getString(1);

				} while (c.moveToNext());
			}
			return selectedWord;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}

	}

	/**
	 * @method getBookMarkChapter to get the bookmarked chapters.
	 * 
	 * @return : book, chapter and date of each chapter bookmark.
	 */

	public ArrayList<ArrayList<String>> getBookMarkChapter() {
		ArrayList<ArrayList<String>> ChapBookmarkArray = null;
		try {
			ChapBookmarkArray = new ArrayList<ArrayList<String>>();
			SQLiteDatabase db = this.getWritableDatabase();
			String selectQuery = "SELECT * FROM chapterBookmark";
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					do {
						ArrayList<String> book = new ArrayList<String>();
						String bookName1 = cursor.getString(1);
						String chapter = cursor.getString(2);
						String date = cursor.getString(4);
						book.add(bookName1);
						book.add(chapter);
						book.add(date);
						ChapBookmarkArray.add(book);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ChapBookmarkArray;

	}

	/***
	 * @method getBibleSelect for the Bible Selected items .
	 * 
	 * @param book
	 *            id of Book :int.
	 * 
	 * @param chap
	 *            id of chapter :int.
	 * 
	 * @param verse
	 *            id of verse :int
	 * 
	 * @return : cursor of selected value from the chapter .
	 * */
	public Cursor getBibleSelect(int book, int chap, int verse) {

		try {
			SQLiteDatabase db = myDataBase;
			SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
			String[] columns = new String[] { "0 _id", "TB", "Version", "Book", "Chapter", "TB" };
			String strQuery = "Book=" + book + " AND Chapter=" + chap;
			if (verse != -1)
				strQuery = "Book=" + book + " AND Chapter=" + chap + " AND Version=" + verse;

			qb.setTables("hbible");
			Cursor c = qb.query(db, columns, strQuery, null, null, null, "ID asc");
			c.moveToFirst();

			return c;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * @method setChpaterBookmark for to Bookmark of chapter
	 * 
	 * @param BookId
	 *            :int
	 * @param ChapId
	 *            :int
	 * @param VerseId
	 *            :int
	 * @return : it'll return the string value.
	 */
	public String setChpaterBookmark(int BookId, int ChapId, int VerseId) {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			Calendar c = Calendar.getInstance();
			SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy ");
			String formattedDate2 = df.format(c.getTime());

			// Book and chapter already bookmarked are not added again
			int bookNo = BookId;

			int chapterNo = ChapId;
			String dbDateString = getBookmarkChapterStatus(bookNo, chapterNo);
			if (null != dbDateString) {
				try {
					// The status string has the form "Book~chapter", so "5~2" splits into book 5
					// and chapter 2 for the exact comparison.
					String[] dbDateArray = dbDateString.split("~");
					int books = Integer.parseInt(dbDateArray[0]);
					int chapters = Integer.parseInt(dbDateArray[1]);

					if (BookId == books && ChapId == chapters) {
						return "Already Available in Bookmark";
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			ContentValues values = new ContentValues();

			Cursor c2 = db.rawQuery("select * from chapterBookmark where Book='" + BookId + "'and chapter='" + ChapId
					+ "'and" + " status='" + "0" + "'and date='" + formattedDate2 + "'", null);
			if (c2.getCount() != 1) {
				values.put(NAME_BOOK, BookId);
				values.put(NAME_CHAPTER, ChapId);
				values.put(NAME_STATUS, "0");
				values.put(DATE, "1");

				db.insert(TABLE_CHAPTER_BOOKMARK, null, values);

				db.close();

			}
			return "Added to Bookmark";
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {

			db.close();
		}

	}

	/**
	 * @method getBookmarkChapterStatus for fecth the Bookmark the chapter
	 * 
	 * @param book
	 *            :int
	 * @param chap
	 *            :int
	 * @return : it'll return the string value.
	 */
	public String getBookmarkChapterStatus(int book, int chap) {
		String selectedItem = null;
		try {

			Cursor cursor = null;
			String selectQuery = "SELECT * FROM chapterBookmark where Book like '%" + book + "%'" + "and chapter=" + chap
					+ "";
			cursor = myDataBase.rawQuery(selectQuery, null);
			String[] BookList = mycontext.getResources().getStringArray(R.array.Book);
			if (cursor.moveToFirst()) {
				do {
					selectedItem = cursor.getString(1);
					selectedItem += "~" + cursor.getString(2);

				} while (cursor.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return selectedItem;
	}

	/**
	 * @method deleteBookMarkChapter for delete the Bookmark the chapter
	 * 
	 * @param book
	 *            :String
	 * @param chap
	 *            :String
	 * @param date
	 *            :String
	 * @return : it'll return the int value.
	 */
	public int deleteBookMarkChapter(String book, String chap, String date) {
		return myDataBase.delete(TABLE_CHAPTER_BOOKMARK,
				NAME_BOOK + "=?" + " and " + NAME_CHAPTER + "=?" + " and " + DATE + "=?",
				new String[] { book, chap, date });
	}

	/**
	 * @method getDailyVerseHistroy to getting the daily verse history.
	 * 
	 * @return : it'll return the ArrayList<ArrayList<String>> value.
	 */

	public ArrayList<ArrayList<String>> getDailyVerseHistroy() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		ArrayList<ArrayList<String>> dailyhistory = null;
		try {
			dailyhistory = new ArrayList<ArrayList<String>>();
			db = this.getWritableDatabase();
			String selectQuery = "SELECT * FROM versehistory";
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					do {
						ArrayList<String> detail = new ArrayList<String>();
						String date = cursor.getString(1);
						String verse = cursor.getString(2);
						String bookchapter = cursor.getString(3);
						detail.add(date);
						detail.add(verse);
						detail.add(bookchapter);
						dailyhistory.add(detail);
					} while (cursor.moveToNext());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return dailyhistory;

	}

	/**
	 * @method DeleteHistoryVerseofDay for deleting daily verse history
	 * 
	 * @param date
	 *            :String
	 * @param verse
	 *            :String
	 * @param bookchapet
	 *            :String
	 * @return : it'll return the int value.
	 */

	public int DeleteHistoryVerseofDay(String date, String verse, String bookchapet) {
		return myDataBase.delete(TABLE_VERSE_HISTORY,
				DATE + "=?" + " and " + NAME_VERSE + "=?" + " and " + NAME_BOOK_CHAPTER + "=?",
				new String[] { date, verse, bookchapet });
	}

	/**
	 * @method addDailyVerseHistroy for add the daily verse history.
	 * 
	 * @param verse
	 *            :String
	 * @param bookchapter
	 *            :String
	 * @param date
	 *            :String
	 */

	public void addDailyVerseHistroy(String verse, String bookchapter, String date) {
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			Cursor c = db.rawQuery("select * from versehistory where verse=? and bookchapter=? and date=?",
					new String[] { verse, bookchapter, date });
			if (c.getCount() != 1) {

				values.put(NAME_VERSE, verse);
				values.put(NAME_BOOK_CHAPTER, bookchapter);
				values.put(DATE, date);

				db.insert(TABLE_VERSE_HISTORY, null, values);

				db.close();

			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			db.close();

		}

	}

	/**
	 * @method getChapterDetails to get daily chapters.
	 * 
	 * @param bookno
	 *            :int
	 * @return : it'll return the arraylist string value.
	 */

	public ArrayList<String> getChapterDetails(int bookno) {

		try {
			ArrayList<String> chapter = new ArrayList<String>();
			SQLiteDatabase db = this.getReadableDatabase();
			String selectQuery = "SELECT DISTINCT chapter FROM hbible where Book='" + bookno + "'";
			Cursor c = db.rawQuery(selectQuery, null);
			if (c.getCount() != 0) {

				if (c.moveToFirst()) {
					do {
						chapter.add(c.getString(0));

					} while (c.moveToNext());
				}
			}
			return chapter;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * Works like setNotes but stores the date the caller passes in instead of today's date. It
	 * returns the new row id or -1.
	 */
	public long setResoreNotes(String formattedDate2, String verse) {
		long result = -1;
		try {

			SQLiteDatabase db = myDataBase;

			ContentValues values = new ContentValues();
			values.put(KEY_NAME, verse);
			values.put(KEY_PH_NO, formattedDate2);
			result = db.insert(TABLE_NOTES, null, values);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
	}

	/**
	 * Book and chap must be numbers. If getBookmarkChapterStatus already finds this exact pair,
	 * for example "5~2" for book "5" and chap "2", it returns -1 and inserts nothing. Otherwise it
	 * stores the pair with date "1" and returns the new row id.
	 */
	public long setChapter(String book, String chap) {
		long result = -1;
		try {

			SQLiteDatabase db = myDataBase;

			int bookNo = Integer.parseInt(book);
			int chapterNo = Integer.parseInt(chap);
			String dbDateString = getBookmarkChapterStatus(bookNo, chapterNo);
			if (null != dbDateString) {
				try {
					String[] dbDateArray = dbDateString.split("~");
					int books = Integer.parseInt(dbDateArray[0]);
					int chapters = Integer.parseInt(dbDateArray[1]);

					if (bookNo == books && chapterNo == chapters) {
						return result;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			ContentValues values = new ContentValues();
			values.put(NAME_BOOK, book);
			values.put(NAME_CHAPTER, chap);
			values.put(DATE, "1");
			result = db.insert(TABLE_CHAPTER_BOOKMARK, null, values);
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
	}

	/**
	 * @method getNotesForBackup to backup notes.
	 * 
	 * 
	 * @return : it'll return the string value.
	 */
	public String getNotesForBackup() {
		Cursor c1 = null;
		try {

			SQLiteDatabase db = myDataBase;
			String selectQuery = "SELECT * FROM notes";
			c1 = db.rawQuery(selectQuery, null);
			int recordsCount = c1.getCount();
			String notesDate = "", notesTag = "", strDateTag = "";
			int countval = 0;

			if (c1.getCount() > 0 && c1.moveToFirst()) {
				do {
					if (c1.getColumnCount() > 0) {
						notesDate = c1.getString(2);
					}
					notesTag = c1.getString(1);
					// countval reaches recordsCount only on the last row, which is what leaves the
					// separator off the end.
					if (recordsCount == ++countval) {
						strDateTag = strDateTag + notesDate + "~" + notesTag;
					} else {
						strDateTag = strDateTag + notesDate + "~" + notesTag + "^";
					}
				} while (c1.moveToNext());
			}
			return strDateTag;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (c1 != null)
				c1.close();

		}
	}

	/***
	 * @method getChapterForBackup for backup the chapter
	 * 
	 * @return : String of chapters .
	 * */
	public String getChapterForBackup() {
		try {

			String selectQuery = "select * from chapterBookmark";
			Cursor c2 = myDataBase.rawQuery(selectQuery, null);
			int recordsCount = c2.getCount();

			String bookno = "", chapno = "", ChapterAndBook = "";

			int countval = 0;
			if (c2.getCount() > 0 && c2.moveToNext()) {

				do {
					if (c2.getColumnCount() > 0) {
						bookno = c2.getString(1);
						chapno = c2.getString(2);

						if (recordsCount == ++countval) {
							ChapterAndBook = ChapterAndBook + bookno + "~" + chapno;
						} else {
							ChapterAndBook = ChapterAndBook + bookno + "~" + chapno + "^";
						}
					}

				} while (c2.moveToNext());
			}

			return ChapterAndBook;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns 1 when any note's text equals Text, and -1 otherwise or on error. The date argument
	 * is not used.
	 */
	public int getNotestStatus(String Text, String date) {
		try {
			String selectQuery = "SELECT * FROM notes where column3 =?";
			Cursor c4 = myDataBase.rawQuery(selectQuery, new String[] { String.valueOf(Text) });
			if (c4.moveToFirst()) {
				String value = c4.getString(1);
				return 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;

	}

}
