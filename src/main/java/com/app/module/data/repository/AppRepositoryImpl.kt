/*
 * Wraps DAO queries for the domain layer: each read becomes a cold Flow that emits Loading first,
 * then either Success holding the DAO result or Error holding the exception's message. Because the
 * flows are cold, the DAO query runs each time a collector starts, not when the method is called.
 * The last four members call the DAO directly on the caller's thread, skip the Resource wrapping
 * and return its result unchanged.
 */
package com.app.module.data.repository

import com.app.module.data.local.DAO
import com.app.module.domain.helper.Resource
import com.app.module.domain.model.Answer
import com.app.module.domain.model.Base
import com.app.module.domain.model.Item
import com.app.module.domain.model.Photograph
import com.app.module.domain.model.Question
import com.app.module.domain.model.TABLE
import com.app.module.domain.repository.AppRepository

import java.io.IOException

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Takes its DAO through constructor injection and keeps no cache, so every collection or call goes
 * back to the DAO.
 */
class AppRepositoryImpl @Inject constructor(
    private val dao: DAO
) : AppRepository {

    /**
     * Only IOException is caught here, so any other exception from the DAO reaches the collector
     * after Loading has already been emitted.
     */
    override fun getMainItems(item: Base, favorite: Boolean): Flow<Resource<List<Base>>> = flow {
        emit(Resource.Loading())
        try {
            val items = dao.getMainItems(item, favorite)
            emit(Resource.Success(items))
        } catch (e: IOException) {
            // When the exception has no localized message, the fixed fallback text is used, so
            // Error always carries a non-null string.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        }
    }

    override fun getItems(item: Base, favorite: Boolean): Flow<Resource<List<Base>>> = flow {
        emit(Resource.Loading())
        try {
            val items = dao.getItems(item, favorite)
            emit(Resource.Success(items))
        } catch (e: IOException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        }
    }

    /**
     * The DAO's map, with each Item leading to its list of Base, is emitted as it is, without
     * reshaping.
     */
    override fun getPronunciation(): Flow<Resource<Map<Item, List<Base>>>> = flow {
        emit(Resource.Loading())
        try {
            val pronunciation = dao.getPronunciation()
            emit(Resource.Success(pronunciation))
        } catch (e: IOException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        }
    }

    override fun getPronunciationItems(item: Base): Flow<Resource<List<Item>>> = flow {
        emit(Resource.Loading())
        try {
            val pronunciations = dao.getPronunciationItems(item)
            emit(Resource.Success(pronunciations))
        } catch (e: IOException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        }
    }

    /**
     * This catches Exception rather than only IOException, so any DAO failure becomes an Error
     * emission instead of an exception in the collector.
     */
    override fun getQuestions(table: TABLE): Flow<Resource<Map<Question, List<Answer>>>> = flow {
        emit(Resource.Loading())
        try {
            val items = dao.getQuestions(table)
            emit(Resource.Success(items))
        } catch (e: Exception) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        }
    }

    /**
     * This overload is chosen by argument type, Base here versus TABLE above, and it uses the same
     * broad catch.
     */
    override fun getQuestions(item: Base): Flow<Resource<Map<Question, List<Answer>>>> = flow {
        emit(Resource.Loading())
        try {
            val items = dao.getQuestions(item)
            emit(Resource.Success(items))
        } catch (e: Exception) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        }
    }

    override fun getPhotographs(item: Base): Flow<Resource<List<Photograph>>> = flow {
        emit(Resource.Loading())
        try {
            val pictures = dao.getPhotographs(item)
            emit(Resource.Success(pictures))
        } catch (e: Exception) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        }
    }

    override fun getContentWithItem(item: Base): Flow<Resource<String>> = flow {
        emit(Resource.Loading())
        try {
            val content = dao.getContentWithItem(item)
            emit(Resource.Success(content))
        } catch (e: IOException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        }
    }

    /**
     * Reads the same DAO content as getContentWithItem, but synchronously and without a catch, so
     * failures reach the caller directly.
     */
    override fun getMeaningWord(item: Base): String = dao.getContentWithItem(item)

    /**
     * The DAO's Int result is returned unchanged, with no Resource wrapping.
     */
    override fun updateFavorite(item: Base): Int = dao.updateFavorite(item)

    override fun updateFavoriteItem(item: Base): Int = dao.updateFavoriteItem(item)

    override fun updatePassed(table: TABLE, sublevel: Int, qnumber: Int): Int =
        dao.updatePassed(table, sublevel, qnumber)
}
