/*
 * Immutable carrier for one scan's text, fixed at construction and returned unchanged by the
 * getter.
 */
package scanner;

/**
 * What a scan handed back: the text read from the code, null when the scan was cancelled.
 */
public class ScanResult {

    private final String contents;

    public ScanResult(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }
}
