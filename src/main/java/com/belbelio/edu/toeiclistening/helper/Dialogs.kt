package com.belbelio.edu.toeiclistening.helper

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.app.module.domain.model.TABLE
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.R

/** Offers the web_textSize entries; the choice goes to onSelected as a WebSettings.TextSize name. */
fun Context.textSizeDialog(onSelected: (String) -> Unit): AlertDialog {
    val values = resources.getStringArray(R.array.web_textSize_entryValues)
    return AlertDialog.Builder(this)
        .setTitle(R.string.menu_textSize)
        .setSingleChoiceItems(R.array.web_textSize_entries, values.indexOf(Pref.getTextSize(this))) { dialog, which ->
            dialog.dismiss()
            onSelected(values[which])
        }
        .create()
}

/** Picks and stores the quiz table (quiz_table arrays); onSelected gets the table's title. */
fun Context.quizDialog(onSelected: (String) -> Unit): AlertDialog {
    val titles = resources.getStringArray(R.array.quiz_table)
    val tables = resources.getStringArray(R.array.quiz_table_value)
    return AlertDialog.Builder(this)
        .setTitle(R.string.title_quiz)
        .setSingleChoiceItems(titles, tables.indexOf(Pref.getQuizTable(this))) { dialog, which ->
            Pref.saveQuizTable(this, tables[which])
            dialog.dismiss()
            onSelected(titles[which])
        }
        .create()
}

/** Stores the number of questions of a random quiz (quiz_entries). */
fun Context.quizNumDialog(): AlertDialog {
    val values = resources.getStringArray(R.array.quiz_entryValues)
    return AlertDialog.Builder(this)
        .setTitle(R.string.menu_quizSettings)
        .setSingleChoiceItems(R.array.quiz_entries, values.indexOf(Pref.getQuizNumber(this).toString())) { dialog, which ->
            Pref.saveQuizNumber(this, values[which].toInt())
            dialog.dismiss()
        }
        .create()
}

/** The stored quiz table. */
fun Context.quizTable(): TABLE = TABLE.valueOf(Pref.getQuizTable(this))

/** The score: "again" answers BUTTON_POSITIVE, "compare" BUTTON_NEGATIVE. */
fun Context.resultDialog(title: String, message: String, onResult: (Int) -> Unit): AlertDialog {
    val listener = DialogInterface.OnClickListener { _, which -> onResult(which) }
    return AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.again, listener)
        .setNegativeButton(R.string.compare, listener)
        .create()
}
