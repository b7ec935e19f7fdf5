/*
 * Supplies the Fragment stored in a FragmentHolder, reading it again on each get(). A holder built
 * with null makes get() throw NullPointerException instead of returning null.
 */
package app.di;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;

public final class FragmentFactory implements Factory<Fragment> {
    private final FragmentHolder fragmentHolder;

    @Override
    public Fragment get() {
        return provideFragment();
    }

    public FragmentFactory(FragmentHolder fragmentHolder) {
        // Enforced only with Java assertions on; otherwise a null holder fails at the first get().
        assert fragmentHolder != null;
        this.fragmentHolder = fragmentHolder;
    }

    public Fragment provideFragment() {
        Fragment fragment = this.fragmentHolder.getFragment();
        if (fragment == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return fragment;
    }

    public static Factory<Fragment> create(FragmentHolder fragmentHolder) {
        return new FragmentFactory(fragmentHolder);
    }
}
