/*
 * Dagger factory for PreferenceManager objects. create() hands out one shared factory held in
 * InstanceHolder, and each get() call builds a fresh PreferenceManager through newInstance(), so
 * no PreferenceManager is cached here.
 */
package com.daldalix.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PreferenceManager_Factory implements Factory<PreferenceManager> {
  @Override
  public PreferenceManager get() {
    return newInstance();
  }

  public static PreferenceManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PreferenceManager newInstance() {
    return new PreferenceManager();
  }

  public static final class InstanceHolder {
    /**
     * The holder class defers creating the factory until create() first touches it.
     */
    public static final PreferenceManager_Factory INSTANCE = new PreferenceManager_Factory();

    private InstanceHolder() {}
  }
}
