/*
 * Mutable record of one logging call, filled in through setters. Only the logger has a getter, so
 * code in this package reads the other values through the package-private fields directly.
 */
package logging.queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

import org.slf4j.helpers.SubstituteLogger;

public class LogEventImpl implements LogEvent {

    Level level;

    /**
     * QueueingLogger always sets this to null.
     */
    Object[] arguments;

    SubstituteLogger logger;

    String loggerName;

    String message;

    String threadName;

    /**
     * Milliseconds as set by the caller; QueueingLogger supplies System.currentTimeMillis().
     */
    long timestamp;

    Throwable throwable;

    public SubstituteLogger getLogger() {
        return logger;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setLogger(SubstituteLogger logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;
    }

    public void setMarker(Marker marker) {
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
