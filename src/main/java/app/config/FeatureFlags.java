package app.config;

/**
 * The edition checks of {@link EditionChecks} under the name some callers use.
 */
public abstract class FeatureFlags extends EditionChecks {
}
