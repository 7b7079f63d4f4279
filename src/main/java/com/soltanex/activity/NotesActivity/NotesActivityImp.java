/*
 * Holds the notes screen logic, reading and writing NotesActivity's fields directly: its database,
 * header list, child map and views. showAdd_popup shows a dialog whose Add button hands the text
 * to the activity, which acts as SecNotesActivityInf, for saving. saveNotes hides the input panel
 * and stores text longer than one character. It then reloads through the activity's showNotes and
 * shows either the placeholder or the list. prepareListDataNotes rebuilds the header list from the
 * keys of the database's notes map and picks a banner layout depending on whether any notes exist.
 */
package com.soltanex.activity.NotesActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.soltanex.middleware.MiddlewareInterface;

import java.util.ArrayList;
import java.util.List;

public class NotesActivityImp implements NotesActivityInf {
    Context context;
    MiddlewareInterface AMI = MiddlewareInterface.GetInstance();
    NotesActivity notesActivity;
    SecNotesActivityInf secNotesActivityInf;

    public NotesActivityImp(NotesActivity notesActivity) {
        this.notesActivity = notesActivity;
        this.context = notesActivity;
        // The activity itself is the SecNotesActivityInf, so the dialog's Add button goes through
        // the activity rather than straight to this object.
        secNotesActivityInf = notesActivity;
    }

    @Override
    public void saveNotes(final Context con, final String Notes) {
        final View inflatedSettingsview = notesActivity.inflatedSettingsview;
        final TextView placeholder_tv = notesActivity.placeholder_tv;
        final ExpandableListView expListView = notesActivity.expListView;
        try {

            inflatedSettingsview.setVisibility(View.GONE);
            inflatedSettingsview.startAnimation(NotesActivity.share_hide);


            // Only text of two or more characters is stored; shorter text skips the database, but
            // the list below is still refreshed.
            if (Notes.length() > 1) {

                long result = notesActivity.db.setNotes(Notes);

                // A non-negative result from setNotes counts as saved; a negative one shows the
                // failure toast.
                if (result >= 0) {
                    Toast.makeText(FacebookSdk.getApplicationContext(),
                            "Notes Saved",
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(FacebookSdk.getApplicationContext(), "Notes not Saved",
                            Toast.LENGTH_LONG).show();
                }
            }

            // listDataHeader is read after showNotes, so the placeholder choice follows whatever
            // showNotes leaves in it.
            notesActivity.showNotes();

            // With zero headers the placeholder replaces the list; otherwise the list replaces the
            // placeholder.
            if (notesActivity.listDataHeader.size() == 0) {
                placeholder_tv.setVisibility(View.VISIBLE);
                expListView.setVisibility(View.GONE);
            } else {
                placeholder_tv.setVisibility(View.GONE);
                expListView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void showAdd_popup(String Notestext) {
        try {

            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Add Note");

            final EditText input = new EditText(context);

            // -1 is MATCH_PARENT for both width and height.
            input.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            // The existing text is parsed as HTML, so markup is shown as styled text, and the
            // cursor is moved to its end.
            input.setText(Html.fromHtml(Notestext));
            input.setSelection(input.getText().length());
            alert.setView(input);

            alert.setPositiveButton("Add", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    String value = input.getText().toString().trim();

                    // An empty entry shows the toast and still reaches saveNotes, which stores
                    // nothing for it but refreshes the list.
                    if (value == null || value.length() == 0) {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "Notes Empty",
                                Toast.LENGTH_LONG).show();
                    }
                    secNotesActivityInf.saveNotes(context, value);

                }
            });

            alert.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Canceled.
                    dialog.cancel();
                }
            });

            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void prepareListDataNotes(String Notes, String tag) {
        try {
            final LinearLayout linearAd = notesActivity.linearad;
            // A new header list on each call keeps headers from piling up over repeated calls.
            notesActivity.listDataHeader = new ArrayList<String>();

                // listDataChild is a map keyed by header; its keys become the group headers below.
                notesActivity.listDataChild = notesActivity.db.getNotesDetail();

                notesActivity.listChildTag = notesActivity.db.getchildId();

            try {
                int checkSize = notesActivity.listDataChild.size();
                // With no notes, a serviceProvider of "1" selects Google ads and any other value
                // selects Facebook ads; a bannerType of "1" or "2" gets the big banner. When notes
                // exist, the regular banner of the configured type is shown instead.
                if (checkSize == 0) {

                    try {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {

                            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                                MiddlewareInterface.setGoogleBannerBigAd(FacebookSdk.getApplicationContext(), linearAd,
                                        MiddlewareInterface.googleBannerAd);
                            } else {
                                MiddlewareInterface.showGoogleAd(notesActivity, linearAd, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                            }

                        } else {
                            if (MiddlewareInterface.bannerType.equalsIgnoreCase("1") || MiddlewareInterface.bannerType.equalsIgnoreCase("2")) {
                                MiddlewareInterface.setFbBannerBigAd(notesActivity, linearAd);
                            } else {
                                MiddlewareInterface.showFbAd(notesActivity, linearAd, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);
                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    try {
                        if (MiddlewareInterface.serviceProvider.equalsIgnoreCase("1")) {
                            MiddlewareInterface.showGoogleAd(notesActivity, linearAd, MiddlewareInterface.googleBannerAd, MiddlewareInterface.bannerType);
                        } else {

                            MiddlewareInterface.showFbAd(notesActivity, linearAd, MiddlewareInterface.fbBannerAd, MiddlewareInterface.bannerType);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Headers follow the key iteration order of the map from getNotesDetail; keys such as
            // "Genesis 1" and "John 3" give two headers in that order.
            Object[] chapterColNames = notesActivity.listDataChild.keySet().toArray();
            String[] chapnames = new String[chapterColNames.length];
            for (int i = 0; i < chapterColNames.length; i++) {
                chapnames[i] = chapterColNames[i].toString();
                notesActivity.listDataHeader.add(chapnames[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void adShow(List<String> list, String serviceProvider, String bannerType) {

    }
}
