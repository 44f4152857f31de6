package com.belbelio.edu.toeiclistening;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belbelio.edu.toeiclistening.database.DatabaseIO;
import com.belbelio.edu.toeiclistening.parent.BASEActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A lesson's quiz: its questions, by the ids in the "question" extra (e.g. "[1,2]"), each with
 * its choices.
 */
public class TestActivity extends BASEActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        ArrayList<String> rows = new ArrayList<>();
        try {
            ArrayList<JSONObject> questions = DatabaseIO.database(getApplicationContext())
                    .getListeningQuestions(getIntent().getStringExtra("question"));
            for (int i = 0; i < questions.size(); i++) {
                StringBuilder row = new StringBuilder((i + 1) + ". " + questions.get(i).getString("question"));
                JSONArray answers = questions.get(i).getJSONArray("answers");
                for (int a = 0; a < answers.length(); a++) {
                    row.append("\n    ").append((char) ('A' + a)).append(". ").append(answers.getString(a));
                }
                rows.add(row.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
