/*
 * Wraps Android's Log with per-tag loggers, obtained through the static factory's forTag. The
 * verbose, info and warn methods use levels 0, 1 and 2 and write only when their level reaches the
 * shared minimum. When a message is written, they also record the message and tag in static fields
 * that every instance shares. The Args variants join their arguments into one string and hand it
 * to the matching plain method.
 */
package logging;

import kotlin.collections.ArraysKt;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class Logger {
    // Messages with a level below this one are dropped.
    private static int minLevel;
    /**
     * Holds the last message actually written by any Logger; it changes only when a level check
     * passes.
     */
    private static String lastMessage;
    private static String lastTag;

    public static final Logger.LoggerFactory factory = new Logger.LoggerFactory((DefaultConstructorMarker)null);
    private final String tag;

    // The marker argument is unused; it only delegates to the private constructor.
    public Logger(String tag, DefaultConstructorMarker marker) {
        this(tag);
    }

    /**
     * Worked example: with minLevel at 3, warn's level 2 gives 3 <= 2, which is false, so nothing
     * is written; only a level of 3 or more passes.
     */
    private final boolean isEnabled(int level) {
        return minLevel <= level;
    }

    /**
     * When the level is enabled, the arguments ("a", 2) become "a 2", with no length limit. When
     * it is disabled, the method returns the empty string, which the caller's own level check then
     * drops.
     */
    private final String formatArgs(int level, Object... data) {
        String formatted;
        if (this.isEnabled(level)) {
            // Joins the arguments, separated by single spaces.
            formatted = ArraysKt.joinToString(data, " ", "", "", -1, "...", null);
        } else {
            formatted = "";
        }

        return formatted;
    }

    public final void info(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.isEnabled(1)) {
            Log.i(this.tag, message);
            lastMessage = message;
            lastTag = this.tag;
        }

    }

    public final void infoArgs(Object... data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Copies the array before passing it on, so formatArgs works on its own array.
        this.info(this.formatArgs(1, Arrays.copyOf(data, data.length)));
    }

    public final void verbose(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.isEnabled(0)) {
            Log.v(this.tag, message);
            lastMessage = message;
            lastTag = this.tag;
        }

    }

    public final void verboseArgs(Object... data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.verbose(this.formatArgs(0, Arrays.copyOf(data, data.length)));
    }

    public final void warn(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (this.isEnabled(2)) {
            Log.w(this.tag, message);
            lastMessage = message;
            lastTag = this.tag;
        }

    }

    public final void warnArgs(Object... data) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.warn(this.formatArgs(2, Arrays.copyOf(data, data.length)));
    }

    private Logger(String tag) {
        this.tag = tag;
    }

    static {
        minLevel = 3;
    }

    public static final class LoggerFactory {
        /**
         * Each call builds a fresh Logger and nothing is cached, so several instances may share
         * one tag.
         */
        public final Logger forTag(String tag) {
            Intrinsics.checkNotNullParameter(tag, "tag");
            return new Logger(tag, (DefaultConstructorMarker)null);
        }

        private LoggerFactory() {
        }

        public LoggerFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
