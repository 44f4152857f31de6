package com.belbelio.edu.toeiclistening.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.belbelio.edu.toeiclistening.common.Item;
import com.belbelio.edu.toeiclistening.common.SectionItem;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The packaged database (assets/databases/app.db, the file the current version's DAO reads too),
 * with tables chosen by the older screens' TABLE_INDEX. Each call opens and closes it.
 */
public class DatabaseIO extends SQLiteAssetHelper implements KEYConstants {
    private static final String TOEIC_URL = "https://raw.githubusercontent.com/sample-dev/toeic/master/";

    private DatabaseIO(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static DatabaseIO database(Context context) {
        return new DatabaseIO(context.getApplicationContext());
    }

    /**
     * The getItems table of an index: the table, the SQL of the row's title and description, and
     * the column the key selects (null: the whole table).
     */
    private static String[] itemTable(int index) {
        switch (index) {
            case 1:
            case 2:
            case 3:
            case 4: return new String[]{questionTable(index), "''", "''", KEY_SUB_LEVEL};
            case 11: return new String[]{KEY_TABLE_PRONUN, KEY_TITLE, "\"desc\"", KEY_CATEGORY};
            case 12: return new String[]{KEY_TABLE_PRONUN_DETAIL, KEY_CONTENT, "''", KEY_CATID};
            case 13:
            case 14: return new String[]{KEY_TABLE_MOST_PHRASES, KEY_PHRASE, "''", KEY_CATID};
            case 15:
            case 16: return new String[]{KEY_TABLE_MOST_WORDS, KEY_WORD, "''", KEY_CATID};
            case 18: return new String[]{KEY_TABLE_IDIOMS, KEY_TITLE, "replace(\"desc\" || example, '**newline**', '<br>')", null};
            case 19: return new String[]{KEY_TABLE_TOPIC_PHRASES, KEY_SENTENCE, KEY_EXPLANINATION, KEY_TOPIC_ID};
            case 20: return new String[]{KEY_TABLE_IVERB, KEY_BASEFORM, "pastsimple || ' - ' || pastpart || '<br>' || definition", null};
            case 21: return new String[]{KEY_TABLE_PROVERB, KEY_TITLE, "\"desc\"", null};
            case 22: return new String[]{KEY_TABLE_SLANG, KEY_TITLE, "definition || '<br>' || example", null};
            case 23: return new String[]{KEY_TABLE_TOPIC_IDIOMS, KEY_TITLE, "\"desc\" || '<br>Example: ' || replace(example, '^^^', ' ')", KEY_NAME};
            case 24: return new String[]{KEY_TABLE_PHRASALVERB, KEY_TITLE, "definition || '<br>Example: ' || example", null};
            case 25: return new String[]{KEY_TABLE_SAT, KEY_TITLE, "definition || '<br>Example: ' || example", null};
            case 26: return new String[]{KEY_TABLE_GRE, KEY_TITLE, "definition || '<br>Example: ' || sentence", null};
            case 27: return new String[]{KEY_TABLE_GMAT, KEY_TITLE, KEY_MEANING, null};
            case 28: return new String[]{KEY_TABLE_TENSES, KEY_TITLE, "''", null};
            case 29: return new String[]{KEY_TABLE_GRAMMARs, KEY_NAME, "''", null};
            case 30: return new String[]{KEY_TABLE_GRAMUSE, KEY_TITLE, "''", null};
            case 31: return new String[]{KEY_TABLE_VOCABs, KEY_WORD, "replace(meaning, '\\n', '')", null};
            default: throw new IllegalArgumentException("No item table for index " + index);
        }
    }

    /**
     * The question table of a part: 1-4 PagerActivity's, 7-10 ListenQActivity's.
     */
    private static String questionTable(int index) {
        switch (index) {
            case 1: return KEY_TABLE_PHOTOGRAPHS;
            case 2: return KEY_TABLE_RESPONSE;
            case 3: return KEY_TABLE_CONVERSATION;
            case 4: return KEY_TABLE_SHORTTALKS;
            case 7: return KEY_TABLE_INCOMPLETE;
            case 8: return KEY_TABLE_COMPLETION;
            case 9: return KEY_TABLE_COMPREHENSION;
            case 10: return KEY_TABLE_TOEIC_TEST;
            default: throw new IllegalArgumentException("No question table for index " + index);
        }
    }

    /**
     * The flat word and phrase lists store their audio URL in Base64, and the old audio hosts
     * have moved (the same rewrite as the current version's DAO).
     */
    private static String audioUrl(String audio) {
        if (!audio.isEmpty() && !audio.startsWith("http"))
            audio = new String(Base64.decode(audio, Base64.DEFAULT), StandardCharsets.UTF_8);
        return audio.replace("http://media-one.example/dailyenglish_words", "https://raw.githubusercontent.com/sample-dev/enspeak/master/words")
                .replace("http://media-one.example/dailyenglish_normal_phrases", "https://raw.githubusercontent.com/sample-dev/enspeak/master/phrases")
                .replace("http://media-two.example/pronunciation", "https://raw.githubusercontent.com/sample-dev/pronunciation/master");
    }

    /**
     * Rows of the index's table (see itemTable) as JSON: every column, plus title and desc (HTML).
     * The key selects the rows; the flat lists 13 and 15 are the catID 99 rows whatever the key
     * ("999"). With favorite, only rows marked '1': none in a table that keeps no favourites.
     * For the parts 1-4 the key is the level (SubLevel), the rows are its questions, titled
     * "1/3", "2/3"…, and their audio paths lead to the TOEIC host.
     */
    public ArrayList<JSONObject> getItems(int tableIndex, String key, boolean favorite) throws JSONException {
        String[] table = itemTable(tableIndex);
        String where = table[3] == null ? "1" : table[3] + " = ?";
        String[] args = table[3] == null ? null : new String[]{tableIndex == 13 || tableIndex == 15 ? "99" : key};
        ArrayList<JSONObject> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try {
            if (favorite) {
                Cursor columns = db.rawQuery("SELECT * FROM " + table[0] + " LIMIT 0", null);
                boolean keepsFavorites = columns.getColumnIndex(KEY_FAVORITE) >= 0;
                columns.close();
                if (!keepsFavorites) return items;
                where += " AND favorite = '1'";
            }
            Cursor cursor = db.rawQuery("SELECT *, " + table[1] + " AS title, " + table[2] + " AS \"desc\" FROM "
                    + table[0] + " WHERE " + where + " ORDER BY id", args);
            while (cursor.moveToNext()) {
                JSONObject item = new JSONObject();
                // title and desc come last, so they replace a table column of the same name
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    item.put(cursor.getColumnName(i), cursor.getString(i));
                }
                if (item.has(KEY_AUDIO)) item.put(KEY_AUDIO, tableIndex < 5 ? TOEIC_URL + item.getString(KEY_AUDIO) : audioUrl(item.getString(KEY_AUDIO)));
                items.add(item);
            }
            cursor.close();
        } finally {
            close();
        }
        if (tableIndex < 5)
            for (int i = 0; i < items.size(); i++) items.get(i).put(KEY_TITLE, (i + 1) + "/" + items.size());
        return items;
    }

    /**
     * The rows of a query as JSON objects of their columns (NULL columns left out).
     */
    private ArrayList<JSONObject> rows(String sql, String[] args) throws JSONException {
        ArrayList<JSONObject> rows = new ArrayList<>();
        try {
            Cursor cursor = getReadableDatabase().rawQuery(sql, args);
            while (cursor.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
            cursor.close();
        } finally {
            close();
        }
        return rows;
    }

    /**
     * A photograph question: its columns, correct (the letter of CorrectAnswer) and image as a
     * URL.
     */
    public JSONObject getPQuestion(int id) throws JSONException {
        JSONObject question = rows("SELECT * FROM " + KEY_TABLE_PHOTOGRAPHS + " WHERE id = ?", new String[]{String.valueOf(id)}).get(0);
        question.put(KEY_CORRECT, question.getString(KEY_CORRECTANS));
        question.put(KEY_IMAGE, "https://github.com/sample-dev/toeic/blob/master/" + question.getString(KEY_IMAGE) + "?raw=true");
        return question;
    }

    /**
     * The questions of part index whose column is key, as {question, answers (the choices A-D a
     * row has), QNumber, correct}. QNumber is what updatePassed marks: TOEICTest's QNumber, the
     * id elsewhere.
     */
    private ArrayList<JSONObject> questions(int index, String column, int key) throws JSONException {
        String qNumber = index == 10 ? KEY_QNUMBER : KEY_ID;
        ArrayList<JSONObject> questions = new ArrayList<>();
        for (JSONObject row : rows("SELECT * FROM " + questionTable(index) + " WHERE " + column + " = ? ORDER BY " + qNumber,
                new String[]{String.valueOf(key)})) {
            JSONArray answers = new JSONArray();
            for (String answer : new String[]{KEY_ANSWERA, KEY_ANSWERB, KEY_ANSWERC, KEY_ANSWERD}) {
                if (row.has(answer)) answers.put(row.getString(answer));
            }
            questions.add(new JSONObject().put(KEY_QUESTION, row.getString(KEY_QCONTENT)).put(KEY_ANSWERS, answers)
                    .put(KEY_QNUMBER, row.getInt(qNumber)).put(KEY_CORRECT, row.getString(KEY_CORRECTANS)));
        }
        return questions;
    }

    /**
     * The question of a page of the parts 2-4 (the item's id).
     */
    public ArrayList<JSONObject> getOQuestion(int id, int tableIndex) throws JSONException {
        return questions(tableIndex, KEY_ID, id);
    }

    /**
     * The questions of a level of the parts 7-10 (for 9, of a passage: its id).
     */
    public ArrayList<JSONObject> getQQuestion(int id, int tableIndex) throws JSONException {
        return questions(tableIndex, KEY_SUB_LEVEL, id);
    }

    /**
     * The pronunciation categories in the order of their first sound.
     */
    public ArrayList<Item> getPCategory() throws JSONException {
        ArrayList<Item> categories = new ArrayList<>();
        for (JSONObject row : rows("SELECT " + KEY_CATEGORY + " FROM " + KEY_TABLE_PRONUN + " GROUP BY " + KEY_CATEGORY + " ORDER BY MIN(id)", null)) {
            categories.add(new SectionItem(row.getString(KEY_CATEGORY)));
        }
        return categories;
    }

    /**
     * Marks a question passed ("1") or not ("0"): in TOEICTest by level and QNumber, elsewhere by
     * id (qNumber). Returns the rows changed.
     */
    public int updatePassed(int tableIndex, int subLevel, int qNumber, boolean passed) {
        ContentValues values = new ContentValues();
        values.put(KEY_PASSED, passed ? "1" : "0");
        try {
            if (tableIndex == 10)
                return getWritableDatabase().update(KEY_TABLE_TOEIC_TEST, values, KEY_SUB_LEVEL + " = ? AND " + KEY_QNUMBER + " = ?",
                        new String[]{String.valueOf(subLevel), String.valueOf(qNumber)});
            return getWritableDatabase().update(questionTable(tableIndex), values, KEY_ID + " = ?", new String[]{String.valueOf(qNumber)});
        } finally {
            close();
        }
    }

    /**
     * A lesson's page (HTML), its backslash-n marks as line breaks. The index is 0, the
     * lesson table, at every call site.
     */
    public String getContentWithId(int id, int tableIndex) {
        SQLiteDatabase db = getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("SELECT replace(" + KEY_CONTENT + ", '\\n', '<br>') FROM " + KEY_TABLE_LESSON
                    + " WHERE id = ?", new String[]{String.valueOf(id)});
            String content = cursor.moveToFirst() ? cursor.getString(0) : null;
            cursor.close();
            return content;
        } finally {
            close();
        }
    }

    /**
     * Turns the lesson's favourite mark to the other state ("1" when isFavBefore is false): the
     * rows changed, or -1 on failure. The index is 0, the lesson table, at every call site.
     */
    public int updateFavorite(int id, boolean isFavBefore, int tableIndex) {
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_FAVORITE, isFavBefore ? "0" : "1");
            return getWritableDatabase().update(KEY_TABLE_LESSON, values, "id = ?", new String[]{String.valueOf(id)});
        } catch (Exception e) {
            return -1;
        } finally {
            close();
        }
    }

    /**
     * The listening questions whose ids a lesson's "question" lists (e.g. "[1,2]"), in that order,
     * as question, answers (a JSON array) and correct (the right answer's text).
     */
    public ArrayList<JSONObject> getListeningQuestions(String ids) throws JSONException {
        JSONArray idArray = new JSONArray(ids);
        ArrayList<JSONObject> questions = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try {
            for (int i = 0; i < idArray.length(); i++) {
                Cursor cursor = db.rawQuery("SELECT " + KEY_QUESTION + ", " + KEY_ANSWERS + ", " + KEY_CORRECT + " FROM " + KEY_TABLE_QUESTIONS
                        + " WHERE id = ?", new String[]{idArray.getString(i)});
                if (cursor.moveToFirst()) {
                    questions.add(new JSONObject().put(KEY_QUESTION, cursor.getString(0))
                            .put(KEY_ANSWERS, new JSONArray(cursor.getString(1))).put(KEY_CORRECT, cursor.getString(2)));
                }
                cursor.close();
            }
        } finally {
            close();
        }
        return questions;
    }
}
