/*
 * Dagger members injector for RegisterFragment. The base-fragment injector fills the inherited
 * fields first, and then the fragment's presenter field is assigned from the provider.
 */
package agreement;

import base.BaseMvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import presenter.RegisterPresenter;

public final  class RegisterFragmentMembersInjector implements MembersInjector<RegisterFragment> {
  private final MembersInjector<BaseMvpFragment<RegisterPresenter>> parentInjector;
  private final Provider<RegisterPresenter> presenterProvider;

  public RegisterFragmentMembersInjector(
      MembersInjector<BaseMvpFragment<RegisterPresenter>> parentInjector,
      Provider<RegisterPresenter> presenterProvider) {
    // Java assertions are often disabled; a null argument then goes unnoticed until injectMembers
    // uses it.
    assert parentInjector != null;
    this.parentInjector = parentInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    parentInjector.injectMembers(instance);
    // The presenter is assigned last, after the parent injector has set the base fields.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RegisterFragment> create(
      MembersInjector<BaseMvpFragment<RegisterPresenter>> parentInjector,
      Provider<RegisterPresenter> presenterProvider) {
    return new RegisterFragmentMembersInjector(parentInjector, presenterProvider);
  }
}
