/*
 * Serves word lists, quiz questions and test progress from an SQLite database packaged with the
 * app and opened through SQLiteAssetHelper. Each public method turns a TABLE value into a table
 * name with getTable, getTableItem or getQuizTable, runs a query, and builds EntryItem, Question
 * with Answer, or Photograph objects from the rows. Each public method closes the helper before it
 * returns, and the next call reopens it through readableDatabase or writableDatabase. Tests split
 * into levels are grouped by SubLevel, and their scores come from getPassed counting rows that
 * updatePassed has marked. Favorite toggles write a 0/1 flag back, and quizzes pair random rows
 * with up to three random wrong answers.
 */
package com.app.module.data.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteQueryBuilder
import android.text.Html
import android.util.Base64
import com.app.module.data.R
import com.app.module.domain.model.Answer
import com.app.module.domain.model.Base
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.Item
import com.app.module.domain.model.Photograph
import com.app.module.domain.model.QComparator
import com.app.module.domain.model.Question
import com.app.module.domain.model.TABLE
import com.app.module.preferences.Pref
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import kotlin.random.Random

/**
 * Column names of the bundled tables. getItems uses KEY_PHRASE or KEY_WORD as the title column of
 * the most-used lists, and KEY_EXPLANATION and KEY_PERSON3D hold the spellings that the queries
 * below use.
 */
const val KEY_VIDEO = "video"

const val KEY_EXAMPLE = "example"

const val KEY_BASEFORM = "baseform"

const val KEY_AUDIO = "audio"

const val KEY_CONTENT = "content"

const val KEY_WORD = "word"

const val KEY_SENTENCE = "sentence"

const val KEY_CATID = "catID"

const val KEY_PHRASE = "phrase"

const val KEY_EXPLANATION = "explaination"

const val KEY_PERSON3D = "person3rd"

const val KEY_PASTSIMPLE = "pastsimple"

const val KEY_PASTPART = "pastpart"

const val KEY_GERUND = "gerund"

const val KEY_FAVORITE = "favorite"

const val KEY_TITLE = "title"

const val KEY_CATEGORY = "category"

const val KEY_IMAGE = "image"

const val KEY_CORRECTANS = "CorrectAnswer"

const val KEY_QUESTION = "question"

const val KEY_MEANING = "meaning"

const val KEY_DEFINITION = "definition"

const val KEY_DESC = "desc"

const val KEY_QNUMBER = "QNumber"

const val KEY_QCONTENT = "QContent"

const val KEY_ANSWERA = "AnswerA"

const val KEY_ANSWERB = "AnswerB"

const val KEY_ANSWERC = "AnswerC"

const val KEY_ANSWERD = "AnswerD"

const val KEY_TOPIC_ID = "TopicId"

const val KEY_SUB_LEVEL = "SubLevel"

const val KEY_ANSWERS = "answers"

const val KEY_CORRECT = "correct"

const val KEY_NAME = "name"


const val KEY_PASSED = "Passed"

const val KEY_ID = "id"

/**
 * Hilt builds this class with the application context and hands it to RepositoryModule. The file
 * name comes from Pref.getDatabaseName and the version from the DATABASE_VERSION integer resource.
 * SQLiteAssetHelper uses both to find the packaged database and to judge whether the copy is out
 * of date on the first readableDatabase or writableDatabase access.
 */
class DAO @Inject constructor(@ApplicationContext private val context: Context) : SQLiteAssetHelper(
        context, Pref.getDatabaseName(context), null, context.resources.getInteger(R.integer.DATABASE_VERSION)) {

    /**
     * Builds the top-level list for item.table; only item.table is read from item. Level-based
     * tests are grouped by SubLevel into one entry per level. That entry's id is the level number,
     * and its desc shows passed questions over a fixed total. Word and phrase tables give one
     * entry per row, limited to rows flagged '1' when favorite is true. An empty table yields an
     * empty list.
     */
    fun getMainItems(item: Base, favorite: Boolean): List<Base> {
        val entries = arrayListOf<Base>()
        val qb = SQLiteQueryBuilder()
        // This uses getTable, not getTableItem, so both MOST_*_CATEGORIES values resolve to the
        // shared categories table here.
        qb.tables = getTable(item.table)
        val cursor: Cursor
        when (item.table) {
            // GROUP BY SubLevel collapses each level's question rows into one result row. SQLite
            // takes audio and content from one row of that group, so a level's rows are expected
            // to share them.
            TABLE.CONVERSATIONS, TABLE.SHORT_TALKS -> {
                cursor = qb.query(writableDatabase, arrayOf("SubLevel", "audio", "content"), null,
                        null, "SubLevel", null, "SubLevel", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = when (item.table) {
                            TABLE.CONVERSATIONS -> {
                                // For example, SubLevel 2 with one row marked Passed gives title
                                // "Conversations 2" and desc "Scores: 1/3". The stored audio path
                                // is appended to a fixed remote base.
                                EntryItem(cursor.getInt(0), title = "Conversations ${cursor.getString(0)}",
                                        audio = "https://raw.githubusercontent.com/sample-dev/toeic/master/${cursor.getString(1)}",
                                        content = cursor.getString(2),
                                        desc = "Scores: ${getPassed(item, cursor.getInt(0))}/3", table = item.table)
                            }
                            else -> {
                                // Short-talk content is stored as HTML and flattened to plain text
                                // in compact mode, while conversation content is kept exactly as
                                // stored.
                                EntryItem(cursor.getInt(0), title = "Short Talks ${cursor.getString(0)}",
                                        audio = "https://raw.githubusercontent.com/sample-dev/toeic/master/${cursor.getString(1)}",
                                        content = Html.fromHtml(cursor.getString(2), Html.FROM_HTML_MODE_COMPACT).toString(),
                                        desc = "Scores: ${getPassed(item, cursor.getInt(0))}/3", table = item.table)
                            }
                        }
                        entries.add(entry)
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            }
            // These tables only need the level number, so only SubLevel is selected. The inner
            // when picks the title prefix and the denominator: 10 for photographs, incomplete
            // sentences and the default TOEIC quiz, and 3 for text completion.
            TABLE.PHOTOGRAPHS, TABLE.INCOMPLETE, TABLE.COMPLETION, TABLE.TOEIC_TEST -> {
                cursor = qb.query(writableDatabase, arrayOf("SubLevel"), null,
                        null, "SubLevel", null, "SubLevel", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = when (item.table) {
                            TABLE.CONVERSATIONS -> {
                                EntryItem(cursor.getInt(0), title = "Conversations ${cursor.getString(0)}",
                                        desc = "Scores: ${getPassed(item, cursor.getInt(0))}/3", table = item.table)
                            }
                            TABLE.COMPLETION -> {
                                EntryItem(cursor.getInt(0), title = "Text Completion ${cursor.getString(0)}",
                                        desc = "Scores: ${getPassed(item, cursor.getInt(0))}/3", table = item.table)
                            }
                            TABLE.INCOMPLETE -> {
                                EntryItem(cursor.getInt(0), title = "Incomplete Sentences ${cursor.getString(0)}",
                                        desc = "Scores: ${getPassed(item, cursor.getInt(0))}/10", table = item.table)
                            }
                            TABLE.PHOTOGRAPHS -> {
                                EntryItem(cursor.getInt(0), title = "Photographs ${cursor.getString(0)}",
                                        desc = "Scores: ${getPassed(item, cursor.getInt(0))}/10", table = item.table)
                            }
                            TABLE.QUESTION_RESPONSE -> {
                                EntryItem(cursor.getInt(0), title = "Question-Response ${cursor.getString(0)}",
                                        desc = "Scores: ${getPassed(item, cursor.getInt(0))}/3", table = item.table)
                            }
                            TABLE.SHORT_TALKS -> {
                                EntryItem(cursor.getInt(0), title = "Short Talks ${cursor.getString(0)}",
                                        desc = "Scores: ${getPassed(item, cursor.getInt(0))}/3", table = item.table)
                            }
                            else -> {
                                EntryItem(cursor.getInt(0), title = "TOEIC - Quiz ${cursor.getString(0)}",
                                        desc = "Scores: ${getPassed(item, cursor.getInt(0))}/10", table = item.table)
                            }
                        }
                        entries.add(entry)
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            }
            // Question-response levels carry audio but no content, so only SubLevel and audio are
            // selected.
            TABLE.QUESTION_RESPONSE -> {
                cursor = qb.query(writableDatabase, arrayOf("SubLevel", "audio"), null,
                        null, "SubLevel", null, "SubLevel", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = "Question-Response ${cursor.getString(0)}",
                                audio = "https://raw.githubusercontent.com/sample-dev/toeic/master/${cursor.getString(1)}",
                                desc = "Scores: ${getPassed(item, cursor.getInt(0))}/3", table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            }
            // Passages are the rows whose SubLevel is null. The entry id is the row id, while the
            // title number counts from 1 in id order, so ids 5 and 9 give titles 1 and 2.
            // getPassed receives the row id, so it counts passed rows whose SubLevel equals that
            // id, out of 4.
            TABLE.COMPREHENSION -> {
                cursor = qb.query(writableDatabase, arrayOf("id", "content"), "SubLevel IS NULL",
                        null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    var idx = 0
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = "Reading Comprehension ${++idx}",
                                content = cursor.getString(1), desc = "Scores: ${getPassed(item, cursor.getInt(0))}/4", table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            }
            // With favorite true, only rows whose favorite column is '1' are read; otherwise the
            // whole table is read, ordered by id. The same split repeats in the word tables below.
            TABLE.IDIOMS -> {
                cursor = if (favorite) {
                    qb.query(writableDatabase, arrayOf("id", "title", "desc", "example", "favorite"),
                            "favorite = '1'", null, null, null, "id", null)
                } else qb.query(writableDatabase, arrayOf("id", "title", "desc", "example", "favorite"),
                        null, null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        // desc joins the description and the example directly, with no separator
                        // between them, and turns each **newline** marker into a line break.
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                desc = cursor.getString(2).replace("**newline**", "\n") +
                                        cursor.getString(3).replace("**newline**", "\n"), favorite = cursor.getString(4),
                                table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            // Vocabulary entries carry only the word. getContentWithItem reads the meaning column
            // for a VOCAB_3000 item by its id.
            TABLE.VOCAB_3000 -> {
                cursor = if (favorite) {
                    qb.query(writableDatabase, arrayOf("id", "word", "favorite"),
                            "favorite = '1'", null, null, null, "id", null)
                } else qb.query(writableDatabase, arrayOf("id", "word", "favorite"),
                        null, null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                favorite = cursor.getString(2), table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            // GROUP BY name yields one entry per distinct name, used as the title. For this table
            // getItems lists the group's rows by matching the name column against that title.
            TABLE.TOPIC_IDIOMS -> {
                cursor = qb.query(writableDatabase, arrayOf("title", "name"),
                        null, null, "name", null, null, null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            // These are index tables with one entry per row. For the MOST_*_CATEGORIES values, the
            // entry id becomes the catID filter in getItems.
            TABLE.MOST_PHRASE_CATEGORIES, TABLE.MOST_WORD_CATEGORIES, TABLE.TENSES, TABLE.GRAMMAR_USE -> {
                cursor = qb.query(writableDatabase, arrayOf("id", "title"),
                        null, null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            }
            // For TOPIC, the entry id becomes the TopicId filter in getItems, which reads the
            // topic phrases table rather than this one.
            TABLE.TOEIC_WORDS, TABLE.TOPIC, TABLE.PROVERB -> {
                cursor = if (favorite) {
                    qb.query(writableDatabase, arrayOf("id", "title", "desc", "favorite"),
                            "favorite = '1'", null, null, null, "id", null)
                } else qb.query(writableDatabase, arrayOf("id", "title", "desc", "favorite"),
                        null, null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                desc = cursor.getString(2), favorite = cursor.getString(3),
                                table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            // No id is selected, so every verb entry gets id 0. The title is the base form, and
            // desc is a labelled block of past simple, past participle, third person, gerund and
            // the definition, with <br> turned into line breaks.
            TABLE.IVERB -> {
                cursor = qb.query(writableDatabase, arrayOf("baseform", "pastsimple", "pastpart",
                        "person3rd", "gerund", "definition"), null, null, null, null, null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(0, title = cursor.getString(0),
                                desc = "Past Simple: ${cursor.getString(1)}\nPast Participle: ${cursor.getString(2)}\n" +
                                        "3rd Person Singular: ${cursor.getString(3)}\n" +
                                        "Present Participle/Gerund: ${cursor.getString(4)}\n" +
                                        "Definition: ${cursor.getString(5).replace("<br>","\n")}", table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            // As with IVERB, no id is selected and entries get id 0. desc puts the definition and
            // the example on separate lines.
            TABLE.SLANG -> {
                cursor = if (favorite) {
                    qb.query(writableDatabase, arrayOf("title", "definition", "example", "favorite"),
                            "favorite = '1'", null, null, null, null, null)
                } else qb.query(writableDatabase, arrayOf("title", "definition", "example", "favorite"),
                        null, null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(0, title = cursor.getString(0),
                                desc = "${cursor.getString(1)}\n${cursor.getString(2)}",
                                favorite = cursor.getString(3), table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            // PHRASAL_VERB and SAT share one column layout, and desc is built as two labelled
            // lines: Definition, then Example.
            TABLE.PHRASAL_VERB, TABLE.SAT -> {
                cursor = if (favorite) {
                    qb.query(writableDatabase, arrayOf("id", "title", "definition", "example", "favorite"),
                            "favorite = '1'", null, null, null, "id", null)
                } else qb.query(writableDatabase, arrayOf("id", "title", "definition", "example", "favorite"),
                        null, null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                desc = "Definition: ${cursor.getString(2)}\nExample: ${cursor.getString(3)}",
                                favorite = cursor.getString(4), table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            // GRE works like PHRASAL_VERB and SAT, except that its example column is named
            // sentence.
            TABLE.GRE -> {
                cursor = if (favorite) {
                    qb.query(writableDatabase, arrayOf("id", "title", "definition", "sentence", "favorite"),
                            "favorite = '1'", null, null, null, "id", null)
                } else qb.query(writableDatabase, arrayOf("id", "title", "definition", "sentence", "favorite"),
                        null, null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                desc = "Definition: ${cursor.getString(2)}\nExample: ${cursor.getString(3)}",
                                favorite = cursor.getString(4), table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            // GMAT has only a meaning column, which is shown under the Definition label.
            TABLE.GMAT -> {
                cursor = if (favorite) {
                    qb.query(writableDatabase, arrayOf("id", "title", "meaning", "favorite"),
                            "favorite = '1'", null, null, null, "id", null)
                } else qb.query(writableDatabase, arrayOf("id", "title", "meaning", "favorite"),
                        null, null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                desc = "Definition: ${cursor.getString(2)}",
                                favorite = cursor.getString(3), table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            // Grammar names are stored as HTML and flattened to plain text for the title.
            TABLE.GRAMMAR -> {
                cursor = if (favorite) {
                    qb.query(writableDatabase, arrayOf("id", "name", "favorite"),
                            "favorite = '1'", null, null, null, "id", null)
                } else qb.query(writableDatabase, arrayOf("id", "name", "favorite"),
                        null, null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = Html.fromHtml(cursor.getString(1), Html.FROM_HTML_MODE_COMPACT).toString(),
                                favorite = cursor.getString(2), table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            else -> {
                // The remaining tables, LISTENING among them, carry audio and a question field.
                // Audio gets the audios/ folder on the remote base. question is kept raw, because
                // getQuestions(item) later parses it as a bracketed list of ids.
                cursor = if (favorite) {
                    qb.query(writableDatabase, arrayOf("id", "title", "audio", "favorite", "question"),
                            "favorite = '1'", null, null, null, "id", null)
                } else qb.query(writableDatabase, arrayOf("id", "title", "audio", "favorite", "question"),
                        null, null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                audio = "https://raw.githubusercontent.com/sample-dev/toeic/master/audios/${cursor.getString(2)}",
                                favorite = cursor.getString(3), question = cursor.getString(4), table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            }
        }
        // The helper is closed only after every row is read, because getPassed runs queries inside
        // the loops above and leaves the database open.
        close()
        return entries
    }

    /**
     * Lists the rows under an entry picked from getMainItems, resolving the table with
     * getTableItem. Category, topic and name-grouped entries are filtered by item.id or
     * item.title. With favorite true, most branches drop that filter and return flagged rows from
     * the whole table instead. Every path closes the helper, either inside its branch or at the
     * end.
     */
    fun getItems(item: Base, favorite: Boolean): List<Base> {
        val entries = arrayListOf<Base>()
        val qb = SQLiteQueryBuilder()
        qb.tables = getTableItem(item.table)
        val cursor: Cursor
        when (item.table) {
            // Favorite mode spans every category except 99, which holds the MOST_PHRASE and
            // MOST_WORD lists. Otherwise it reads the rows of category item.id; for example, id 3
            // runs catID = 3. The title column is phrase or word, depending on the table.
            TABLE.MOST_PHRASE_CATEGORIES, TABLE.MOST_WORD_CATEGORIES -> {
                cursor = if (favorite) {
                    qb.query(readableDatabase, arrayOf("id", if (item.table == TABLE.MOST_PHRASE_CATEGORIES) KEY_PHRASE else KEY_WORD,
                            "audio", "favorite"), "catID <> 99 AND favorite  = '1'", null, null, null,
                            "id", null)
                } else qb.query(readableDatabase, arrayOf("id", if (item.table == TABLE.MOST_PHRASE_CATEGORIES) KEY_PHRASE else KEY_WORD,
                        "audio", "favorite"), "catID = ${item.id}", null, null, null, "id", null)
                // Each stored audio value must be valid Base64. Base64.decode throws
                // IllegalArgumentException otherwise, which ends the whole listing.
                if (cursor.moveToFirst()) {
                    do {
                        // Audio links are stored Base64-encoded and point at old hosts that are rewritten here
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                audio = decodeBase64(cursor.getString(2)).replace("http://media-one.example/dailyenglish_words",
                                        "https://raw.githubusercontent.com/sample-dev/enspeak/master/words").replace(
                                        "http://media-one.example/dailyenglish_normal_phrases",
                                        "https://raw.githubusercontent.com/sample-dev/enspeak/master/phrases"),
                                favorite = cursor.getString(3), table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            // Category 99 is the fixed most-used list. This branch closes and returns itself,
            // while the category branch above falls through to the close at the end.
            TABLE.MOST_PHRASE, TABLE.MOST_WORD -> {
                cursor = if (favorite) {
                    qb.query(readableDatabase, arrayOf("id", if (item.table == TABLE.MOST_PHRASE) KEY_PHRASE else KEY_WORD,
                            "audio", "favorite"), "catID = 99 AND favorite = '1'", null, null, null,
                            "id", null)
                } else qb.query(readableDatabase, arrayOf("id", if (item.table == TABLE.MOST_PHRASE) KEY_PHRASE else KEY_WORD,
                        "audio", "favorite"), "catID = 99", null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                audio = decodeBase64(cursor.getString(2)).replace("http://media-one.example/dailyenglish_words",
                                        "https://raw.githubusercontent.com/sample-dev/enspeak/master/words").replace(
                                        "http://media-one.example/dailyenglish_normal_phrases",
                                        "https://raw.githubusercontent.com/sample-dev/enspeak/master/phrases"),
                                favorite = cursor.getString(3), table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
                close()
                return entries
            }
            // In favorite mode the topic is ignored and every flagged phrase is returned. No
            // favorite column is selected, so these entries keep a null favorite.
            TABLE.TOPIC -> {
                cursor = if (favorite) {
                    qb.query(readableDatabase, arrayOf("id", "sentence", "explaination"),
                            "favorite = '1'", null, null, null, "id", null)
                } else qb.query(readableDatabase, arrayOf("id", "sentence", "explaination"),
                        "TopicId = ${item.id}", null, null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                desc = cursor.getString(2), table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
            }
            // Own words come highest id first in both modes. Without favorite the whole table is
            // returned, since there is no parent filter.
            TABLE.OWNWORD -> {
                cursor = if (favorite) {
                    qb.query(readableDatabase, arrayOf("id", "title", "definition", "favorite"),
                            "favorite = '1'", null, null, null, "id DESC", null)
                } else qb.query(readableDatabase, arrayOf("id", "title", "definition", "favorite"),
                        null, null, null, null, "id DESC", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                desc = "Definition: ${cursor.getString(2)}",
                                favorite = cursor.getString(3), table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
                close()
                return entries
            }
            else -> {
                // Name-grouped tables such as TOPIC_IDIOMS return the rows whose name equals
                // item.title, passed as a bound argument. ^^^ markers in the example text become
                // spaces.
                cursor = if (favorite) {
                    qb.query(readableDatabase, arrayOf("id", "title", "desc", "example", "favorite"),
                            "favorite = '1'", null, null, null, "id", null)
                } else qb.query(readableDatabase, arrayOf("id", "title", "desc", "example", "favorite"),
                        "name = ?", arrayOf(item.title), null, null, "id", null)
                if (cursor.moveToFirst()) {
                    do {
                        val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                                desc = "${cursor.getString(2)}\nExample: ${cursor.getString(3).replace("^^^", " ")}",
                                favorite = cursor.getString(4), table = item.table)
                        entries.add(entry)
                    } while (cursor.moveToNext())
                }
                cursor.close()
                close()
                return entries
            }
        }
        // Only the MOST_*_CATEGORIES and TOPIC branches reach this point, since every other branch
        // has already returned.
        close()
        return entries
    }

    /**
     * Maps each pronunciation category to its rows. GROUP BY category gives one key per distinct
     * category, built as an EntryItem with only title and table set. The result is a HashMap, so
     * callers do not get the id order of the query.
     */
    fun getPronunciation(): Map<Item, List<Base>> {
        val entries = hashMapOf<Item, List<Base>>()
        val qb = SQLiteQueryBuilder()
        val columns = arrayOf("category")
        qb.tables = context.getString(R.string.TABLE_PRONUNCIATION)
        val cursor = qb.query(readableDatabase, columns, null, null, "category", null, "id", null)
        if (cursor.moveToFirst()) {
            do {
                val data = EntryItem(title = cursor.getString(0), table = TABLE.PRONUNCIATION)
                // Each category's rows come from a separate query in getPronunciationCate.
                entries[data] = getPronunciationCate(cursor.getString(0))
            } while (cursor.moveToNext())
        }
        cursor.close()
        close()
        return entries
    }

    /**
     * Returns the rows of one category from the pronunciation table, with the category bound as a
     * parameter so quotes in names need no escaping. The audio host prefix is rewritten to the
     * remote base, and desc is flattened from HTML. Entries are tagged PRONUNCIATION_DETAIL, so
     * getPronunciationItems then reads the detail table where catID equals the entry id.
     */
    private fun getPronunciationCate(category: String): List<Base> {
        val entries = arrayListOf<Base>()
        val qb = SQLiteQueryBuilder()
        qb.tables = getTableItem(TABLE.PRONUNCIATION)
        val columns = arrayOf("id", "title", "audio", "image", "content", "desc", "video")
        val cursor = qb.query(readableDatabase, columns, "category = ?", arrayOf(category), null,
                null, "id", null)
        if (cursor.moveToFirst()) {
            do {
                val entry = EntryItem(cursor.getInt(0), title = cursor.getString(1),
                        audio = cursor.getString(2).replace("http://media-two.example/pronunciation",
                                "https://raw.githubusercontent.com/sample-dev/pronunciation/master"),
                        image = cursor.getString(3), content = cursor.getString(4),
                        desc = Html.fromHtml(cursor.getString(5), Html.FROM_HTML_MODE_COMPACT).toString(),
                        video = cursor.getString(6), table = TABLE.PRONUNCIATION_DETAIL)
                entries.add(entry)
            } while (cursor.moveToNext())
            cursor.close()
        }
        close()
        return entries
    }

    /**
     * Returns the detail rows whose catID equals item.id, ordered by id. HTML content is flattened
     * into the title, and the audio host prefix is rewritten as in getPronunciationCate. item.id
     * is an Int placed directly into the SQL text.
     */
    fun getPronunciationItems(item: Base): List<Item> {
        val entries = arrayListOf<Item>()
        val qb = SQLiteQueryBuilder()
        qb.tables = getTableItem(item.table)
        val columns = arrayOf("id", "content", "audio")
        val cursor = qb.query(readableDatabase, columns, "catID = ${item.id}", null, null,
                null, "id", null)
        if (cursor.moveToFirst()) {
            do {
                val entry = EntryItem(cursor.getInt(0), title = Html.fromHtml(cursor.getString(1), Html.FROM_HTML_MODE_COMPACT).toString(),
                        audio = cursor.getString(2).replace("http://media-two.example/pronunciation",
                                "https://raw.githubusercontent.com/sample-dev/pronunciation/master"),
                        table = item.table)
                entries.add(entry)
            } while (cursor.moveToNext())
            cursor.close()
        }
        close()
        return entries
    }

    /**
     * Builds a random quiz of up to Pref.getQuizNumber rows from the table's quiz source.
     * getQuizColumns always yields id, answer and prompt, in that order, so column 1 is the
     * correct answer and column 2 the question text. Each question is numbered from 1 in draw
     * order and mapped to the correct answer plus up to three others from getAnswers. The map is
     * sorted by QComparator, and toMap keeps that iteration order in the copy it returns.
     */
    fun getQuestions(table: TABLE): Map<Question, List<Answer>> {
        val questions = sortedMapOf<Question, List<Answer>>(QComparator())
        // The quiz size is written into the SQL text, and the table and column names come from the
        // fixed lookups below, so rawQuery binds no arguments.
        val query = "SELECT ${getQuizColumns(table)} FROM ${getQuizTable(table)} ORDER BY RANDOM() LIMIT ${Pref.getQuizNumber(context)}"
        val cursor = readableDatabase.rawQuery(query, null)
        if (cursor.moveToFirst()) {
            var idx = 0
            do {
                when (table) {
                    TABLE.IDIOMS -> {
                        // Idiom prompts use **newline** markers, which are replaced by spaces to
                        // keep the question on one line.
                        val key = Question(cursor.getInt(0), "${++idx}. ${cursor.getString(2).replace("**newline**", " ")}")
                        questions[key] = getAnswers(table, cursor.getString(1))
                    }
                    TABLE.SLANG -> {
                        // Slang prompts have their Definition: label removed, and the result is
                        // trimmed.
                        val key = Question(cursor.getInt(0), "${++idx}. ${cursor.getString(2).replace("Definition:", " ").trim()}")
                        questions[key] = getAnswers(table, cursor.getString(1))
                    }
                    TABLE.VOCAB_3000 -> {
                        // Vocabulary meanings are stored as HTML. The slice runs from <p> up to,
                        // but not including, </p>, so both tags must be present or substring
                        // throws. The opening tag stays in the slice, and fromHtml renders it
                        // before the text is used.
                        val content = cursor.getString(2).substring(cursor.getString(2).indexOf("<p>"), cursor.getString(2).indexOf("</p>"))
                        val key = Question(cursor.getInt(0), "${++idx}. ${Html.fromHtml(content.replace("Definition:", "").trim(), Html.FROM_HTML_MODE_COMPACT)}")
                        questions[key] = getAnswers(table, cursor.getString(1))
                    }
                    else -> {
                        // All other prompts only have their <br> tags removed.
                        val key = Question(cursor.getInt(0), "${++idx}. ${cursor.getString(2).replace("<br>","")}")
                        questions[key] = getAnswers(table, cursor.getString(1))
                    }
                }
            } while (cursor.moveToNext())
            cursor.close()
        }
        close()
        return questions.toMap()
    }

    /**
     * Returns the photograph questions of one level: rows whose SubLevel equals item.id, bound as
     * text and ordered by id. Image and audio paths are appended to two fixed remote bases, and
     * the options, answer key and content are passed on as stored.
     */
    fun getPhotographs(item: Base): List<Photograph> {
        val photographs = arrayListOf<Photograph>()
        val qb = SQLiteQueryBuilder()
        val columns = arrayOf("id", "AnswerA", "AnswerB", "AnswerC", "AnswerD", "CorrectAnswer",
                "image", "audio", "content")
        qb.tables = getTable(item.table)
        val cursor = qb.query(readableDatabase, columns, "SubLevel = ?", arrayOf(item.id.toString()),
                null, null, "id", null)
        if (cursor.moveToFirst()) {
            do {
                val photograph = Photograph(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        "https://github.com/sample-dev/toeic/blob/master/${cursor.getString(6)}" +
                                "?raw=true",
                        "https://raw.githubusercontent.com/sample-dev/toeic/master/${cursor.getString(7)}",
                        cursor.getString(8))
                photographs.add(photograph)
            } while (cursor.moveToNext())
            cursor.close()
        }
        close()
        return photographs
    }

    /**
     * Returns the questions for one level or one listening entry. TOEIC_TEST keys questions by
     * QNumber and the other level tables by row id, matching how updatePassed finds the row to
     * mark. Options get index 1 to 4, or 1 to 3 for three-option tables, and all share the stored
     * key. From that key, Answer sets isCorrect by equality with the content, by the value "1", or
     * by the letter for its index.
     */
    fun getQuestions(item: Base): Map<Question, List<Answer>> {
        val questions = sortedMapOf<Question, List<Answer>>(QComparator())
        val qb = SQLiteQueryBuilder()
        val columns: Array<String>
        val cursor: Cursor
        when (item.table) {
            // For example, QNumber 7 on level 2 is keyed with id 7, and updatePassed(TOEIC_TEST,
            // 2, 7) then marks that row.
            TABLE.TOEIC_TEST -> {
                columns = arrayOf("QNumber", "QContent", "AnswerA", "AnswerB", "AnswerC",
                        "AnswerD", "CorrectAnswer")
                qb.tables = getTable(item.table)
                cursor = qb.query(readableDatabase, columns, "SubLevel = ?",
                        arrayOf(item.id.toString()), null, null, "QNumber", null)
                if (cursor.moveToFirst()) {
                    var idx = 0
                    do {
                        val key = Question(cursor.getInt(0), "${++idx}. ${cursor.getString(1)}")
                        val answers = listOf(
                                Answer(1, content = cursor.getString(2), correct = cursor.getString(6)),
                                Answer(2, content = cursor.getString(3), correct = cursor.getString(6)),
                                Answer(3, content = cursor.getString(4), correct = cursor.getString(6)),
                                Answer(4, content = cursor.getString(5), correct = cursor.getString(6))
                        )
                        questions[key] = answers
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            }
            // item.question holds ids such as "[3,7,9]". The brackets are stripped and the text is
            // split at commas. Each piece is bound as-is to its own query, and question numbering
            // continues across those queries. A null question leaves the map empty.
            TABLE.LISTENING -> {
                columns = arrayOf("id", "question", "answers", "correct")
                qb.tables = context.getString(R.string.TABLE_LISTENING_QUESTION)
                var idx = 0
                val questionIds = item.question?.replace("[", "")?.replace("]","")?.split(",")
                questionIds?.forEach {
                    val cursor = qb.query(readableDatabase, columns, "id = ?", arrayOf(it),
                            null, null, "id", null)
                    if (cursor.moveToFirst()) {
                        do {
                            val key = Question(cursor.getInt(0), "${++idx}. ${cursor.getString(1)}")
                            // The answers column is a bracketed, quoted list parsed by
                            // getAnswers(String, String). Those Answers keep index 0, so isCorrect
                            // depends only on the content matching correct or on correct being
                            // "1".
                            questions[key] = getAnswers(cursor.getString(2), cursor.getString(3))
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                }
            }
            // These three tables offer only three options, A to C, so AnswerD is not selected.
            TABLE.CONVERSATIONS, TABLE.QUESTION_RESPONSE, TABLE.SHORT_TALKS -> {
                columns = arrayOf("id", "QContent", "AnswerA", "AnswerB", "AnswerC", "CorrectAnswer")
                qb.tables = getTable(item.table)
                cursor = qb.query(readableDatabase, columns, "SubLevel = ?", arrayOf(item.id.toString()),
                        null, null, "id", null)
                if (cursor.moveToFirst()) {
                    var idx = 0
                    do {
                        val key = Question(cursor.getInt(0), "${++idx}. ${cursor.getString(1)}")
                        val answers = listOf(
                                Answer(1, content = cursor.getString(2), correct = cursor.getString(5)),
                                Answer(2, content = cursor.getString(3), correct = cursor.getString(5)),
                                Answer(3, content = cursor.getString(4), correct = cursor.getString(5))
                        )
                        questions[key] = answers
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            }
            else -> {
                columns = arrayOf("id", "QContent", "AnswerA", "AnswerB", "AnswerC",
                        "AnswerD", "CorrectAnswer")
                qb.tables = getTable(item.table)
                cursor = qb.query(readableDatabase, columns, "SubLevel = ?",
                        arrayOf(item.id.toString()), null, null, "id", null)
                if (cursor.moveToFirst()) {
                    var idx = 0
                    do {
                        val key = Question(cursor.getInt(0), "${++idx}. ${cursor.getString(1)}")
                        val answers = listOf(
                                Answer(1, content = cursor.getString(2), correct = cursor.getString(6)),
                                Answer(2, content = cursor.getString(3), correct = cursor.getString(6)),
                                Answer(3, content = cursor.getString(4), correct = cursor.getString(6)),
                                Answer(4, content = cursor.getString(5), correct = cursor.getString(6))
                        )
                        questions[key] = answers
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            }
        }
        close()
        return questions
    }

    /**
     * Parses text such as ["yes","no"] by removing brackets and double quotes and splitting at
     * commas, which gives yes and no. An option that contains a comma would be split in two. Every
     * Answer shares the same correct value.
     */
    private fun getAnswers(answers: String, correct: String): List<Answer> {
        val ans = arrayListOf<Answer>()
        answers.replace("[", "").replace("\"", "").replace("]", "")
                .split(",").forEach { ans.add(Answer(content = it, correct = correct)) }
        return ans
    }

    /**
     * Picks up to three random values of the answer column, excluding correct, from the quiz
     * table, then inserts correct among them. The column is baseform for IVERB, word for
     * VOCAB_3000 and title otherwise, and correct is bound as the argument.
     */
    private fun getAnswers(table: TABLE, correct: String): List<Answer> {
        val query = when (table) {
            TABLE.IVERB -> "SELECT baseform FROM ${getQuizTable(table)} WHERE baseform <> ? ORDER BY RANDOM() LIMIT 3"
            TABLE.VOCAB_3000 -> "SELECT word FROM ${getQuizTable(table)} WHERE word <> ? ORDER BY RANDOM() LIMIT 3"
            else -> "SELECT title FROM ${getQuizTable(table)} WHERE title <> ? ORDER BY RANDOM() LIMIT 3"
        }
        val cursor = readableDatabase.rawQuery(query, arrayOf(correct))
        val answers = ArrayList<Answer>()
        if (cursor.moveToFirst()) {
            do {
                answers.add(Answer(content = cursor.getString(0), correct = correct))
            } while (cursor.moveToNext())
        }
        cursor.close()
        close()
        // The correct answer is inserted at a random position among the wrong ones
        answers.add(Random.nextInt(answers.size), Answer(content = correct, correct = correct))
        // The list holds the wrong answers plus correct. Random.nextInt(n) returns 0 to n-1, so
        // with three wrong answers correct sits at index 0, 1 or 2. At least one wrong answer is
        // needed, because nextInt(0) throws IllegalArgumentException.
        return answers
    }

    /**
     * Counts the rows of a level marked Passed = '1'; for example, a level with three questions,
     * two of them passed, gives 2. It leaves the database open because getMainItems calls it once
     * per level while its own cursor is still being read.
     */
    private fun getPassed(item: Base, level: Int): Int {
        val query = "SELECT Passed FROM ${getTable(item.table)} WHERE SubLevel = ? AND Passed = ?"
        val cursor = readableDatabase.rawQuery(query, arrayOf(level.toString(), "1"))
        val count = cursor.count
        cursor.close()
        return count
    }

    /**
     * Returns the content column of the row with item.id, or the meaning column for VOCAB_3000. If
     * no row matches, it returns an empty string.
     */
    fun getContentWithItem(item: Base): String {
        var content = ""
        val qb = SQLiteQueryBuilder()
        qb.tables = getTable(item.table)
        val cursor = qb.query(readableDatabase, arrayOf(if (item.table == TABLE.VOCAB_3000)
            "meaning" else "content"), "id = ?", arrayOf(item.id.toString()), null, null, null)
        if (cursor.moveToFirst()) {
            // The stored text holds literal backslash-n pairs, and these become <br> for HTML
            // display.
            content = cursor.getString(0).replace("\\n", "<br>")
        }
        cursor.close()
        close()
        return content
    }

    /**
     * Flips the flag on the getTable table by id: "0" becomes 1, and any other value, null
     * included, becomes 0. It returns the number of rows changed, which is 0 when the id is
     * absent.
     */
    fun updateFavorite(item: Base): Int {
        val values = ContentValues()
        values.put("favorite", if (item.favorite == "0") 1 else 0)
        val rows = writableDatabase.update(getTable(item.table), values,
                "id = ?", arrayOf(item.id.toString()))
        close()
        return rows
    }

    /**
     * Applies the same toggle to tables resolved by getTableItem, writing "1" or "0" as text. A
     * null favorite, as on TOPIC phrases from getItems, is therefore written as "0".
     */
    fun updateFavoriteItem(item: Base): Int {
        val values = ContentValues()
        values.put("favorite", if (item.favorite == "0") "1" else "0")
        val rows = writableDatabase.update(getTableItem(item.table), values,
                "id = ?", arrayOf(item.id.toString()))
        close()
        return rows
    }

    /**
     * Marks one question passed so that getPassed counts it. TOEIC_TEST rows are found by level
     * and QNumber. Other tables are matched by row id alone, so there qnumber must carry the
     * Question id from getQuestions(item), and sublevel is ignored.
     */
    fun updatePassed(table: TABLE, sublevel: Int, qnumber: Int): Int {
        val values = ContentValues()
        values.put("Passed", "1")
        val rows = when (table) {
            TABLE.TOEIC_TEST -> writableDatabase.update(getTable(table), values,
                    "SubLevel = ? AND QNumber = ?", arrayOf(sublevel.toString(), qnumber.toString()))
            else -> writableDatabase.update(getTable(table), values, "id = ?", arrayOf(qnumber.toString()))
        }
        close()
        return rows
    }

    /**
     * Decodes the Base64 text with DEFAULT flags and reads the resulting bytes as UTF-8.
     */
    private fun decodeBase64(base64String: String): String {
        return String(Base64.decode(base64String, Base64.DEFAULT), StandardCharsets.UTF_8)
    }

    /**
     * Maps a TABLE to the main table name kept in string resources. Both MOST_*_CATEGORIES values
     * share one categories table, and any unlisted value falls back to the listening table.
     */
    private fun getTable(table: TABLE): String {
        return when (table) {
            TABLE.CONVERSATIONS -> context.getString(R.string.TABLE_CONVERSATIONS)
            TABLE.SHORT_TALKS -> context.getString(R.string.TABLE_SHORT_TALKS)
            TABLE.PHOTOGRAPHS -> context.getString(R.string.TABLE_PHOTOGRAPHS)
            TABLE.QUESTION_RESPONSE -> context.getString(R.string.TABLE_QUESTION_RESPONSE)
            TABLE.INCOMPLETE -> context.getString(R.string.TABLE_INCOMPLETE)
            TABLE.COMPLETION -> context.getString(R.string.TABLE_COMPLETION)
            TABLE.COMPREHENSION -> context.getString(R.string.TABLE_COMPREHENSION)
            TABLE.LISTENING -> context.getString(R.string.TABLE_LISTENING)
            TABLE.LISTENING_QUESTION -> context.getString(R.string.TABLE_LISTENING_QUESTION)
            TABLE.TOEIC_TEST -> context.getString(R.string.TABLE_TOEIC_TEST)
            TABLE.MOST_PHRASE_CATEGORIES -> context.getString(R.string.TABLE_MOST_CATEGORIES)
            TABLE.MOST_WORD_CATEGORIES -> context.getString(R.string.TABLE_MOST_CATEGORIES)
            TABLE.TENSES -> context.getString(R.string.TABLE_TENSES)
            TABLE.GRAMMAR_USE -> context.getString(R.string.TABLE_GRAMUSE)
            TABLE.IDIOMS -> context.getString(R.string.TABLE_IDIOMS)
            TABLE.TOPIC_IDIOMS -> context.getString(R.string.TABLE_TOPIC_IDIOMS)
            TABLE.TOEIC_WORDS -> context.getString(R.string.TABLE_TOEIC_WORDS)
            TABLE.TOPIC -> context.getString(R.string.TABLE_TOPIC)
            TABLE.PROVERB -> context.getString(R.string.TABLE_PROVERB)
            TABLE.IVERB -> context.getString(R.string.TABLE_IVERB)
            TABLE.SLANG -> context.getString(R.string.TABLE_SLANG)
            TABLE.PHRASAL_VERB -> context.getString(R.string.TABLE_PHRASAL_VERB)
            TABLE.SAT -> context.getString(R.string.TABLE_SAT)
            TABLE.GRE -> context.getString(R.string.TABLE_GRE)
            TABLE.GMAT -> context.getString(R.string.TABLE_GMAT)
            TABLE.GRAMMAR -> context.getString(R.string.TABLE_GRAMMAR)
            TABLE.VOCAB_3000 -> context.getString(R.string.TABLE_VOCAB)
            else -> context.getString(R.string.TABLE_LISTENING)
        }
    }

    /**
     * Names the table that holds the rows under an entry. The MOST_* values point at the phrases
     * or words tables, and every unlisted value, TOPIC included, falls back to the topic phrases
     * table.
     */
    private fun getTableItem(table: TABLE): String {
        return when (table) {
            TABLE.MOST_PHRASE_CATEGORIES -> context.getString(R.string.TABLE_MOST_PHRASES)
            TABLE.MOST_WORD_CATEGORIES -> context.getString(R.string.TABLE_MOST_WORDS)
            TABLE.MOST_PHRASE -> context.getString(R.string.TABLE_MOST_PHRASES)
            TABLE.MOST_WORD -> context.getString(R.string.TABLE_MOST_WORDS)
            TABLE.TOPIC_IDIOMS -> context.getString(R.string.TABLE_TOPIC_IDIOMS)
            TABLE.PRONUNCIATION -> context.getString(R.string.TABLE_PRONUNCIATION)
            TABLE.PRONUNCIATION_DETAIL -> context.getString(R.string.TABLE_PRONUNCIATION_DETAIL)
            TABLE.OWNWORD -> context.getString(R.string.TABLE_OWNWORD)
            else -> context.getString(R.string.TABLE_TOPIC_PHRASES)
        }
    }

    /**
     * Gives the source table for random quizzes. Unlisted values, VOCAB_3000 among them, use the
     * vocabulary table.
     */
    private fun getQuizTable(table: TABLE): String {
        return when (table) {
            TABLE.IDIOMS -> context.getString(R.string.TABLE_IDIOMS)
            TABLE.TOPIC_IDIOMS -> context.getString(R.string.TABLE_TOPIC_IDIOMS)
            TABLE.OWNWORD -> context.getString(R.string.TABLE_OWNWORD)
            TABLE.PROVERB -> context.getString(R.string.TABLE_PROVERB)
            TABLE.IVERB -> context.getString(R.string.TABLE_IVERB)
            TABLE.SLANG -> context.getString(R.string.TABLE_SLANG)
            TABLE.PHRASAL_VERB -> context.getString(R.string.TABLE_PHRASAL_VERB)
            TABLE.SAT -> context.getString(R.string.TABLE_SAT)
            TABLE.GRE -> context.getString(R.string.TABLE_GRE)
            TABLE.GMAT -> context.getString(R.string.TABLE_GMAT)
            else -> context.getString(R.string.TABLE_VOCAB)
        }
    }

    /**
     * Every result has three columns in the order id, answer, prompt, which is the layout
     * getQuestions(table) reads by index. Reordering them would swap the question text and the
     * correct answer. The default matches the vocabulary table.
     */
    private fun getQuizColumns(table: TABLE): String {
        return when (table) {
            TABLE.IDIOMS, TABLE.TOPIC_IDIOMS -> "id,title,desc"
            TABLE.OWNWORD -> "id,title,definition"
            TABLE.PROVERB -> "id,title,desc"
            TABLE.IVERB -> "id,baseform,definition"
            TABLE.SLANG, TABLE.PHRASAL_VERB, TABLE.SAT, TABLE.GRE -> "id,title,definition"
            TABLE.GMAT -> "id,title,meaning"
            else -> "id,word,meaning"
        }
    }

}
