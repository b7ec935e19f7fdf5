/*
 * Dagger members injector for LoginFragment. The base-fragment injector first fills the inherited
 * fields, and then the fragment's presenter field is set from the provider.
 */
package agreement;

import base.BaseMvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import presenter.LoginPresenter;

public final  class LoginFragmentMembersInjector implements MembersInjector<LoginFragment> {
  private final MembersInjector<BaseMvpFragment<LoginPresenter>> parentInjector;
  private final Provider<LoginPresenter> presenterProvider;

  public LoginFragmentMembersInjector(
      MembersInjector<BaseMvpFragment<LoginPresenter>> parentInjector,
      Provider<LoginPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, inside injectMembers.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // Runs after the parent injector, so the base fields are already set when the presenter
    // arrives.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<LoginFragment> create(
      MembersInjector<BaseMvpFragment<LoginPresenter>> parentInjector,
      Provider<LoginPresenter> presenterProvider) {
    return new LoginFragmentMembersInjector(parentInjector, presenterProvider);
  }
}
