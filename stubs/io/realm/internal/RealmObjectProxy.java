/*
 * Stand-in for Realm (io.realm:realm-android-library), which is served but cannot run here: it
 * needs its native library and its bytecode transformer. In Realm the generated proxy subclasses
 * of the models implement this; the stand-in makes no proxies, so no object implements it.
 */
package io.realm.internal;

/**
 * Marks a generated proxy of a model class.
 */
public interface RealmObjectProxy {

    /** Gives a proxy built by Realm its object context. */
    void realm$injectObjectContext();
}
