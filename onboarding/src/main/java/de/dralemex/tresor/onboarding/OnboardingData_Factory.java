/*
 * Builds OnboardingData from an environment. get() asks its provider on each call, so every call
 * yields a new object seeded with that environment's preferred drive letter. The static methods
 * construct either the factory or the data directly.
 */
package de.dralemex.tresor.onboarding;

import dagger.internal.Factory;

import de.dralemex.tresor.commons.Environment;

import javax.inject.Provider;

public final class OnboardingData_Factory implements Factory<OnboardingData> {
  private final Provider<Environment> envProvider;

  public OnboardingData_Factory(Provider<Environment> envProvider) {
    this.envProvider = envProvider;
  }

  @Override
  public OnboardingData get() {
    return new OnboardingData(envProvider.get());
  }

  public static OnboardingData_Factory create(Provider<Environment> envProvider) {
    return new OnboardingData_Factory(envProvider);
  }

  public static OnboardingData newOnboardingData(Environment env) {
    return new OnboardingData(env);
  }
}
