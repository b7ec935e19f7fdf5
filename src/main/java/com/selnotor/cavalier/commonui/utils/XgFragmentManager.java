/*
 * Puts fragments into one container of the host activity, choosing each by class name and tagging
 * it with that name so it can be found again. The three switch methods differ only in what happens
 * to the fragment that was shown: it is replaced and dropped, hidden and kept, or replaced with
 * the step pushed on the back stack. All of them create instances through newFragment and commit
 * with state loss allowed, so a call made after the activity saved its state does not throw, but
 * the change may be lost on restore.
 */
package com.selnotor.cavalier.commonui.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.selnotor.cavalier.commonui.R;

/**
 * Shows fragments, named by class, in the container R.id.fragment_container of a
 * FragmentActivity. Each fragment is tagged with its class name.
 */
public class XgFragmentManager {

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;

    public XgFragmentManager(FragmentActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    /** Replaces what the container shows with a new instance; back does not return to it. */
    public void switchFragment(String className, Bundle args) {
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, newFragment(className, args), className)
                .commitAllowingStateLoss();
    }

    /**
     * Shows the kept instance of the class, adding it the first time, and hides the others, so
     * switching back keeps each fragment's state. The arguments are only used on creation.
     */
    public void switchFragmentWithCache(String className, Bundle args) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The lookup finds the fragment only because every add and replace here uses the class
        // name as tag; a fragment added elsewhere under another tag is not found, and a second
        // instance is added.
        Fragment target = fragmentManager.findFragmentByTag(className);
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Only fragments placed in this container are hidden, so fragments in other containers
            // keep their visibility; skipping the target keeps hide and show from both applying to
            // it in one transaction.
            if (fragment != null && fragment != target && fragment.getId() == R.id.fragment_container) {
                transaction.hide(fragment);
            }
        }
        // On the first call with a class, e.g. "A", the fragment is created with the arguments and
        // added on top; later calls with "A" ignore the arguments and show the kept instance.
        if (target == null) {
            transaction.add(R.id.fragment_container, newFragment(className, args), className);
        } else {
            transaction.show(target);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Replaces the shown fragment with a new instance and puts the step on the back stack. */
    public void switchFragmentToBackStackNoCache(String className, Bundle args) {
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, newFragment(className, args), className)
                .addToBackStack(className)
                .commitAllowingStateLoss();
    }

    private Fragment newFragment(String className, Bundle args) {
        // Fragment.instantiate loads the class by name through reflection and needs a public
        // no-argument constructor; a wrong name fails at runtime.
        return Fragment.instantiate(activity, className, args);
    }
}
