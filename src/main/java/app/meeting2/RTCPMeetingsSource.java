/*
 * Abstract base whose subclasses supply a one-argument Kotlin function through getFlow.
 */
package app.meeting2;

public abstract class RTCPMeetingsSource {
    public abstract kotlin.jvm.functions.Function1 getFlow();
}
