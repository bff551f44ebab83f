/*
 * Turns single-message log calls at four levels into LogEventImpl records added to a shared queue.
 * Each record is tagged with the wrapped logger, its name, the calling thread and the time of the
 * call, so the records can be read from the queue later.
 */
package logging.queue;

import org.slf4j.Marker;
import org.slf4j.event.Level;

import org.slf4j.helpers.SubstituteLogger;

import java.util.Queue;

/**
 * Records each call as a LogEventImpl on the given queue instead of writing it.
 * Calls it does not override go to SubstituteLogger, which records them on the same queue.
 */
public class QueueingLogger extends SubstituteLogger {

    SubstituteLogger logger;
    String name;
    Queue queue;

    public QueueingLogger(SubstituteLogger logger, Queue queue) {
        super(logger.getName(), queue, false);

        this.logger = logger;

        // The name is copied once here, and getName returns this copy rather than asking the
        // wrapped logger again.
        this.name = logger.getName();

        this.queue = queue;

    }

    private void enqueue(Level level, Marker marker, String message,
                         Object[] arguments, Throwable throwable) {

        LogEventImpl event = new LogEventImpl();

        // Timestamp and thread name are taken at enqueue time on the calling thread, so they
        // describe where and when the call was made, not when the queue is drained.
        event.setTimestamp(System.currentTimeMillis());

        event.setLevel(level);

        event.setLogger(this.logger);

        event.setLoggerName(this.name);

        event.setMarker(marker);

        event.setMessage(message);

        event.setThreadName(Thread.currentThread().getName());

        event.setArguments(arguments);

        event.setThrowable(throwable);

        this.queue.add(event);

    }

    private void enqueueWithThrowable(Level level, Marker marker,
                                      String message, Throwable throwable) {
        // Message arguments are always null on this route, since each override passes only a plain
        // string.
        enqueue(level, marker, message, null, throwable);
    }

    @Override
    public void error(String message) {

        enqueueWithThrowable(Level.ERROR, null, message, null);

    }

    @Override
    public void info(String s) {

        enqueueWithThrowable(Level.INFO, null, s, null);

    }

    @Override
    public void warn(String s) {

        enqueueWithThrowable(Level.WARN, null, s, null);

    }

    @Override
    public void trace(String s) {

        enqueueWithThrowable(Level.TRACE, null, s, null);

    }

    @Override
    public String getName() {
        return name;
    }

}
