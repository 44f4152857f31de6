/*
 * Hilt module for the singleton component that supplies AppRepository as an AppRepositoryImpl
 * around the injected DAO; being unscoped, provideAppRepository runs for each injection.
 */
package com.app.module.data.di

import com.app.module.data.local.DAO
import com.app.module.data.repository.AppRepositoryImpl
import com.app.module.domain.repository.AppRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {
    @Provides
    fun provideAppRepository(dao: DAO): AppRepository {
        return AppRepositoryImpl(dao)
    }
}
