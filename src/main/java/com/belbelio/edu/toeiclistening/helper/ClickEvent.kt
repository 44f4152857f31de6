package com.belbelio.edu.toeiclistening.helper

/** What was tapped on a list row. */
enum class ClickEvent {
    ITEM,
    FAVORITE,
    TEXT_TO_SPEECH,
    TRANSLATE
}
