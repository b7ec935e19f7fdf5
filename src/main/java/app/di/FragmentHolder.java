/*
 * Stores one support-library Fragment, fixed at construction, for FragmentFactory to hand out.
 */
package app.di;

import android.support.v4.app.Fragment;

public class FragmentHolder {

    private Fragment fragment;

    public FragmentHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return this.fragment;
    }
}
