package com.belbelio.edu.toeiclistening.helper

import android.content.Context
import android.content.Intent
import com.app.module.domain.model.EntryItem
import com.app.module.preferences.Pref
import com.belbelio.edu.toeiclistening.ui.presenter.lesson.LessonActivity
import com.google.gson.Gson

/** Opens the recent lesson (extra "item"); with none saved, nothing opens. */
fun Context.recentToListen() {
    val item = Gson().fromJson(Pref.getRecent(this), EntryItem::class.java) ?: return
    startActivity(Intent(this, LessonActivity::class.java).putExtra("item", item))
}
