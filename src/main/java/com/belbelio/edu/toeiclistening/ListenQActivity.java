/*
 * Runs a listening quiz. onPostCreate reads TABLE_INDEX and the EXTRAS JSON, connects a
 * QuizAdapter to the header and answer collections, and starts a background task that builds
 * numbered questions and their AnswerItems from DatabaseIO. On success the task appends to those
 * shared collections and shows the floating button. Clicking the button scores every checked
 * answer, records pass or fail for each, and shows a result dialog whose positive button clears
 * all choices while any other choice switches the adapter to comparing. Table 9 adds an expandable
 * text header holding the passage.
 */
package com.belbelio.edu.toeiclistening;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.toeiclistening.adapter.QuizAdapter;
import com.belbelio.edu.toeiclistening.common.AnswerItem;
import com.belbelio.edu.toeiclistening.database.DatabaseIO;
import com.belbelio.edu.toeiclistening.database.KEYConstants;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;
import com.belbelio.edu.toeiclistening.parent.BASEActivity;
import com.belbelio.edu.toeiclistening.util.DialogUtil;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListenQActivity extends BASEActivity implements KEYConstants {

    @BindView(android.R.id.list)
    ExpandableListView listView;

    @BindView(android.R.id.empty)
    ProgressBar progressBar;

    @BindView(R.id.adsView)
    LinearLayout adsView;

    @BindView(R.id.fab)
    FloatingActionButton floatingActionButton;

    private List<String> listDataHeader;
    /**
     * Keyed by question position 0 to n-1, matching the position of the question in
     * listDataHeader. doneClick relies on this to fetch each question's answers.
     */
    private HashMap<Integer, List<AnswerItem>> listDataChild;
    private int tableIndex = 10;
    private QuizAdapter listViewAdapter;
    private JSONObject mJsonObject;
    private ExpandableTextView expandableTextView;
    /**
     * Kept so that a tap on the button while the dialog is showing does nothing.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // Created once here. The adapter holds these same collections; the background task's
        // results are added to them in onPostExecute.
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        ButterKnife.bind(this);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doneClick();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                tableIndex = bundle.getInt("TABLE_INDEX");
                // The header is added before setAdapter, which older ListView versions require.
                if (tableIndex == 9) {
                    expandableTextView = (ExpandableTextView) getLayoutInflater().inflate(R.layout.expand_list_header, null);
                    listView.addHeaderView(expandableTextView);
                }

                listViewAdapter = new QuizAdapter(this, listDataHeader, listDataChild, true);
                listView.setAdapter(listViewAdapter);
                listView.setEmptyView(progressBar);

                String extras = bundle.getString("EXTRAS");
                mJsonObject = new JSONObject(extras);
                setTitle(mJsonObject.getString("title"));
                new GetDataAsyncTask().execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void doneClick() {
        try {
            if (alertDialog != null && alertDialog.isShowing()) return;

            int passed = 0;
            // Example: five questions, three chosen answers correct, one wrong and one question
            // with nothing checked. passed ends at 3 and the message reports 3 of 5. The
            // unanswered question counts in the total but is not written to the database.
            for (int counter = 0; counter < listDataHeader.size(); counter++) {
                for (AnswerItem answerItem : listDataChild.get(counter)) {
                    if (!answerItem.isChecked()) continue;
                    if (answerItem.compareValue(true)) {
                        passed++;
                        try {
                            // Stored under the table, the SubLevel value (0 when absent, since
                            // optInt is used) and the answer's question number. A failed write is
                            // ignored and scoring continues.
                            DatabaseIO.database(getApplicationContext()).updatePassed(tableIndex, mJsonObject.optInt("SubLevel"), answerItem.getQnumber(), true);
                        } catch (Exception ex) {
                        }
                    } else {
                        try {
                            DatabaseIO.database(getApplicationContext()).updatePassed(tableIndex, mJsonObject.optInt("SubLevel"), answerItem.getQnumber(), false);
                        } catch (Exception ex) {
                        }
                    }
                }
            }

            int total = listDataHeader.size();
            // Locale.US keeps the two counts in ASCII digits whatever the device locale.
            String message = String.format(Locale.US, getString(R.string.message_dialog_test), passed, total);
            alertDialog = DialogUtil.resultDialog(ListenQActivity.this, getString(R.string.title_dialog_test),
                    message, new CallbackListener.DialogListener() {
                        @Override
                        public void onCallback(String argument) {
                            // The dialog reports its button as a string, which is parsed back and
                            // compared with DialogInterface.BUTTON_POSITIVE.
                            if (Integer.valueOf(argument) == DialogInterface.BUTTON_POSITIVE) {
                                // reset all answers
                                try {
                                    // Unchecks every answer of every question and turns comparing
                                    // off so the quiz can be taken again. iterator.set writes back
                                    // the same object.
                                    for (int counter = 0; counter < listDataHeader.size(); counter++) {
                                        ListIterator<AnswerItem> iterator = listDataChild.get(counter).listIterator();
                                        while (iterator.hasNext()) {
                                            AnswerItem item = iterator.next();
                                            item.setChecked(false);
                                            iterator.set(item);
                                        }
                                    }
                                    listViewAdapter.setCompare(false);
                                    listViewAdapter.notifyDataSetChanged();
                                } catch (Exception ex) {
                                }
                            } else {
                                // Any other button turns comparing on in the adapter and redraws
                                // the list.
                                listViewAdapter.setCompare(true);
                                listViewAdapter.notifyDataSetChanged();
                            }
                        }
                    });
            alertDialog.show();
        } catch (Exception ex) {
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated here; only restoreActionBar runs before the base class handles the
        // menu.
        restoreActionBar();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void finish() {
        // Reports RESULT_CANCELED with the incoming intent however the activity closes.
        setResult(RESULT_CANCELED, getIntent());
        super.finish();
    }

    private class GetDataAsyncTask extends AsyncTask<String, Void, ArrayList<JSONObject>> {
        /**
         * Each execute creates a new task, so every run starts with empty collections of its own.
         */
        private final List<String> headers = new ArrayList<>();
        private final HashMap<Integer, List<AnswerItem>> children = new HashMap<>();

        @Override
        protected ArrayList<JSONObject> doInBackground(String... strings) {

            ArrayList<JSONObject> list = null;
            try {
                list = DatabaseIO.database(getApplicationContext()).getQQuestion(mJsonObject.getInt("id"), tableIndex);
                // The task's own collections are filled on the background thread and handed to
                // the adapter's in onPostExecute. A null result from the query throws here and
                // returns null.
                for (int counter = 0; counter < list.size(); counter++) {
                    JSONObject jsonObject = list.get(counter);
                    // Headers are numbered from 1, so the first row becomes "1. " followed by its
                    // question text.
                    headers.add((counter + 1) + ". " + jsonObject.getString("question"));
                    JSONArray answerJson = jsonObject.getJSONArray("answers");
                    List<AnswerItem> answerList = new ArrayList<>();
                    for (int index = 0; index < answerJson.length(); index++) {
                        // Each answer keeps its position in the answers array, so every answer of
                        // one question carries the same QNumber and correct value.
                        answerList.add(new AnswerItem(index, jsonObject.getInt("QNumber"),
                                answerJson.getString(index),
                                jsonObject.getString("correct")));
                    }

                    children.put(counter, answerList);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                // Entries added before the failure never reach the adapter, and the button stays
                // hidden.
                return null;
            }

            return list;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Only table 9 has the header view. Its text comes from the EXTRAS content field, and
            // an absent field is skipped silently.
            if (tableIndex == 9 && expandableTextView != null) {
                try {
                    expandableTextView.setText(mJsonObject.getString("content"));
                } catch (Exception ex) {
                }
            }

            // Hidden during loading and shown again only after a non-empty result, so the button
            // stays hidden for an empty or failed quiz.
            floatingActionButton.setVisibility(View.GONE);
            admobBanner(getApplicationContext(), adsView);
        }

        @Override
        protected void onPostExecute(ArrayList<JSONObject> list) {
            super.onPostExecute(list);
            // An empty result leaves the list empty, so the progress bar set as its empty view
            // stays on screen.
            if (list == null || list.size() == 0) return;

            // Appends to whatever the collections already hold. onPostCreate starts this task
            // once.
            listDataHeader.addAll(headers);
            listDataChild.putAll(children);
            listViewAdapter.notifyDataSetChanged();
            floatingActionButton.setVisibility(View.VISIBLE);
        }
    }

}
