/*
 * Declares the data source contract: reads return a Flow of Resource so callers observe results as
 * they arrive, while getMeaningWord and the update calls return their value directly.
 */
package com.app.module.domain.repository

import com.app.module.domain.helper.Resource
import com.app.module.domain.model.Answer
import com.app.module.domain.model.Base
import com.app.module.domain.model.Item
import com.app.module.domain.model.Photograph
import com.app.module.domain.model.Question
import com.app.module.domain.model.TABLE
import kotlinx.coroutines.flow.Flow

interface AppRepository {

    fun getMainItems(item: Base, favorite: Boolean): Flow<Resource<List<Base>>>
    fun getItems(item: Base, favorite: Boolean): Flow<Resource<List<Base>>>
    fun getPronunciation(): Flow<Resource<Map<Item, List<Base>>>>
    fun getPronunciationItems(item: Base): Flow<Resource<List<Item>>>
    /**
     * Two overloads load questions mapped to their answers, selected either by a whole TABLE or by
     * a single Base item.
     */
    fun getQuestions(table: TABLE): Flow<Resource<Map<Question, List<Answer>>>>
    fun getQuestions(item: Base): Flow<Resource<Map<Question, List<Answer>>>>
    fun getPhotographs(item: Base): Flow<Resource<List<Photograph>>>
    fun getContentWithItem(item: Base): Flow<Resource<String>>
    fun getMeaningWord(item: Base): String

    /**
     * Returns a plain Int, so the work finishes before the call returns.
     */
    fun updateFavorite(item: Base): Int
    fun updateFavoriteItem(item: Base): Int

    fun updatePassed(table: TABLE, sublevel: Int, qnumber: Int): Int

}
