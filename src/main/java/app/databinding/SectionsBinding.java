/*
 * Wraps a LinearLayout root that holds three required LinearLayout sections, found by id without
 * binding expressions. bind looks up the sections in order and fails with the resource name of the
 * first missing one. The root also serves as the container.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import app.res.AppResources;
import androidx.viewbinding.ViewBindings;

public final class SectionsBinding {
    public final LinearLayout container;
    public final LinearLayout sectionOne;
    public final LinearLayout sectionThree;
    public final LinearLayout sectionTwo;
    /**
     * Same object as container.
     */
    private final LinearLayout rootView;

    private SectionsBinding(LinearLayout rootView, LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree, LinearLayout container) {
        this.rootView = rootView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.container = container;
    }

    public static SectionsBinding bind(View view) {
        // id always holds the id being looked up, so the exception below names the first missing
        // section. For example, if section_two is absent, the message carries section_two's
        // resource name.
        int id = AppResources.ResourceIds2.section_one;
        LinearLayout sectionOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (sectionOne != null) {
            id = AppResources.ResourceIds2.section_two;
            LinearLayout sectionTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (sectionTwo != null) {
                id = AppResources.ResourceIds2.section_three;
                LinearLayout sectionThree = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (sectionThree != null) {
                    // The root must itself be a LinearLayout, or this cast throws.
                    LinearLayout root = (LinearLayout) view;
                    return new SectionsBinding(root, sectionOne, sectionTwo, sectionThree, root);
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
