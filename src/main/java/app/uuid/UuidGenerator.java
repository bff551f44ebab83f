/*
 * Returns a new random version 4 UUID as its 36-character hyphenated string.
 */
package app.uuid;

import java.util.UUID;

public abstract class UuidGenerator {

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
