/*
 * Holds an immutable set of zoom and pan settings. These are a target scale, an optional pan
 * target given either directly or in scaled form, focus coordinates, and flags for animation,
 * fitting height, aspect locking and reset on load. Instances come from the Builder, usually
 * through Companion.build, which hands a fresh Builder to a caller lambda and then builds it. The
 * constructor checks that at most one kind of pan target is set and derives hasPanTarget. A NaN
 * scale means no scale, which hasScale reports.
 */
package app.zoom;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;
import logging.PanTarget;
import logging.ScaledPanTarget;

public final class PanScaleConfig
{
    /**
     * NaN when no scale was set; check hasScale before relying on getScale.
     */
    private final float                                                 scale;


           private final boolean                                                               animate;


    private final boolean                                                               centered;


    /**
     * At most one of pan and scaledPan may be non-null, which the constructor enforces.
     */
    private final PanTarget                                                             pan;

    private final ScaledPanTarget scaledPan;


    /**
     * True after setPan or setScaledPan; false after their Instant variants and by default.
     */
    private final boolean                                                               resetOnLoad ;


    /**
     * Null when no focus was set. setFocus writes both coordinates together, but either may be
     * null on its own.
     */
    private final Float                                                                 focusX;


    private final Float                                                                 focusY;


    private final boolean                                                               fitHeight;


    /** True, if the current configuration has at least one target-point. */
    private final boolean                                                               hasPanTarget;


    /**
     * Starts as true when built through the Builder.
     */
    private final boolean                                                               lockAspect;




    private static final String                                                         tag = PanScaleConfig.class.getSimpleName();
    private static final Logger                                                         logger = Logger.factory.forTag(tag);




    public static final Companion                                                       Companion = new Companion((DefaultConstructorMarker) null);




    public final boolean getResetOnLoad()
    {
        return this.resetOnLoad;
    }




    public final boolean getAnimate()
    {
        return this.animate;
    }


    public final boolean getFitHeight()
    {
        return this.fitHeight;
    }


    public final boolean getCentered()
    {
        return this.centered;
    }




    public final boolean hasPanTarget()
    {
        return this.hasPanTarget;
    }




    /**
     * NaN never equals itself, so isNaN is the reliable test; a Builder that never called setScale
     * yields false here.
     */
    public final boolean hasScale()
    {
        return !Float.isNaN(this.scale);
    }




    public final float getScale()
    {
        return this.scale;
    }




    public final boolean getLockAspect()
    {
        return this.lockAspect;
    }




    public final PanTarget getPan()
    {
        return this.pan;
    }


    public final ScaledPanTarget getScaledPan()
    {
        return this.scaledPan;
    }




    public final Float getFocusX()
    {
        return this.focusX;
    }




    public final Float getFocusY()
    {
        return this.focusY;
    }




    /** Entry point used by {@link Builder#build()}. */
    public PanScaleConfig(float scale, boolean animate, boolean centered, PanTarget pan, ScaledPanTarget scaledPan, boolean resetOnLoad, boolean fitHeight, Float focusX, Float focusY, boolean lockAspect, DefaultConstructorMarker defaultConstructorMarker)
    {
        // The marker is ignored; all values go straight to the private constructor, which runs the
        // pan check.
        this(scale, animate, centered, pan, scaledPan, resetOnLoad, fitHeight, focusX, focusY, lockAspect);
    }




    private PanScaleConfig(float scale, boolean animate, boolean centered, PanTarget pan, ScaledPanTarget scaledPan, boolean resetOnLoad, boolean fitHeight, Float focusX, Float focusY, boolean lockAspect)
    {
        this.scale = scale;
        this.animate = animate;
        this.centered = centered;
        this.pan = pan;
        this.scaledPan = scaledPan;
        this.resetOnLoad = resetOnLoad;
        this.fitHeight = fitHeight;
        this.focusX = focusX;
        this.focusY = focusY;
        this.lockAspect = lockAspect;

        // Every Builder pan setter clears the other target, so this is reached only by callers of
        // the public constructor that pass both.
        if (this.pan != null && this.scaledPan != null) {
            throw new IllegalStateException("Can only use either pan or scaledPan");
        }

        // For example, setPanInstant(t, false) leaves scaledPan null, so hasPanTarget is true.
        this.hasPanTarget = this.pan != null || this.scaledPan != null;
    }


    public static final class Builder
    {
        /**
         * Mutable working copy. build reads all fields at once, so setter order matters only where
         * two setters write the same field.
         */
        private float                       scale;
        private boolean                     animate;
        private boolean                     centered;
        private PanTarget                   pan;
        private ScaledPanTarget             scaledPan;
        private boolean                     resetOnLoad;
        private boolean                     fitHeight;
        private Float                       focusX;
        private Float                       focusY;
        private boolean                     lockAspect;


        /**
         * Can be called repeatedly; later setter calls do not affect configs already built, since
         * each build passes the current field values.
         */
        public final PanScaleConfig build()
        {
            return new PanScaleConfig(this.scale, this.animate, this.centered, this.pan, this.scaledPan, this.resetOnLoad, this.fitHeight, this.focusX, this.focusY, this.lockAspect, (DefaultConstructorMarker) null);
        }




        /** Sets the scale and whether the zoom to it is animated. */
        public final void setScale(float scale, boolean animate)
        {
            // animate is written only here, so a builder that never calls setScale produces
            // animate false.
            this.scale = scale;
            this.animate = animate;
        }


        /**
         * Replaces any earlier pan or scaledPan, requests a reset on load and overwrites
         * fitHeight.
         */
        public final void setPan(PanTarget panTarget, boolean fitHeight)
        {
            this.scaledPan = null;
            this.pan = panTarget;
            this.resetOnLoad = true;
            this.fitHeight = fitHeight;
        }


        public final void setScaledPan(ScaledPanTarget scaledPanTarget, boolean fitHeight)
        {
            this.scaledPan = scaledPanTarget;
            this.pan = null;
            this.resetOnLoad = true;
            this.fitHeight = fitHeight;
        }


        /**
         * Same as setPan but leaves resetOnLoad false.
         */
        public final void setPanInstant(PanTarget panTarget, boolean fitHeight)
        {
            this.scaledPan = null;
            this.pan = panTarget;
            this.resetOnLoad = false;
            this.fitHeight = fitHeight;
        }


        public final void setScaledPanInstant(ScaledPanTarget scaledPanTarget, boolean fitHeight)
        {
            this.scaledPan = scaledPanTarget;
            this.pan = null;
            this.resetOnLoad = false;
            this.fitHeight = fitHeight;
        }


        public final void setFocus(Float focusX, Float focusY)
        {
            this.focusX = focusX;
            this.focusY = focusY;
        }




        public final void setLockAspect(boolean lockAspect)
        {
            this.lockAspect = lockAspect;
        }


        /**
         * Every pan setter also writes fitHeight, so the last call wins: setFitHeight(true)
         * followed by setPan(t, false) ends with false.
         */
        public final void setFitHeight(boolean fitHeight)
        {
            this.fitHeight = fitHeight;
        }




        public Builder()
        {
            // NaN marks the scale as unset, and aspect locking stays on unless
            // setLockAspect(false) is called.
            this.scale = Float.NaN;
            this.lockAspect = true;
        }
    }




    public static final class Companion
    {
        /**
         * For example, a lambda calling setScale(2f, true) gives hasScale true, animate true and
         * no pan target. The lambda's own return value is ignored.
         */
        public final PanScaleConfig build(Function1 builder)
        {
            Intrinsics.checkNotNullParameter(builder, "builder");
            PanScaleConfig.Builder b = new PanScaleConfig.Builder();

            builder.invoke(b);

            return b.build();
        }




        private Companion()
        {

        }


        /**
         * The static Companion field is created through this overload with a null marker.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker)
        {
            this();
        }
    }
}
