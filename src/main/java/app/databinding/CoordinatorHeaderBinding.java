/*
 * View binding for a coordinator layout holding an included toolbar layout, a logo, header and
 * body layouts, an avatar and a title. bind casts the root to CoordinatorLayout, looks up each
 * required child by id in a fixed order and builds a binding that exposes them as final fields.
 * The included view is itself bound with RecyclerViewBinding.bind. The first missing id stops the
 * lookups and raises a NullPointerException naming that id's resource, so bind never returns a
 * partly built binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zoho.zohopulse.viewutils.CustomTextView;

import app.res.ViewIds;

public final class CoordinatorHeaderBinding  {
    /**
     * The same CoordinatorLayout as coordinatorRoot, because bind passes the root for both.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot;
    @NonNull
    public final RecyclerViewBinding toolbarInclude;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final RelativeLayout bodyLayout;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final CustomTextView titleText;

    private CoordinatorHeaderBinding(@NonNull androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
        @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot,
        @NonNull RecyclerViewBinding toolbarInclude, @NonNull ImageView logoImage,
        @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout bodyLayout,
        @NonNull ImageView avatarImage, @NonNull CustomTextView titleText) {
        this.rootView = rootView;
        this.coordinatorRoot = coordinatorRoot;
        this.toolbarInclude = toolbarInclude;
        this.logoImage = logoImage;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
    }

    /**
     * Throws ClassCastException if the root is not a CoordinatorLayout or if a found child has
     * another type.
     */
    @NonNull
    public static CoordinatorHeaderBinding bind(@NonNull View rootView) {
        // id holds the view id that was looked up last, for the error message
        int id;
        // The labelled block lets each null check jump straight to the error code below, with id
        // still holding the view that was absent.
        missingId: {
            androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;
            id = ViewIds.toolbarInclude;
            View toolbarInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // The included layout is bound before the remaining lookups; if a later view is
            // missing, this inner binding is dropped with the rest.
            RecyclerViewBinding binding_toolbarInclude = RecyclerViewBinding.bind(toolbarInclude);
            id = ViewIds.logoImage;
            ImageView logoImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }
            id = ViewIds.headerLayout;
            RelativeLayout headerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = ViewIds.bodyLayout;
            RelativeLayout bodyLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }
            id = ViewIds.avatarImage;
            ImageView avatarImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = ViewIds.titleText;
            CustomTextView titleText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CoordinatorHeaderBinding(coordinatorRoot,
                    coordinatorRoot, binding_toolbarInclude, logoImage, headerLayout, bodyLayout,
                    avatarImage, titleText);
        }
        // getResourceName gives the full name in the package:type/entry form for the message; it
        // throws Resources.NotFoundException if the id has no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
