/*
 * Single callback; the flag is true when the adapter's data has become empty.
 */
package contract;

/**
 * Told by a list adapter when its data becomes empty or not.
 */
public interface EmptyStateListener {

    void onEmptyStateChanged(boolean isEmpty);
}
