/*
 * Checks the database helper against the test application. The first test reads Genesis 1:1 from
 * the bundled database and checks that the file was installed as databases/hbible.sqlite. The
 * second test writes a bookmark through one helper and reads it back through a new one.
 */
package com.soltanex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void bundledDatabaseInstallsAndReadsGenesis() throws Exception {
		// The cursor is read without moveToFirst, so getBible has to return it already on its row.
		Cursor c = new DataBaseHelper(context).getBible(1, 1, 1);
		assertEquals("In the beginning God created the heaven and the earth.", c.getString(c.getColumnIndex("TB")));
		assertTrue(new File(context.getApplicationInfo().dataDir + "/databases/hbible.sqlite").exists());
	}

	@Test
	public void secondHelperKeepsTheUsersData() throws Exception {
		assertEquals("Added to bookmark", new DataBaseHelper(context).setBookMark(43, 3, 16, 1));
		// A new helper finds the installed file and does not copy the bundled one over it.
		List<Cursor> marks = new DataBaseHelper(context).getBookMarks();
		assertEquals(1, marks.size());
		Cursor verse = marks.get(0);
		verse.moveToFirst();
		// Of setBookMark's arguments, the first (43) comes back in the Book column and the third
		// (16) in the Version column.
		assertEquals(43, verse.getInt(verse.getColumnIndex("Book")));
		assertEquals(16, verse.getInt(verse.getColumnIndex("Version")));
	}
}
