/*
 * Declares the notes screen operations that NotesActivityImp provides, plus a nested single-method
 * callback that NotesActivity implements, so the add-note dialog can return text for saving.
 */
package com.soltanex.activity.NotesActivity;

import android.content.Context;

import java.util.List;

public interface NotesActivityInf {
    void saveNotes(Context con, String Noteexit);

    void showAdd_popup(String Notestext);

    void prepareListDataNotes(String Notes, String tag);

    void adShow(List<String> imgs, String ww, String hh);

    interface SecNotesActivityInf {
        void saveNotes(Context con, String Noteexit);
    }

}
