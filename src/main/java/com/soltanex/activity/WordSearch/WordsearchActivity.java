/*
 * Searches verse text for a word, across the whole Bible or one book chosen in a spinner, and
 * lists each hit as "Book chapter:verse  text". Typed and spoken input both end in search, which
 * runs the query for the spinner's choice and keeps the result in hits. openVerse later reads the
 * tapped row's book, chapter and verse from that same result to open BibleDetailActivity. Speech
 * goes through the platform recognizer via startActivityForResult and comes back in
 * onActivityResult.
 */
package com.soltanex.activity.WordSearch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.soltanex.BaseActivity;
import com.soltanex.activity.BibleDetailActivity.BibleDetailActivity;
import com.soltanex.database.DataBaseHelper;
import com.soltanex.kannadabible.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Word search: the verses whose text holds a word, in the whole Bible or in one book. With "flag"
 * 1 the word is typed; with 2 it is spoken, through the speech recognizer. A hit opens its verse
 * in BibleDetailActivity.
 */
public class WordsearchActivity extends BaseActivity {
    /**
     * Request code sent with the recognizer intent and checked in onActivityResult.
     */
    static final int REQUEST_SPEECH = 10;
    DataBaseHelper db;
    EditText searchWord;
    Spinner spinnerBook;
    ListView resultList;
    TextView resultCount;
    /** The hits as DataBaseHelper returns them: book name, chapter, verse, text, book number. */
    ArrayList<ArrayList<String>> hits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordsearch);
        try {
            db = new DataBaseHelper(this);
        } catch (IOException e) {
            e.printStackTrace();
        }
        searchWord = (EditText) findViewById(R.id.search_word);
        spinnerBook = (Spinner) findViewById(R.id.spinner_book);
        resultList = (ListView) findViewById(R.id.wordsearch_list);
        resultCount = (TextView) findViewById(R.id.result_count);

        // Position 0 searches every book; position N searches book N.
        ArrayList<String> books = new ArrayList<>();
        books.add("All books");
        // Book names follow "All books", so the name at array index i sits at spinner position i +
        // 1, the 1-based book number the query takes.
        for (String book : getResources().getStringArray(R.array.Book))
            books.add(book);
        ArrayAdapter<String> bookAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, books);
        bookAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerBook.setAdapter(bookAdapter);

        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typed text is trimmed, so spaces alone count as empty.
                search(searchWord.getText().toString().trim());
            }
        });
        ((ImageView) findViewById(R.id.voice_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listen();
            }
        });
        ((ImageView) findViewById(R.id.wordsearch_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openVerse(position);
            }
        });

        // Without a "flag" extra the screen waits for typing; 2 opens the recognizer at once.
        if (getIntent().getIntExtra("flag", 1) == 2)
            listen();
    }

    void listen() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            startActivityForResult(intent, REQUEST_SPEECH);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "Speech input is not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, empty data and other request codes are ignored.
        if (requestCode == REQUEST_SPEECH && resultCode == RESULT_OK && data != null) {
            ArrayList<String> words = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (words != null && !words.isEmpty()) {
                // The first result is the recognizer's best guess; it also fills the box, so
                // Search can repeat it.
                searchWord.setText(words.get(0));
                search(words.get(0));
            }
        }
    }

    void search(String word) {
        // An empty word shows a hint and leaves the previous results in place.
        if (word.length() == 0) {
            Toast.makeText(this, "Type a word", Toast.LENGTH_SHORT).show();
            return;
        }
        int book = spinnerBook.getSelectedItemPosition();
        // hits is replaced on every search, so openVerse reads the list just shown.
        hits = book == 0 ? db.getwords(word) : db.getbookword(word, book);
        ArrayList<String> rows = new ArrayList<>();
        // No match gives an empty list without the five inner lists.
        if (hits != null && hits.size() == 5) {
            // The inner lists are parallel: for name "Ruth", chapter "2" and verse "4" a row reads
            // "Ruth 2:4  " followed by the text with "<br>" removed.
            for (int i = 0; i < hits.get(0).size(); i++) {
                rows.add(hits.get(0).get(i) + " " + hits.get(1).get(i) + ":" + hits.get(2).get(i) + "  "
                        + hits.get(3).get(i).replace("<br>", ""));
            }
        }
        resultList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // The count is shown even when it is 0.
        resultCount.setText(rows.size() + " verses");
    }

    /**
     * Opens the hit's chapter with the verse marked, as the bookmark list does.
     */
    void openVerse(int position) {
        Intent intent = new Intent(this, BibleDetailActivity.class);
        Bundle bundle = new Bundle();
        // Index 4 holds the book number, passed as text, while chapter and verse are parsed to
        // int; rows were built from the same indexes, so a list position lines up with them.
        bundle.putString("Bindex", hits.get(4).get(position));
        bundle.putInt("Bspos", Integer.parseInt(hits.get(1).get(position)));
        bundle.putInt("flag_verse", Integer.parseInt(hits.get(2).get(position)));
        bundle.putBoolean("verseofday_check", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
