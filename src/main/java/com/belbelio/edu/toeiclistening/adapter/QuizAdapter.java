/*
 * Binds a quiz to an ExpandableListView. Each header string is one question, and the answer list
 * stored under that question's index supplies its child rows. Tapping a row or its checkbox makes
 * that answer the only checked one in its group, redraws the list and, when a listener was given,
 * notifies it. The hide and compare flags are set from outside and steer every bind: hide shows
 * only numbers and letters, while compare colours right and wrong answers and overrides hide.
 */
package com.belbelio.edu.toeiclistening.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbelio.edu.toeiclistening.R;
import com.belbelio.edu.toeiclistening.common.AnswerItem;
import com.belbelio.edu.toeiclistening.listener.CallbackListener;
import com.belbelio.edu.toeiclistening.util.UIUtil;

import java.util.HashMap;
import java.util.List;

public class QuizAdapter extends BaseExpandableListAdapter {
    private Context _context;
    private List<String> _listDataHeader; // header titles
    /**
     * Keyed by group position, so the answers for question n must sit under key n; a group with no
     * key reports zero children.
     */
    private HashMap<Integer, List<AnswerItem>> _listDataChild;
    /**
     * hide and compare start false and are read only while binding, so a change shows only once
     * the views are redrawn.
     */
    private boolean compare, hide, quiz;
    private CallbackListener.ActivityListener callbackListener;
    private LayoutInflater inflater;

    /**
     * Leaves the listener null, so taps on an answer only update the checked state.
     */
    public QuizAdapter(Context context, List<String> listDataHeader,
                       HashMap<Integer, List<AnswerItem>> listChildData, boolean quiz) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.quiz = quiz;
        inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public QuizAdapter(Context context, List<String> listDataHeader,
                       HashMap<Integer, List<AnswerItem>> listChildData, boolean quiz,
                       CallbackListener.ActivityListener callbackListener) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
        this.quiz = quiz;
        this.callbackListener = callbackListener;
        inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        if (_listDataChild.containsKey(groupPosition))
            return this._listDataChild.get(groupPosition).get(childPosititon);
        else
            return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // Not null here, because the list only asks for children below getChildrenCount, which is
        // zero for positions with no key.
        final AnswerItem answer = (AnswerItem) getChild(groupPosition, childPosition);

        if (convertView == null)
            convertView = inflater.inflate(R.layout.quiz_list_item, null);

        TextView txtListChild = convertView.findViewById(R.id.quiz_item_text);
        final CheckBox checkBox = convertView.findViewById(R.id.quiz_item_cb);
        final ImageView status = convertView.findViewById(R.id.avatar);

        checkBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectChild(groupPosition, childPosition);
                if (callbackListener != null)
                    callbackListener.onCallback();
            }
        });

        // The whole row and the checkbox share the same selection path, so tapping either has the
        // same effect.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChild(groupPosition, childPosition);
                if (callbackListener != null)
                    callbackListener.onCallback();
            }
        });

        // Icon and colour are reset on every bind because a recycled row may still carry the marks
        // of a compared answer.
        UIUtil.setImageResource(status, R.drawable.ic_question_mark);
        checkBox.setChecked(answer.isChecked());
        // For child 1 titled Paris this gives "B. Paris"; with hide on and compare off only "B. "
        // shows.
        txtListChild.setText((hide && !compare ? getTitle(childPosition) : getTitle(childPosition) + answer.getTitle()));
        txtListChild.setTextColor(ContextCompat.getColor(_context, R.color.textColorSecond));

        // A correct answer is always highlighted, but a wrong one is marked only if the user
        // checked it; unchecked wrong answers keep the default look.
        if (compare) {
            if (answer.compareValue(quiz)) {
                txtListChild.setTextColor(ContextCompat.getColor(_context, R.color.textColorCompare));
                UIUtil.setImageResource(status, R.drawable.ic_right_answer);
            } else if (answer.isChecked()) {
                txtListChild.setTextColor(ContextCompat.getColor(_context, android.R.color.holo_red_dark));
                UIUtil.setImageResource(status, R.drawable.ic_false_answer);
            }
        }
        //return the entire view
        return convertView;
    }


    /**
     * Keeps a single choice per question by unchecking every answer in the group except the tapped
     * one, then redraws the whole list. A group with no entry makes the lookup null, and the
     * resulting exception is swallowed, leaving nothing changed.
     */
    private void selectChild(int groupPosition, int childPosition) {
        try {
            List<AnswerItem> items = _listDataChild.get(groupPosition);
            for (int i = 0; i < items.size(); i++) {
                _listDataChild.get(groupPosition).get(i).setChecked(i == childPosition);
            }
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (_listDataChild.containsKey(groupPosition))
            return this._listDataChild.get(groupPosition).size();
        else
            return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // Every header bind expands its group, so all answers stay visible; if the parent is not
        // an ExpandableListView the cast fails and is ignored.
        try {
            ((ExpandableListView) parent).expandGroup(groupPosition);
        } catch (Exception ignored) {
        }
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.quiz_list_section, null);
        }
        TextView lblListHeader = convertView.findViewById(R.id.list_group_text);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        // Under hide without compare, group 0 shows "1." instead of its question text.
        lblListHeader.setText(hide && !compare ? (groupPosition + 1) + "." : headerTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Maps a child position to its option letter; position 3 and any higher position all become
     * "D. ".
     */
    private String getTitle(int position) {
        switch (position) {
            case 0:
                return "A. ";
            case 1:
                return "B. ";
            case 2:
                return "C. ";
            default:
                return "D. ";
        }
    }


    /**
     * Does not refresh the list itself; a redraw such as notifyDataSetChanged is needed for the
     * new flag to show.
     */
    public void setCompare(boolean compare) {
        this.compare = compare;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }
}
