/*
 * Drives the notes screen through its dialogs. A note is added, edited or deleted by raising a
 * dialog and pressing its positive button, which is what answer() does. Notes are read back
 * through DataBaseHelper.getNotesDetail. The list is an ExpandableListView grouped by day, with
 * the day header at child 0 and its first note at child 1. Opening the screen with notes_boolean
 * and an HTML notes extra starts a new note from a verse, and that note can later be opened as a
 * verse image.
 */
package com.soltanex.activity.NotesActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.soltanex.activity.ImageOptionActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The notes screen, opened from home and, with a verse, from the reader. */
@RunWith(RobolectricTestRunner.class)
public class NotesActivityTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private static void idle() {
		// Drains posted work so list refreshes and dialogs are in place before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private NotesActivity open(Intent intent) {
		NotesActivity screen = Robolectric.buildActivity(NotesActivity.class, intent).setup().get();
		idle();
		return screen;
	}

	/** Types into the open dialog's text field and presses its first button. */
	private static void answer(String text) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With null nothing is typed, which is how a delete is confirmed or a prefilled note is
		// kept.
		if (text != null) {
			((EditText) shadowOf(dialog).getView()).setText(text);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Taps the first note of the first day. */
	private static void selectFirstNote(NotesActivity screen) {
		ExpandableListView list = screen.findViewById(R.id.noteslist);
		// Child 1 is clicked because child 0 is the day header.
		list.performItemClick(list.getChildAt(1), 1, 0);
		idle();
	}

	private String firstNote() throws Exception {
		// Takes the first note of the first day that the map returns.
		return new DataBaseHelper(app).getNotesDetail().values().iterator().next().get(0);
	}

	@Test
	public void writesListsByDateEditsAndDeletesNotes() throws Exception {
		NotesActivity screen = open(new Intent(app, NotesActivity.class));
		// With no notes the placeholder is shown.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.placeholder_txt).getVisibility());
		screen.findViewById(R.id.addbtn).performClick();
		answer("Love one another");
		assertEquals("Love one another", firstNote());

		ExpandableListView list = screen.findViewById(R.id.noteslist);
		assertEquals(View.VISIBLE, list.getVisibility());
		// The header is today's date in the "dd MMMM yyyy" pattern, formatted in the default
		// locale.
		assertEquals(new SimpleDateFormat("dd MMMM yyyy").format(new Date()), ((TextView) list.getChildAt(0).findViewById(R.id.lblListHeader)).getText().toString());
		assertEquals("Love one another", ((TextView) list.getChildAt(1).findViewById(R.id.lblListItem)).getText().toString());

		selectFirstNote(screen);
		screen.findViewById(R.id.fab_edit).performClick();
		answer("Love one another, as I have loved you");
		assertEquals("Love one another, as I have loved you", firstNote());

		selectFirstNote(screen);
		screen.findViewById(R.id.fab_delete).performClick();
		answer(null);
		// No days remain after the delete, so the placeholder shows again.
		assertEquals(0, new DataBaseHelper(app).getNotesDetail().size());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.placeholder_txt).getVisibility());
	}

	@Test
	public void noteFromAVerseOpensAsAVerseImage() {
		// The verse arrives as HTML: the text, two line breaks, then the reference in bold;
		// answer(null) saves it unchanged.
		Intent fromReader = new Intent(app, NotesActivity.class).putExtra("notes_boolean", true)
				.putExtra("notes", "And God said, Let there be light: and there was light.<br><br><b>Genesis 1:3</b>");
		NotesActivity screen = open(fromReader);
		answer(null);
		selectFirstNote(screen);
		screen.findViewById(R.id.image1).performClick();
		Intent image = shadowOf(screen).getNextStartedActivity();
		assertEquals(ImageOptionActivity.class.getName(), image.getComponent().getClassName());
		// The saved note is split back into plain text and the reference, and the verse number 3
		// is taken from "Genesis 1:3".
		assertEquals("And God said, Let there be light: and there was light.", image.getStringExtra("text"));
		assertEquals("Genesis 1:3", image.getStringExtra("bookV"));
		assertEquals(3, image.getIntExtra("verse", 0));
	}

	@Test
	public void drawingANoteDoesNotReportTheDataChanged() throws Exception {
		// The note is written straight to the database, so the screen loads it as one existing day
		// with one note.
		new DataBaseHelper(app).setNotes("Pray without ceasing");
		ExpandableListView list = open(new Intent(app, NotesActivity.class)).findViewById(R.id.noteslist);
		// An array, so the anonymous observer can change the count.
		final int[] changes = {0};
		list.getExpandableListAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		// With convertView null a new row view is built; the count must stay 0, which shows that
		// drawing a row does not notify observers of a change.
		list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
		assertEquals(0, changes[0]);
	}
}
