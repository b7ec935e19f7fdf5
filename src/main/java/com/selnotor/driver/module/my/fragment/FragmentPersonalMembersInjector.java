/*
 * Dagger members injector for FragmentPersonal: injectMembers first lets the base fragment
 * injector fill inherited fields, then takes a presenter from the provider and stores it in the
 * fragment's package-visible presenter field. A null fragment throws NullPointerException.
 */
package com.selnotor.driver.module.my.fragment;

import app.account.PersonalInfoPresenter;

import base.BaseMvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentPersonalMembersInjector implements MembersInjector<FragmentPersonal> {
    private final MembersInjector<BaseMvpFragment<PersonalInfoPresenter>> baseInjector;
    private final Provider<PersonalInfoPresenter> presenterProvider;

    public FragmentPersonalMembersInjector(MembersInjector<BaseMvpFragment<PersonalInfoPresenter>> baseInjector, Provider<PersonalInfoPresenter> presenterProvider) {
        // The asserts only check anything when the JVM runs with assertions enabled.
        assert baseInjector != null;
        this.baseInjector = baseInjector;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }


    @Override
    public void injectMembers(FragmentPersonal inst) {
        if (inst != null) {
            // The base class is injected before the subclass's own field.
            this.baseInjector.injectMembers(inst);
            // Each injection asks the provider for a presenter.
            inst.presenter = this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public static MembersInjector<FragmentPersonal> create(MembersInjector<BaseMvpFragment<PersonalInfoPresenter>> baseInjector,
                                                           Provider<PersonalInfoPresenter> presenterProvider) {
        return new FragmentPersonalMembersInjector(baseInjector, presenterProvider);
    }
}
