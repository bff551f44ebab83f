package telviren.impl;

/**
 * Default implementation of {@link MeetingsComponent}.
 */
public final class DefaultTelviRen implements MeetingsComponent {

}
