/*
 * Dagger members injector for the application: it first runs the CoreApplication injector on the
 * instance, then sets rest from its provider. Both collaborators are fixed at construction, and
 * the static create factory builds one.
 */
package com.selnotor.driver.app;

import com.selnotor.cavalier.commonui.base.app.CoreApplication;
import com.selnotor.common.network.XGRest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CavalierApplicationMembersInjector implements MembersInjector<CavalierApplication> {
  private final MembersInjector<CoreApplication> coreAppInjector;
  private final Provider<XGRest> restProvider;

  public CavalierApplicationMembersInjector(
      MembersInjector<CoreApplication> coreAppInjector, Provider<XGRest> restProvider) {
    // These checks only run when the JVM has assertions enabled.
    assert coreAppInjector != null;
    this.coreAppInjector = coreAppInjector;
    assert restProvider != null;
    this.restProvider = restProvider;
  }

  @Override
  public void injectMembers(CavalierApplication instance) {
    injectFields(instance);
  }

  /**
   * Base-class fields are injected before rest. Each call asks the provider again, so repeated
   * injection may assign a different XGRest.
   */
  public void injectFields(CavalierApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    coreAppInjector.injectMembers(instance);
    instance.rest = restProvider.get();
  }

  public static MembersInjector<CavalierApplication> create(
      MembersInjector<CoreApplication> coreAppInjector, Provider<XGRest> restProvider) {
    return new CavalierApplicationMembersInjector(coreAppInjector, restProvider);
  }
}
