package logging.queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.helpers.SubstituteLogger;

/**
 * One logging call recorded by QueueingLogger instead of being written: what was logged, by which
 * logger, on which thread and when.
 */
public interface LogEvent {
    void setArguments(Object[] arguments);

    void setLevel(Level level);

    void setLogger(SubstituteLogger logger);

    void setLoggerName(String loggerName);

    void setMarker(Marker marker);

    void setMessage(String message);

    void setThreadName(String threadName);

    void setThrowable(Throwable throwable);

    void setTimestamp(long timestamp);
}
