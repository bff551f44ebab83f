package ui.style;

import kotlin.jvm.internal.Lambda;

// Supplies the dimensions used when no DimensSet has been provided.
final class DefaultDimensFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final DefaultDimensFactory INSTANCE = new DefaultDimensFactory();

    DefaultDimensFactory() {
        super(0);
    }

    /**
     * Returns the one shared instance from DimensPresets, not a new DimensSet per call.
     */
    @Override
    public final DimensSet invoke() {
        return DimensPresets.getEmptyDimens();
    }
}
