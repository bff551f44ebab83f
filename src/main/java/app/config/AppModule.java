package app.config;

/**
 * Modules available in the app.
 */
public enum AppModule {
    MANUALS("MANUALS"),
    GROUPS("GROUPS"),
    EVENTS("EVENTS"),
    TOWNHALL("TOWNHALL"),
    TASK("TASK"),
    FEEDS("FEEDS"),
    CHANNELS("CHANNELS"),
    CUSTOM_APP("CUSTOM_APP"),
    FILES("FILES"),
    SURVEY("SURVEY"),
    BLOG("BLOG"),
    IDEAS("IDEAS");

    public final String value;

    /**
     * Creates a module marker enum.
     *
     * @param value Module identifier.
     */
    AppModule(String value) {
        this.value = value;
    }
}
