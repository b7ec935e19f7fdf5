/*
 * Stand-in for Realm (io.realm:realm-android-library), which is served but cannot run here: it
 * needs its native library and its bytecode transformer. Base class of the stored models.
 */
package io.realm;

/**
 * Base of every class kept by {@link Realm}. Its subclasses' fields are what is stored.
 */
public abstract class RealmObject {
}
