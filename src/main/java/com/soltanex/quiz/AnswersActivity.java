package com.soltanex.quiz;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.kannadabible.R;

import java.util.ArrayList;

/**
 * Reviews a played level: each question with the player's answer and the right one (extra
 * "ANS_NEW", four lines per question).
 */
public class AnswersActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answers);
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.answers_title)).setText(
				extras.getString("username2ans") + " - Level " + extras.getInt("level2ans"));
		ArrayList<String> answers = (ArrayList<String>) getIntent().getSerializableExtra("ANS_NEW");
		((ListView) findViewById(R.id.answers_list)).setAdapter(
				new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, answers));
	}
}
