package com.soltanex.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The question bank: the SQLite file bundled as assets/databases/questions.sqlite (table
 * questions: question, option1..option4, answer = number of the right option), copied to the
 * app's databases folder on first use. scripts/make-quiz-db.sh makes it.
 */
public class DBHelper {
	private static final String DB_NAME = "questions.sqlite";
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public DBHelper(Context context) {
		this.myContext = context;
	}

	/** Copies the bundled bank unless it is already installed. */
	public void createDataBase() throws IOException {
		File file = myContext.getDatabasePath(DB_NAME);
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		// Copied under a temporary name and renamed when whole, so a copy that breaks off leaves no
		// bank that counts as installed.
		File tmp = new File(file.getPath() + ".tmp");
		try (InputStream in = myContext.getAssets().open("databases/" + DB_NAME);
				OutputStream out = new FileOutputStream(tmp)) {
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		}
		if (!tmp.renameTo(file)) {
			throw new IOException("Could not move " + tmp + " to " + file);
		}
	}

	public void openDataBase() throws SQLException {
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	/** Draws numQuestions questions at random. */
	public List<Question> getQuestionSet(int numQuestions) {
		List<Question> questions = new ArrayList<>();
		Cursor c = myDataBase.rawQuery("SELECT question, option1, option2, option3, option4, answer FROM questions"
				+ " ORDER BY RANDOM() LIMIT ?", new String[] { String.valueOf(numQuestions) });
		while (c.moveToNext()) {
			questions.add(new Question(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
					c.getString(4), c.getInt(5)));
		}
		c.close();
		return questions;
	}

	public void close() {
		if (myDataBase != null) {
			myDataBase.close();
		}
	}
}
