/*
 * Provides a view binding for a toolbar layout: bind takes an inflated root view, looks up each
 * required child by id, and returns an object exposing them as fields. The lookups run in a fixed
 * order, each nested inside the success of the one before. The first id that is not found ends the
 * search, and bind then throws a NullPointerException naming that resource. The constructor is
 * private, so bind is the only way to get an instance, and every looked-up child in it is
 * non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds2;

public final class ToolbarIconsBinding {
    /**
     * rootView and iconLayout both hold the view passed to bind, cast to RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * All icon fields are public and final, set once in the constructor and never replaced, so
     * holders can keep them for the binding's lifetime.
     */
    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    public final ImageView iconSix;

    public final ImageView iconSeven;

    public final ImageView iconEight;

    public final ImageView iconNine;

    public final ImageView iconTen;

    public final ImageView iconEleven;

    public final ImageView iconTwelve;

    public final ImageView iconThirteen;

    public final ImageView iconFourteen;

    /**
     * iconScroll is required in the same way as the icons; a layout without it fails bind even if
     * every icon is present.
     */
    public final HorizontalScrollView iconScroll;

    public final RelativeLayout iconLayout;

    public final ImageView iconFifteen;

    public final ImageView iconSixteen;

    public final ImageView iconSeventeen;

    /**
     * Private: instances come only from bind, which has already found every argument.
     */
    private ToolbarIconsBinding(RelativeLayout rootView, ImageView iconOne, ImageView iconTwo,
            ImageView iconThree, ImageView iconFour, ImageView iconFive, ImageView iconSix,
            ImageView iconSeven, ImageView iconEight, ImageView iconNine, ImageView iconTen,
            ImageView iconEleven, ImageView iconTwelve, ImageView iconThirteen,
            ImageView iconFourteen, HorizontalScrollView iconScroll, RelativeLayout iconLayout,
            ImageView iconFifteen, ImageView iconSixteen, ImageView iconSeventeen) {
        // The constructor only copies arguments; it does no lookups or checks of its own.
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.iconNine = iconNine;
        this.iconTen = iconTen;
        this.iconEleven = iconEleven;
        this.iconTwelve = iconTwelve;
        this.iconThirteen = iconThirteen;
        this.iconFourteen = iconFourteen;
        this.iconScroll = iconScroll;
        this.iconLayout = iconLayout;
        this.iconFifteen = iconFifteen;
        this.iconSixteen = iconSixteen;
        this.iconSeventeen = iconSeventeen;
    }

    /**
     * view must be the root of the toolbar layout and a RelativeLayout. If it is not, the cast for
     * iconLayout throws ClassCastException once the first fifteen lookups have succeeded.
     */
    public static ToolbarIconsBinding bind(View view) {
        // id is overwritten before each lookup, so when a lookup fails it still holds the id that
        // was not found, and that is the id the error reports. Example: if iconOne to iconFour are
        // found and iconFive is not, id equals ResourceIds2.iconFive when control falls to the
        // throw.
        int id = ResourceIds2.iconOne;
        // findChildViewById returns null when no matching view exists under view; each null check
        // here leads straight past all inner blocks to the throw.
        ImageView iconOne = ViewBindings.findChildViewById(view, id);
        if (iconOne != null) {
            id = ResourceIds2.iconTwo;
            ImageView iconTwo = ViewBindings.findChildViewById(view, id);
            if (iconTwo != null) {
                id = ResourceIds2.iconThree;
                ImageView iconThree = ViewBindings.findChildViewById(view, id);
                if (iconThree != null) {
                    id = ResourceIds2.iconFour;
                    ImageView iconFour = ViewBindings.findChildViewById(view, id);
                    if (iconFour != null) {
                        id = ResourceIds2.iconFive;
                        ImageView iconFive = ViewBindings.findChildViewById(view, id);
                        if (iconFive != null) {
                            id = ResourceIds2.iconSix;
                            ImageView iconSix = ViewBindings.findChildViewById(view, id);
                            if (iconSix != null) {
                                id = ResourceIds2.iconSeven;
                                ImageView iconSeven = ViewBindings.findChildViewById(view, id);
                                if (iconSeven != null) {
                                    id = ResourceIds2.iconEight;
                                    ImageView iconEight = ViewBindings.findChildViewById(view, id);
                                    if (iconEight != null) {
                                        id = ResourceIds2.iconNine;
                                        ImageView iconNine = ViewBindings.findChildViewById(view, id);
                                        if (iconNine != null) {
                                            id = ResourceIds2.iconTen;
                                            ImageView iconTen = ViewBindings.findChildViewById(view, id);
                                            if (iconTen != null) {
                                                id = ResourceIds2.iconEleven;
                                                ImageView iconEleven = ViewBindings.findChildViewById(view, id);
                                                if (iconEleven != null) {
                                                    id = ResourceIds2.iconTwelve;
                                                    ImageView iconTwelve = ViewBindings.findChildViewById(view, id);
                                                    if (iconTwelve != null) {
                                                        id = ResourceIds2.iconThirteen;
                                                        ImageView iconThirteen = ViewBindings.findChildViewById(view, id);
                                                        if (iconThirteen != null) {
                                                            id = ResourceIds2.iconFourteen;
                                                            ImageView iconFourteen = ViewBindings.findChildViewById(view, id);
                                                            if (iconFourteen != null) {
                                                                id = ResourceIds2.iconScroll;
                                                                HorizontalScrollView iconScroll = ViewBindings.findChildViewById(view, id);
                                                                if (iconScroll != null) {
                                                                    // The root itself serves as iconLayout, so it needs
                                                                    // no lookup or null check; this line is reached only
                                                                    // after iconScroll was found.
                                                                    RelativeLayout iconLayout = (RelativeLayout) view;
                                                                    id = ResourceIds2.iconFifteen;
                                                                    ImageView iconFifteen = ViewBindings.findChildViewById(view, id);
                                                                    if (iconFifteen != null) {
                                                                        id = ResourceIds2.iconSixteen;
                                                                        ImageView iconSixteen = ViewBindings.findChildViewById(view, id);
                                                                        if (iconSixteen != null) {
                                                                            id = ResourceIds2.iconSeventeen;
                                                                            ImageView iconSeventeen = ViewBindings.findChildViewById(view, id);
                                                                            if (iconSeventeen != null) {
                                                                                // Reached only when all seventeen icons and the
                                                                                // scroll view are non-null; the same root is passed
                                                                                // both as rootView and as iconLayout.
                                                                                return new ToolbarIconsBinding((RelativeLayout) view, iconOne,
                                                                                        iconTwo, iconThree, iconFour, iconFive,
                                                                                        iconSix, iconSeven, iconEight, iconNine,
                                                                                        iconTen, iconEleven, iconTwelve, iconThirteen,
                                                                                        iconFourteen, iconScroll, iconLayout, iconFifteen,
                                                                                        iconSixteen, iconSeventeen);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the message; getResourceName throws
        // Resources.NotFoundException if the id is not in the resources.
        String missingId = view.getResources().getResourceName(id);
        // Any failing lookup lands here; the message is the fixed prefix followed by the name of
        // the missing view's id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
