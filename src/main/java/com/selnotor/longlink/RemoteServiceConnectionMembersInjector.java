/*
 * Dagger members injector for RemoteServiceConnection: it keeps a provider and, on injectMembers,
 * fills the loginService field with a fresh value from it.
 */
package com.selnotor.longlink;

import com.selnotor.driver.net.LoginRegisterService;

public final class RemoteServiceConnectionMembersInjector implements dagger.MembersInjector<RemoteServiceConnection> {
  private final javax.inject.Provider<LoginRegisterService> loginServiceProvider;

  public RemoteServiceConnectionMembersInjector(javax.inject.Provider<LoginRegisterService> loginServiceProvider) {  
    // Checked only when assertions are enabled.
    assert loginServiceProvider != null;
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public void injectMembers(RemoteServiceConnection instance) {  
    // A null target fails with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginService = loginServiceProvider.get();
  }

  public static dagger.MembersInjector<RemoteServiceConnection> create(javax.inject.Provider<LoginRegisterService> loginServiceProvider) {  
    return new RemoteServiceConnectionMembersInjector(loginServiceProvider);
  }
}
