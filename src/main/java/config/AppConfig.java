/*
 * Process-wide int, 0 until set; volatile, so a write on one thread is visible to reads on other
 * threads.
 */
package config;

/**
 * The environment level the app runs at, set once at start-up.
 */
public final class AppConfig {

    private static volatile int level;

    private AppConfig() {
    }

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }
}
