package ui.style;

import dd.u_2;

// Supplies the dimensions used when no DimensSet has been provided.
final class DefaultDimensFactory extends u_2 implements cd.a_2 {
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
