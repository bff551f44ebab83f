/*
 * Holds two strings that are set once in the constructor.
 */
package app.messages;

public class StringPair {
    private String first;
    private String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
