/*
 * Shows one quiz's questions as an expandable list of questions with their answer choices, and
 * loads the questions from the database in the background. onCreate creates the header list and
 * the answer map, hands both to a QuizAdapter and starts GetDataAsyncTask. The task builds its own
 * copies off the UI thread, and onPostExecute copies them into the shared collections and
 * refreshes the adapter. The adapter's callback reveals the floating button once answers are
 * checked, and clicking that button switches the adapter into compare mode. The EXTRAS and
 * TABLE_INDEX arguments must be set, as newInstance does.
 */
package com.belbelio.edu.toeiclistening.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.toeiclistening.R;
import com.belbelio.edu.toeiclistening.adapter.QuizAdapter;
import com.belbelio.edu.toeiclistening.common.AnswerItem;
import com.belbelio.edu.toeiclistening.database.DatabaseIO;
import com.belbelio.edu.toeiclistening.database.KEYConstants;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PageOFragment extends Fragment implements KEYConstants {
    /**
     * ButterKnife assigns these in onCreateView, so they are null until the view exists.
     */
    @BindView(android.R.id.list) ExpandableListView listView;
    @BindView(android.R.id.empty) ProgressBar progressBar;
    @BindView(R.id.fab) FloatingActionButton floatingActionButton;

    /**
     * These collections are shared by reference with the adapter, so they must be filled in place
     * and never reassigned.
     */
    private List<String> listDataHeader;
    /**
     * Keys are question positions 0..n-1, matching the index of the header for that question.
     */
    private HashMap<Integer,List<AnswerItem>> listDataChild;
    private QuizAdapter listViewAdapter;

    /**
     * The JSON is stored as a string because a Bundle cannot hold a JSONObject. It is parsed back
     * in doInBackground.
     */
    public static PageOFragment newInstance(JSONObject extras, int index) {
        PageOFragment fragment = new PageOFragment();
        Bundle args = new Bundle();
        args.putString("EXTRAS", extras.toString());
        args.putInt("TABLE_INDEX", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<Integer,List<AnswerItem>>();
        listViewAdapter = new QuizAdapter(getContext(), listDataHeader, listDataChild, true, new CallbackListener.ActivityListener() {
            @Override
            public void onCallback() {
                // Show the compare button once every question has a checked answer
                boolean hasMatch = false;
                try {
                    // Example with three questions: Q1 has an answer checked, so hasMatch becomes
                    // true and the inner loop breaks. If Q2 has none checked, hasMatch ends false,
                    // the outer loop stops and the button stays hidden. With no questions loaded,
                    // hasMatch stays false.
                    for (int i = 0; i < listDataHeader.size(); i++) {
                        ListIterator<AnswerItem> answerItemList = listDataChild.get(i).listIterator();
                        while (answerItemList.hasNext()) {
                            // hasMatch is overwritten for each answer, so after the inner loop it
                            // means some answer of this question is checked.
                            hasMatch = answerItemList.next().isChecked();
                            if (hasMatch) {
                                break;
                            }
                        }
                        if (!hasMatch) {
                            break;
                        }
                    }
                }catch (Exception e){
                }
                // The button is only ever made visible here and is not hidden again by this
                // callback.
                if (hasMatch) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only table index 2 puts the adapter into hide mode.
        if (getArguments().getInt("TABLE_INDEX") == 2) {
            listViewAdapter.setHide(true);
        }
        // The load starts before the view exists. The adapter already holds the same lists, and
        // onPostExecute adds the loaded questions to them and refreshes it.
        new GetDataAsyncTask().execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_two, container, false);
        ButterKnife.bind(this, view);
        listView.setAdapter(listViewAdapter);
        // The progress bar shows while the adapter is empty. It therefore stays visible if the
        // load fails or returns no questions.
        listView.setEmptyView(progressBar);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                configViews();
            }
        });
        thread.start();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void configViews() {
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compare mode is set first, and then the redraw makes every row render with it.
                listViewAdapter.setCompare(true);
                listViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Parameters are unused. The result is the raw question list, used only to decide whether
     * anything loaded.
     */
    private class GetDataAsyncTask extends AsyncTask<String, Void, ArrayList<JSONObject>> {
        /**
         * These task-local collections are filled on the background thread and merged into the
         * adapter's collections only on the UI thread.
         */
        private final List<String> headers = new ArrayList<String>();
        private final HashMap<Integer,List<AnswerItem>> answers = new HashMap<Integer,List<AnswerItem>>();

        @Override
        protected ArrayList<JSONObject> doInBackground(String... strings) {
            try {
                JSONObject quizExtra = new JSONObject(getArguments().getString("EXTRAS"));
                int id = quizExtra.getInt("id");
                // Questions are selected by the quiz "id" from the extras together with the table
                // index.
                ArrayList<JSONObject> quizList = DatabaseIO.database(getContext()).getOQuestion(id, getArguments().getInt("TABLE_INDEX"));
                for (int i = 0; i < quizList.size(); i++) {
                    JSONObject quiz = quizList.get(i);
                    // Headers are numbered from 1, so a question "Where is he?" at position 0
                    // becomes "1. Where is he?".
                    headers.add((i+1) + ". " + quiz.getString("question"));
                    JSONArray answerJar = quiz.getJSONArray("answers");
                    List<AnswerItem> children = new ArrayList<AnswerItem>();
                    for (int j = 0; j < answerJar.length(); j++) {
                        // Each answer records its position j in the "answers" array, the
                        // question's QNumber, its text and the question's "correct" value.
                        children.add(new AnswerItem(j, quiz.getInt("QNumber"), answerJar.getString(j), quiz.getString("correct")));
                    }
                    answers.put(i, children);
                }
                return quizList;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {super.onPreExecute();}

        @Override
        protected void onPostExecute(ArrayList<JSONObject> jsonObjects) {
            super.onPostExecute(jsonObjects);
            // On a null or empty result, the shared collections stay empty and the adapter is not
            // refreshed.
            if (jsonObjects != null && jsonObjects.size() != 0) {
                listDataHeader.addAll(headers);
                listDataChild.putAll(answers);
                listViewAdapter.notifyDataSetChanged();
            }
        }
    }
}
