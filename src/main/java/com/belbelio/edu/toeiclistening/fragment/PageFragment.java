/*
 * Shows one photo question with four radio options and checks the chosen answer. newInstance
 * stores the item as JSON in the arguments. onCreate starts GetDataAsyncTask, which loads the full
 * question by id from DatabaseIO in the background, then on the main thread stores it in
 * quizObject and loads its image. onCreateView binds the views and configViews wires them up:
 * choosing an option enables both buttons, submit marks the question answered and shows the
 * result, and the text button reveals KEY_CONTENT. Because quizObject arrives asynchronously, the
 * methods that read it do nothing until it is set.
 */
package com.belbelio.edu.toeiclistening.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbelio.edu.toeiclistening.R;
import com.belbelio.edu.toeiclistening.database.DatabaseIO;
import com.belbelio.edu.toeiclistening.database.KEYConstants;
import com.belbelio.edu.toeiclistening.util.Connectivity;
import com.belbelio.edu.toeiclistening.util.MUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.json.JSONObject;

public class PageFragment extends Fragment implements KEYConstants{
    @BindView(R.id.fragment_imageView) ImageView fragment_imageView;
    @BindView(R.id.fragment_radioGroup) RadioGroup radioGroup;
    @BindView(R.id.rb_radio1) RadioButton rb_radio1;
    @BindView(R.id.rb_radio2) RadioButton rb_radio2;
    @BindView(R.id.rb_radio3) RadioButton rb_radio3;
    @BindView(R.id.rb_radio4) RadioButton rb_radio4;
    @BindView(R.id.btn_fragment_submit) Button btn_fragment_submit;
    @BindView(R.id.btn_fragment_showText) Button btn_fragment_showText;
    @BindView(R.id.tv_fragment_showText) TextView tv_fragment_showText;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    private JSONObject quizObject;
    /**
     * radioGroupClicked records that an option was ever chosen, and answered records that submit
     * was pressed. Both keep their values when the view is rebuilt.
     */
    private boolean radioGroupClicked, answered;
    /**
     * Id of the checked radio button. It stays 0 until the user picks an option.
     */
    private int selectedId;

    /**
     * Only the id field of item is read back later, but the whole item is serialized, so item must
     * be non-null.
     */
    public static PageFragment newInstance(JSONObject item) {
        PageFragment pageFragment = new PageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EXTRAS, item.toString());
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The load starts before any view exists. If it finishes before onCreateView binds the
        // views, fillImage fails inside its own try; configViews then loads the image later,
        // because quizObject is already set by that time.
        new GetDataAsyncTask().execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        if (getView() != null) {
            v = getView();
        } else {
            v = inflater.inflate(R.layout.fragment_one, container, false);
        }
        // Binding must come before configViews, which reads every bound field.
        ButterKnife.bind(this, v);
        configViews();
        return v;
    }

    private void configViews() {
        // radioGroupClicked and answered are fields that outlive the view. When the view is
        // rebuilt, the saved state is reapplied to the new views; the new radio group gets its
        // listener again, so a later pick still updates selectedId.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                radioGroupClicked = true;
                selectedId = radioGroup.getCheckedRadioButtonId();
                checkEnableButtons();
            }
        });
        // Re-enables the buttons on a rebuilt view if an option had already been chosen. Otherwise
        // they keep the state set in the layout.
        checkEnableButtons();
        // On a view rebuilt after submit, no submit listener is attached, and checkSubmitAnswer
        // redraws the result.
        if(!answered) {
            btn_fragment_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    answered = true;
                    checkSubmitAnswer();
                }
            });
        } else {
            checkSubmitAnswer();
        }
        fillImage();
        btn_fragment_showText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens if the question has not loaded yet or has no content field.
                try{
                    if(quizObject != null && quizObject.has(KEY_CONTENT)){
                        tv_fragment_showText.setText(quizObject.getString(KEY_CONTENT));
                        tv_fragment_showText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e){
                }
            }
        });
    }

    /**
     * This method only ever enables. Nothing in this class disables the text button, and only
     * checkSubmitAnswer disables submit.
     */
    private void checkEnableButtons() {
        if(radioGroupClicked){
            btn_fragment_submit.setEnabled(true);
            btn_fragment_showText.setEnabled(true);
        }
    }

    /**
     * The answer texts are written here, after submit, together with the result. A missing field
     * makes getString throw, and the empty catch silently skips the remaining steps. Example: if
     * correct is "b" and the first option is selected, option one turns red and option two gets
     * textColorCompare.
     */
    private void checkSubmitAnswer() {
        try{
            if(quizObject != null){
                rb_radio1.setText(quizObject.getString(KEY_ANSWERA));
                rb_radio2.setText(quizObject.getString(KEY_ANSWERB));
                rb_radio3.setText(quizObject.getString(KEY_ANSWERC));
                rb_radio4.setText(quizObject.getString(KEY_ANSWERD));
                btn_fragment_submit.setEnabled(false);
                // Every child of the group is disabled so the answer cannot change after submit.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    radioGroup.getChildAt(i).setEnabled(false);
                }
                String correctAnswer = quizObject.getString(KEY_CORRECT);
                if(correctAnswer.equals("a")) {
                    rb_radio1.setTextColor(getResources().getColor(R.color.textColorCompare));
                } else {
                    if(selectedId == rb_radio1.getId()){
                        rb_radio1.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    }
                }
                if(correctAnswer.equals("b")) {
                    rb_radio2.setTextColor(getResources().getColor(R.color.textColorCompare));
                } else {
                    if(selectedId == rb_radio2.getId()){
                        rb_radio2.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    }
                }
                if(correctAnswer.equals("c")) {
                    rb_radio3.setTextColor(getResources().getColor(R.color.textColorCompare));
                } else {
                    if(selectedId == rb_radio3.getId()){
                        rb_radio3.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    }
                }
                if(correctAnswer.equals("d")) {
                    rb_radio4.setTextColor(getResources().getColor(R.color.textColorCompare));
                } else {
                    if(selectedId == rb_radio4.getId()){
                        rb_radio4.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                    }
                }
            }
        } catch (Exception e){}
    }

    private void fillImage() {
        try{
            if(quizObject != null){
                // The spinner stays visible until one of the Glide listener methods hides it.
                progressBar.setVisibility(View.VISIBLE);
                Glide
                        .with(getContext())
                        .load(quizObject.getString(KEY_IMAGE))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                // A toast appears only when the device is offline. Other load
                                // failures just hide the spinner.
                                if(!Connectivity.isConnected(getContext())){
                                    MUtil.toastMessage(getContext(),getString(R.string.no_connection_message));
                                }
                                // Returning false lets Glide carry on with its default handling of
                                // the failure on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(fragment_imageView);
            }
        } catch (Exception e){e.printStackTrace();}
    }

    /**
     * As an inner class, it reads the fragment's arguments and context and writes quizObject
     * directly.
     */
    private class GetDataAsyncTask extends AsyncTask<Context, Void, JSONObject> {
        @Override
        protected JSONObject doInBackground(Context... params) {
            try{
                // Missing arguments or malformed JSON throw here; the error is logged and the task
                // returns null.
                JSONObject extras = new JSONObject(getArguments().getString(KEY_EXTRAS));
                if(extras != null){
                        // getInt throws if the id is absent, which also ends in a null result.
                        return DatabaseIO.database(getContext()).getPQuestion(extras.getInt(KEY_ID));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A null result leaves quizObject unset, so the image, answers and content never
            // appear.
            if(result != null){
                try {
                    quizObject = result;
                    fillImage();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
