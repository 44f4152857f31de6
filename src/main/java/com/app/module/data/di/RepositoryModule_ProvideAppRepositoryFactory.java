/*
 * Builds an AppRepository from a DAO: get() pulls a DAO from its provider and hands it to
 * RepositoryModule.INSTANCE.provideAppRepository, and the static helpers allow creation or direct
 * use without a provider.
 */
package com.app.module.data.di;

import com.app.module.data.local.DAO;
import com.app.module.domain.repository.AppRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAppRepositoryFactory implements Factory<AppRepository> {
  private final Provider<DAO> daoProvider;

  public RepositoryModule_ProvideAppRepositoryFactory(Provider<DAO> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public AppRepository get() {
    return provideAppRepository(daoProvider.get());
  }

  public static RepositoryModule_ProvideAppRepositoryFactory create(
      Provider<DAO> daoProvider) {
    return new RepositoryModule_ProvideAppRepositoryFactory(daoProvider);
  }

  public static AppRepository provideAppRepository(DAO dao) {
    // checkNotNullFromProvides throws if the module method returns null, so get() never yields a
    // null repository.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAppRepository(dao));
  }
}
