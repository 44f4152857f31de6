/*
 * Names the content sections that AppRepository.getQuestions and updatePassed take as their TABLE
 * argument; because these are enum constants, a caller can pass only one of the values listed
 * here.
 */
package com.app.module.domain.model

enum class TABLE {
    PHOTOGRAPHS,
    QUESTION_RESPONSE,
    CONVERSATIONS,
    SHORT_TALKS,
    INCOMPLETE,
    COMPLETION,
    COMPREHENSION,
    LISTENING,
    LISTENING_QUESTION,
    TOEIC_WORDS,
    TOEIC_TEST,
    PRONUNCIATION,
    PRONUNCIATION_DETAIL,
    MOST_PHRASE,
    MOST_PHRASE_CATEGORIES,
    MOST_WORD,
    MOST_WORD_CATEGORIES,
    IDIOMS,
    TOPIC_IDIOMS,
    TOPIC,
    IVERB,
    PROVERB,
    SLANG,
    PHRASAL_VERB,
    SAT,
    GRE,
    GMAT,
    TENSES,
    GRAMMAR,
    GRAMMAR_USE,
    VOCAB_3000,
    OWNWORD,
    RECENT,
    RATE,
    MORE,
    FEEDBACK
}
