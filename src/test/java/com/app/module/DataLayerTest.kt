/*
 * Checks the data layer against the database packaged with the app, running under Robolectric so
 * the DAO gets a real application context. Every call goes through AppUseCase, and flow results
 * are reduced by the data() helper to the last emission, which must be a Success. The tests cover
 * level lists with their scores, favourite filters, category items, the pronunciation map,
 * questions for a level, lesson or random quiz, photographs, lesson HTML, favourite toggling,
 * score updates, answer checking and question ordering.
 */
package com.app.module

import com.app.module.data.local.DAO
import com.app.module.data.repository.AppRepositoryImpl
import com.app.module.domain.helper.Resource
import com.app.module.domain.model.Answer
import com.app.module.domain.model.EntryItem
import com.app.module.domain.model.QComparator
import com.app.module.domain.model.Question
import com.app.module.domain.model.TABLE
import com.app.module.domain.usecase.AppUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The data jobs through AppUseCase -> AppRepositoryImpl -> DAO on the packaged database. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val useCase = AppUseCase(AppRepositoryImpl(DAO(RuntimeEnvironment.getApplication())))

    /**
     * Builds the minimal EntryItem the use case needs to pick a table and a row. Title is blank,
     * and id 0 stands for the whole table.
     */
    private fun item(table: TABLE, id: Int = 0, question: String? = null, favorite: String? = null) =
        EntryItem(id, title = "", question = question, favorite = favorite, table = table)

    /**
     * Collects the flow to its last emission and fails with the resource's message unless it is a
     * Success. Only then does it return the data.
     */
    private fun <T> Flow<Resource<T>>.data(): T = runBlocking { last() }.let {
        assertTrue(it.message ?: "", it is Resource.Success)
        it.data!!
    }

    private fun entries(table: TABLE, favorite: Boolean = false) =
        useCase.getMainItems(item(table), favorite).data().map { it as EntryItem }

    @Test fun levelsWithScores() {
        val levels = entries(TABLE.CONVERSATIONS)
        assertEquals(listOf("Conversations 1", "Conversations 2"), levels.map { it.title })
        // A fresh level shows 0 passed over its questions.
        assertEquals("Scores: 0/3", levels[0].desc)
    }

    @Test fun wordListAndFavourites() {
        assertEquals(4, entries(TABLE.IDIOMS).size)
        // Passing true narrows the same list to favourites only.
        assertEquals(listOf("break the ice"), entries(TABLE.IDIOMS, true).map { it.title })
    }

    @Test fun itemsOfCategory() {
        val words = useCase.getItems(item(TABLE.MOST_WORD_CATEGORIES, 1), false).data()
        assertEquals(listOf("ticket"), words.map { it.title })
        assertEquals("https://raw.githubusercontent.com/sample-dev/enspeak/master/words/ticket.mp3", words[0].audio)
    }

    @Test fun pronunciationMap() {
        val map = useCase.getPronunciation().data()
        assertEquals(setOf("Vowels", "Consonants"), map.keys.map { it.title }.toSet())
        val vowel = map.entries.first { it.key.title == "Vowels" }.value[0]
        val sounds = useCase.getPronunciationItems(vowel).data()
        assertEquals(listOf("see", "tree"), sounds.map { it.title })
    }

    @Test fun questionsOfLevelAndLesson() {
        val level = useCase.getQuestions(item(TABLE.TOEIC_TEST, 1)).data()
        assertEquals(listOf("1. The manager ___ the plan.", "2. Sales rose ___ ten percent."), level.keys.map { it.title })
        assertEquals(listOf("approved"), level.values.first().filter { it.isCorrect }.map { it.content })
        // For a lesson, the question ids come from the item's question field as a JSON array, so
        // "[1,2]" yields two questions.
        val lesson = useCase.getQuestions(item(TABLE.LISTENING, 1, "[1,2]")).data()
        assertEquals(2, lesson.size)
        assertEquals(listOf("Gate 5"), lesson.values.first().filter { it.isCorrect }.map { it.content })
    }

    @Test fun randomQuizOfTable() {
        for (table in listOf(TABLE.IDIOMS, TABLE.PROVERB)) {
            val quiz = useCase.getQuestions(table).data()
            assertEquals(4, quiz.size)
            // Each quiz question must offer four different options with exactly one correct. The
            // correct option must be neither a number nor text already in the question.
            quiz.forEach { (question, answers) ->
                assertEquals(4, answers.map { it.content }.distinct().size)
                val right = answers.single { it.isCorrect }.content
                assertFalse(right.toIntOrNull() != null || question.title.contains(right))
            }
        }
    }

    @Test fun photographsOfLevel() {
        val photos = useCase.getPhotographs(item(TABLE.PHOTOGRAPHS, 1)).data()
        assertEquals(2, photos.size)
        assertEquals("https://github.com/sample-dev/toeic/blob/master/images/p1_1.jpg?raw=true", photos[0].image)
    }

    @Test fun contentOfItem() {
        val html = useCase.getContentWithItem(item(TABLE.LISTENING, 1)).data()
        // The lesson HTML must contain paragraphs joined by a line break.
        assertTrue(html.contains("</p><br><p>"))
    }

    @Test fun favouriteToggle() {
        // The item carries its current flag "0", and one changed row is expected. Afterwards
        // lesson 2 joins lesson 1 among the favourites.
        assertEquals(1, useCase.updateFavorite(item(TABLE.LISTENING, 2, favorite = "0")))
        assertEquals(listOf(1, 2), entries(TABLE.LISTENING, true).map { it.id })
        // Word lists use the separate updateFavoriteItem path, checked the same way through
        // getItems.
        assertEquals(1, useCase.updateFavoriteItem(item(TABLE.MOST_WORD, 2, favorite = "0")))
        assertEquals(2, useCase.getItems(item(TABLE.MOST_WORD), true).data().size)
    }

    @Test fun passedRaisesScore() {
        // Marks level 1 as passed once, and the level's desc then counts 1 of its 3.
        assertEquals(1, useCase.updatePassed(TABLE.QUESTION_RESPONSE, 1, 1))
        assertEquals("Scores: 1/3", entries(TABLE.QUESTION_RESPONSE)[0].desc)
    }

    @Test fun answerCompare() {
        // These cases pin isCorrect for a letter key (index 2 with "b" true, index 1 false), for
        // equal text, and for a digit key ("1" with index 3).
        assertTrue(Answer(2, content = "x", correct = "b").isCorrect)
        assertFalse(Answer(1, content = "x", correct = "b").isCorrect)
        assertTrue(Answer(content = "Gate 5", correct = "Gate 5").isCorrect)
        assertTrue(Answer(3, content = "x", correct = "1").isCorrect)
    }

    @Test fun qComparatorOrder() {
        val qs = listOf(Question(5, "10. a"), Question(3, "2. b"), Question(1, "2. c"))
        // Questions sort by the number before the dot, so "2." comes before "10.". The tied "2."
        // pair comes out with id 1 first.
        assertEquals(listOf(1, 3, 5), qs.sortedWith(QComparator()).map { it.id })
        // Equal numbers with different text must not compare as equal, or a comparator-keyed map
        // would merge the two questions.
        assertTrue(QComparator().compare(Question(1, "1. a"), Question(1, "1. b")) != 0)
    }
}
