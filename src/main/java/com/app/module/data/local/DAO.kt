package com.app.module.data.local

/**
 * These values must match the stored field names exactly, including case and spelling, so each
 * string is kept as written.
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

/**
 * The mixed-case keys from here to AnswerD match the Photograph property names, so changing one
 * side alone breaks the pairing.
 */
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
