package com.soltanex.quiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltanex.kannadabible.R;

import java.util.ArrayList;

/**
 * The scoreboard: one row per player (extra "all_names") with the average of the player's levels,
 * opening to the score of each level played. A player's scores are saved under the player's name
 * as one comma-separated slot per level, slot 0 holding level 1. Coming from a result screen (extra
 * "name"), that player's row is open.
 */
public class Statistics extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.statistics);
		ArrayList<String> names = (ArrayList<String>) getIntent().getSerializableExtra("all_names");
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		ArrayList<String> parents = new ArrayList<>(), percentages = new ArrayList<>();
		ArrayList<Object> levels = new ArrayList<>(), scores = new ArrayList<>();
		for (String name : names) {
			ArrayList<String> nameLevels = new ArrayList<>(), nameScores = new ArrayList<>();
			int total = 0;
			String saved = preferences.getString(name, null);
			if (saved != null) {
				String[] slots = saved.split(",", -1);
				for (int i = 0; i < slots.length; i++) {
					if (slots[i].length() > 0) {
						nameLevels.add("Level " + (i + 1));
						nameScores.add(slots[i] + "/10");
						total += Integer.parseInt(slots[i]);
					}
				}
			}
			parents.add(name);
			levels.add(nameLevels);
			scores.add(nameScores);
			percentages.add((nameLevels.isEmpty() ? 0 : total * 10 / nameLevels.size()) + "%");
		}
		ScoreExpandableAdapter adapter = new ScoreExpandableAdapter(parents, levels, scores, percentages);
		adapter.setInflater(getLayoutInflater(), this);
		ExpandableListView list = (ExpandableListView) findViewById(R.id.score_list);
		list.setAdapter(adapter);
		int player = parents.indexOf(getIntent().getStringExtra("name"));
		if (player >= 0) {
			list.expandGroup(player);
		}
	}
}
