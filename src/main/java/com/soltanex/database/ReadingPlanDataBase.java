package com.soltanex.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltanex.kannadabible.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The reading-plan tables (HomePageActivity.readingdb): the SQLite file bundled as
 * assets/databases/readingplan.sqlite, copied to the app's databases folder on first use and
 * read only. Tables twoyearplan, chronologicalplan, historicalplan (id, Book, Fromchapter,
 * Tochapter) and fiftytwoweekplan, fivedayplan (id, Week, Book, Fromchapter, Tochapter), one row
 * per day. scripts/make-plan-db.sh makes it.
 */
public class ReadingPlanDataBase {
	private static final String DB_NAME = "readingplan.sqlite";
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public ReadingPlanDataBase(Context context) throws IOException {
		myContext = context;
		File file = context.getDatabasePath(DB_NAME);
		// The copy runs only when the file is missing, so an existing copy is never replaced, even
		// if the bundled asset changes.
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			// Copying into a ".tmp" file and renaming it means an interrupted copy never leaves a
			// partial database under the real name. FileOutputStream truncates any leftover tmp
			// file on the next try.
			File tmp = new File(file.getPath() + ".tmp");
			try (InputStream in = context.getAssets().open("databases/" + DB_NAME);
					OutputStream out = new FileOutputStream(tmp)) {
				byte[] buffer = new byte[4096];
				int length;
				// read returns -1 at the end of the stream, which ends the loop.
				while ((length = in.read(buffer)) > 0) {
					out.write(buffer, 0, length);
				}
			}
			// On failure the real file is still absent, so the next construction copies again.
			if (!tmp.renameTo(file)) {
				throw new IOException("Could not move " + tmp + " to " + file);
			}
		}
		// Opened read-only, so any write through this handle fails.
		myDataBase = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	/**
	 * The id goes in as a bound argument. The caller must close the returned cursor.
	 */
	public Cursor getTwoyearplan(String id) {
		return myDataBase.rawQuery("SELECT Book, Fromchapter, Tochapter FROM twoyearplan WHERE id = ?", new String[] { id });
	}

	public Cursor getChronologicalplan(String id) {
		return myDataBase.rawQuery("SELECT Book, Fromchapter, Tochapter FROM chronologicalplan WHERE id = ?", new String[] { id });
	}

	public Cursor getHistoricalplan(String id) {
		return myDataBase.rawQuery("SELECT Book, Fromchapter, Tochapter FROM historicalplan WHERE id = ?", new String[] { id });
	}

	/** The 52-week plan by column (id, Week, Book, Fromchapter, Tochapter), each indexed by day. */
	public ArrayList<ArrayList<String>> getFiftyTwoWeekReadingPlan() {
		ArrayList<ArrayList<String>> columns = new ArrayList<ArrayList<String>>();
		Cursor c = myDataBase.rawQuery("SELECT id, Week, Book, Fromchapter, Tochapter FROM fiftytwoweekplan ORDER BY id", null);
		// One list per selected column, all of equal length: index n of each list is the n-th row
		// in id order. An empty table gives five empty lists.
		for (int i = 0; i < c.getColumnCount(); i++) {
			columns.add(new ArrayList<String>());
		}
		while (c.moveToNext()) {
			for (int i = 0; i < c.getColumnCount(); i++) {
				columns.get(i).add(c.getString(i));
			}
		}
		c.close();
		return columns;
	}

	/** The five-days-a-week plan by day, each day a list of "BookName~chapter". */
	public ArrayList<ArrayList<String>> getFiveDayReadingPlan1() {
		String[] books = myContext.getResources().getStringArray(R.array.Book);
		ArrayList<ArrayList<String>> days = new ArrayList<ArrayList<String>>();
		Cursor c = myDataBase.rawQuery("SELECT Book, Fromchapter, Tochapter FROM fivedayplan ORDER BY id", null);
		while (c.moveToNext()) {
			ArrayList<String> day = new ArrayList<String>();
			// The range is inclusive. For example, Book 1, Fromchapter 3, Tochapter 5 gives three
			// entries, books[0] + "~3" through "~5". Book is 1-based into R.array.Book, so 0 or a
			// value past the array throws. When Fromchapter exceeds Tochapter, the day is empty.
			for (int chapter = c.getInt(1); chapter <= c.getInt(2); chapter++) {
				day.add(books[c.getInt(0) - 1] + "~" + chapter);
			}
			days.add(day);
		}
		c.close();
		return days;
	}

	/**
	 * Any query made after this fails.
	 */
	public void close() {
		myDataBase.close();
	}
}
