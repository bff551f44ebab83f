package telviren.impl;

/**
 * The meetings component of the TelviRen client; DefaultTelviRen is its default implementation.
 * No member of it is called anywhere.
 */
public interface MeetingsComponent {
}
