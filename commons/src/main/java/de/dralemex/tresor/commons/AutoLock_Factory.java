/*
 * Builds AutoLock instances for Dagger. The instance form pulls a SettingsProvider and an
 * ExecutorService from its providers on each get call, while the static newAutoLock takes them
 * directly.
 */
package de.dralemex.tresor.commons;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class AutoLock_Factory implements Factory<AutoLock> {
  private final Provider<SettingsProvider> settingsProvider;

  private final Provider<ExecutorService> executorProvider;

  public AutoLock_Factory(
      Provider<SettingsProvider> settingsProvider, Provider<ExecutorService> executorProvider) {
    this.settingsProvider = settingsProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public AutoLock get() {
    // Each call constructs a new AutoLock, which adds another listener to the auto-lock duration
    // setting.
    return new AutoLock(settingsProvider.get(), executorProvider.get());
  }

  public static AutoLock_Factory create(
      Provider<SettingsProvider> settingsProvider, Provider<ExecutorService> executorProvider) {
    return new AutoLock_Factory(settingsProvider, executorProvider);
  }

  public static AutoLock newAutoLock(SettingsProvider settingsProvider, ExecutorService executor) {
    return new AutoLock(settingsProvider, executor);
  }
}
