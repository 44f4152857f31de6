package com.belbelio.edu.toeiclistening.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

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
            case 11: return new String[]{KEY_TABLE_PRONUN, KEY_TITLE, "\"desc\"", KEY_TYPE};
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
                if (item.has(KEY_AUDIO)) item.put(KEY_AUDIO, audioUrl(item.getString(KEY_AUDIO)));
                items.add(item);
            }
            cursor.close();
        } finally {
            close();
        }
        return items;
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
     * as question and answers (a JSON array).
     */
    public ArrayList<JSONObject> getListeningQuestions(String ids) throws JSONException {
        JSONArray idArray = new JSONArray(ids);
        ArrayList<JSONObject> questions = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        try {
            for (int i = 0; i < idArray.length(); i++) {
                Cursor cursor = db.rawQuery("SELECT " + KEY_QUESTION + ", " + KEY_ANSWERS + " FROM " + KEY_TABLE_QUESTIONS
                        + " WHERE id = ?", new String[]{idArray.getString(i)});
                if (cursor.moveToFirst()) {
                    questions.add(new JSONObject().put(KEY_QUESTION, cursor.getString(0))
                            .put(KEY_ANSWERS, new JSONArray(cursor.getString(1))));
                }
                cursor.close();
            }
        } finally {
            close();
        }
        return questions;
    }
}
