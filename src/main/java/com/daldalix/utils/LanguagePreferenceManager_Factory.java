/*
 * Dagger Factory for LanguagePreferenceManager, built with its no-argument constructor. One shared
 * factory lives in a lazy holder class, created once by JVM class initialization on the first
 * create() call. get() returns a new manager on every call; the Singleton scope is left to the
 * component that caches it.
 */
package com.daldalix.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LanguagePreferenceManager_Factory implements Factory<LanguagePreferenceManager> {
  @Override
  public LanguagePreferenceManager get() {
    return newInstance();
  }

  public static LanguagePreferenceManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LanguagePreferenceManager newInstance() {
    return new LanguagePreferenceManager();
  }

  public static final class InstanceHolder {
    public static final LanguagePreferenceManager_Factory INSTANCE = new LanguagePreferenceManager_Factory();

    private InstanceHolder() {}
  }
}
