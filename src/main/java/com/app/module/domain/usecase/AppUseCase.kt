/*
 * Exposes the repository's operations through one injectable class; every method passes its
 * arguments straight to AppRepository and returns its Flow or value untouched, adding no mapping
 * or error handling.
 */
package com.app.module.domain.usecase

import com.app.module.domain.model.Base
import com.app.module.domain.model.TABLE
import com.app.module.domain.repository.AppRepository
import javax.inject.Inject

/**
 * The repository comes from dependency injection, so whichever implementation is bound to
 * AppRepository decides where the data actually comes from.
 */
class AppUseCase @Inject constructor(
    private val appRepository: AppRepository
) {

    fun getMainItems(item: Base, favorite: Boolean) = appRepository.getMainItems(item, favorite)
    fun getItems(item: Base, favorite: Boolean) = appRepository.getItems(item, favorite)
    fun getPronunciation() = appRepository.getPronunciation()
    fun getPronunciationItems(item: Base) = appRepository.getPronunciationItems(item)
    /**
     * Takes a non-null TABLE, as the repository does.
     */
    fun getQuestions(table: TABLE) = appRepository.getQuestions(table)
    fun getQuestions(item: Base) = appRepository.getQuestions(item)
    fun getPhotographs(item: Base) = appRepository.getPhotographs(item)
    fun getContentWithItem(item: Base) = appRepository.getContentWithItem(item)
    fun getMeaningWord(item: Base) = appRepository.getMeaningWord(item)

    /**
     * These updates return the repository's Int directly, so they run to completion on whichever
     * thread calls them.
     */
    fun updateFavorite(item: Base) = appRepository.updateFavorite(item)
    fun updateFavoriteItem(item: Base) = appRepository.updateFavoriteItem(item)
    /**
     * Like getQuestions, this takes a non-null TABLE.
     */
    fun updatePassed(table: TABLE, sublevel: Int, qnumber: Int) =
        appRepository.updatePassed(table, sublevel, qnumber)

}
