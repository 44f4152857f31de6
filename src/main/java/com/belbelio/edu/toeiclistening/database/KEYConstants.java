/*
 * Holds the shared string names for database tables, columns and JSON fields, plus the database
 * name and version. Classes implement the interface to use these names without a prefix:
 * DownloadTask reads KEY_AUDIO and KEY_TITLE from a download item, and PageFragment uses
 * KEY_EXTRAS, KEY_ID, KEY_IMAGE, KEY_CONTENT, the four answer keys and KEY_CORRECT.
 */
package com.belbelio.edu.toeiclistening.database;

/**
 * Every field is implicitly public, static and final, so each name is a compile-time constant
 * shared by all implementers.
 */
public interface KEYConstants {
    int DATABASE_VERSION = 10;
    String DATABASE_NAME = "app.db";
    /**
     * PageFragment reads this key with getInt from its arguments JSON to choose which question to
     * load.
     */
    String KEY_ID = "id";
    /**
     * DownloadTask takes the download URL from this key, and an item without it is reported
     * through onError.
     */
    String KEY_AUDIO = "audio";
    String KEY_TITLE = "title";
    String KEY_CATEGORY = "category";

    String KEY_NAME = "name";
    String KEY_DESC = "desc";

    String KEY_TABLE_INDEX = "TABLE_INDEX";
    String KEY_TABLE_TOEIC_TEST = "TOEICTest";
    String KEY_TABLE_TOEIC_WORD = "TOEICWords";
    String KEY_TABLE_VOCABs = "vocabs";
    String KEY_TABLE_PRONUN = "pronun";
    String KEY_TABLE_PRONUN_DETAIL = "pronun_detail";
    String KEY_PHRASE = "phrase";
    String KEY_MEANING = "meaning";
    String KEY_EXAMPLE = "example";
    String KEY_SENTENCE = "sentence";
    String KEY_TABLE_LESSON = "lesson";
    String KEY_TABLE_GRAMUSE = "gramuse";
    String KEY_TABLE_PHOTOGRAPHS = "photographs";
    String KEY_IMAGE = "image";
    String KEY_QUESTION = "question";
    /**
     * JSONObject lookups are case-sensitive, so these keys must match the stored fields exactly,
     * e.g. "AnswerA" and not "answera".
     */
    String KEY_ANSWERA = "AnswerA";
    String KEY_ANSWERB = "AnswerB";
    String KEY_ANSWERC = "AnswerC";
    String KEY_ANSWERD = "AnswerD";
    /**
     * PageFragment compares this field's value with the lowercase letters "a" to "d". A value such
     * as "A" matches none of them, so no option is coloured as correct.
     */
    String KEY_CORRECT = "correct";
    String KEY_SUB_LEVEL = "SubLevel";

    String KEY_TABLE_CONVERSATION = "conversations";
    String KEY_CONTENT = "content";
    String KEY_TABLE_TOPIC = "Topics";
    String KEY_TOPIC_ID = "TopicId";
    String KEY_TABLE_TOPIC_IDIOMS = "TopicIdioms";
    String KEY_TABLE_TOPIC_PHRASES= "TopicPhrases";
    String KEY_TABLE_RESPONSE = "responses";
    String KEY_BASEFORM = "baseform";
    String KEY_PASTSIMPLE = "pastsimple";
    String KEY_PASTPART = "pastpart";
    String KEY_GERUND = "gerund";
    String KEY_PERSON3D = "person3rd";
    String KEY_TABLE_IVERB = "IVerbsFull";
    String KEY_TABLE_TENSES = "Tenses";
    String KEY_TABLE_GRAMMARs = "grammars";
    String KEY_TABLE_QUESTIONS = "questions";
    String KEY_ANSWERS = "answers";
    String KEY_QCONTENT = "QContent";
    String KEY_CORRECTANS = "CorrectAnswer";
    String KEY_QNUMBER = "QNumber";
    String KEY_TABLE_COMPREHENSION = "comprehension";
    String KEY_PASSED = "Passed";
    String KEY_TABLE_SHORTTALKS = "shorttalks";

    /**
     * Bundle key under which PageFragment.newInstance stores the whole item as a JSON string.
     */
    String KEY_EXTRAS = "EXTRAS";
    String KEY_CATID = "catID";
    String KEY_FAVORITE = "favorite";
    String KEY_WORD = "word";
    String KEY_DEFINITION = "definition";
    String KEY_TABLE_IDIOMS = "Idioms";
    String KEY_TABLE_PHRASALVERB = "PhrasalVerb";
    String KEY_TABLE_SAT = "Sat";
    String KEY_TABLE_GMAT = "gmat";
    String KEY_TABLE_GRE = "gre";
    String KEY_TABLE_SLANG= "Slangs";
    String KEY_TABLE_PROVERB= "Proverbs";
    String KEY_TABLE_MOST_CATEGORIES = "MostCategories";
    String KEY_TABLE_MOST_WORDS = "MostWords";
    String KEY_TABLE_MOST_PHRASES = "MostPhrases";
    String KEY_EXPLANINATION = "explaination";
    String KEY_TABLE_COMPLETION = "completion";
    String KEY_TABLE_INCOMPLETE = "incomplete";
}
