/*
 * Holds one answer option: its shown title, the value it is graded against and whether the user
 * checked it.
 */
package com.belbelio.edu.toeiclistening.common;

public class AnswerItem {
    private final String title;
    private String value;
    private boolean isChecked;
    private int qnumber, index = 0;


    public AnswerItem(int index, int qnumber, String title, String value) {
        this.title = title;
        this.value = value;
        this.qnumber = qnumber;
        this.index = index;
    }

    public AnswerItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }


    /**
     * In quiz mode value holds the correct letter and index holds this option's position, so index
     * 2 with value "c" matches; otherwise the title must equal value. The short constructor leaves
     * index 0, so in quiz mode only "a" matches.
     */
    public boolean compareValue(boolean quiz) {
        if (quiz) {
            return (index == 0 && value.equals("a") ||
                    index == 1 && value.equals("b") ||
                    index == 2 && value.equals("c") ||
                    index == 3 && value.equals("d"));
        }
        return title.equals(value);
    }

    public int getQnumber() {
        return qnumber;
    }
}
