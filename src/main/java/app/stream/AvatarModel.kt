package app.stream

/**
 * Listener object the stream detail screen (StreamDetailBase.listener) hands to the stream and
 * comment row bindings as their avatar/user model; the screens subclass it anonymously.
 */
abstract class AvatarModel
