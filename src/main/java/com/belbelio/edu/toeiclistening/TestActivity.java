/*
 * The quiz list is built once in onCreate from the database, then the floating button scores it.
 * doneClick counts picks and shows a result dialog, and the dialog's callback either clears every
 * pick or turns marking on before redrawing through the adapter. Headers and answer lists share
 * positions because one loop fills both before both are handed to QuizAdapter.
 */
package com.belbelio.edu.toeiclistening;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.belbelio.edu.toeiclistening.adapter.QuizAdapter;
import com.belbelio.edu.toeiclistening.common.AnswerItem;
import com.belbelio.edu.toeiclistening.database.DatabaseIO;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;
import com.belbelio.edu.toeiclistening.parent.BASEActivity;
import com.belbelio.edu.toeiclistening.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A lesson's quiz: its questions, by the ids in the "question" extra (e.g. "[1,2]"), each with
 * its choices. The button scores the picked choices against each question's correct text, as
 * ListenQActivity does, and records nothing.
 */
public class TestActivity extends BASEActivity {

    /**
     * One header per question, "1. text" style, at the same index as its answers' key in
     * listDataChild.
     */
    private final List<String> listDataHeader = new ArrayList<>();
    /**
     * Keyed by the question's position i, so answers i belong to header i.
     */
    private final HashMap<Integer, List<AnswerItem>> listDataChild = new HashMap<>();
    private QuizAdapter listViewAdapter;
    /**
     * Kept so a second tap cannot open another result dialog while this one shows.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // On any exception the stack trace is printed and the lists keep only what was built
        // before it; with nothing built, the empty view shows.
        try {
            ArrayList<JSONObject> questions = DatabaseIO.database(getApplicationContext())
                    .getListeningQuestions(getIntent().getStringExtra("question"));
            for (int i = 0; i < questions.size(); i++) {
                // Numbering starts at 1, so the question at index 0 is titled "1. …".
                listDataHeader.add((i + 1) + ". " + questions.get(i).getString("question"));
                JSONArray answers = questions.get(i).getJSONArray("answers");
                List<AnswerItem> answerList = new ArrayList<>();
                for (int a = 0; a < answers.length(); a++) {
                    // Each choice carries its question's correct text, which lets the choice
                    // compare itself when scoring.
                    answerList.add(new AnswerItem(answers.getString(a), questions.get(i).getString("correct")));
                }
                listDataChild.put(i, answerList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ExpandableListView listView = findViewById(android.R.id.list);
        listViewAdapter = new QuizAdapter(this, listDataHeader, listDataChild, false);
        listView.setAdapter(listViewAdapter);
        listView.setEmptyView(findViewById(android.R.id.empty));
        View fab = findViewById(R.id.fab);
        // The button is made visible only when at least one question was loaded.
        if (!listDataHeader.isEmpty()) fab.setVisibility(View.VISIBLE);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneClick();
            }
        });
    }

    private void doneClick() {
        // Returns early while the previous result dialog is still showing.
        if (alertDialog != null && alertDialog.isShowing()) return;
        int passed = 0;
        for (List<AnswerItem> answers : listDataChild.values()) {
            for (AnswerItem answerItem : answers) {
                // Counts checked choices that compareValue(false) accepts, across all questions;
                // e.g. two questions with one right pick give passed 1 and a total of 2.
                if (answerItem.isChecked() && answerItem.compareValue(false)) passed++;
            }
        }
        // Locale.US keeps the counts in ASCII digits whatever the device language.
        String message = String.format(Locale.US, getString(R.string.message_dialog_test), passed, listDataHeader.size());
        alertDialog = DialogUtil.resultDialog(this, getString(R.string.title_dialog_test), message,
                new CallbackListener.DialogListener() {
                    @Override
                    public void onCallback(String argument) {
                        // Again clears every pick and the marking; compare marks right and wrong.
                        boolean again = Integer.valueOf(argument) == DialogInterface.BUTTON_POSITIVE;
                        if (again) {
                            for (List<AnswerItem> answers : listDataChild.values()) {
                                for (AnswerItem answerItem : answers) answerItem.setChecked(false);
                            }
                        }
                        // Any button other than the positive one turns marking on, keeping the
                        // picks.
                        listViewAdapter.setCompare(!again);
                        // Redraws the rows so cleared checks or right/wrong marks appear.
                        listViewAdapter.notifyDataSetChanged();
                    }
                });
        alertDialog.show();
    }
}
