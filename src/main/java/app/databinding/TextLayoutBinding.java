/*
 * Binds a title text view and a content container in a LinearLayout root without binding
 * expressions, and fails at once when the title is absent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.zoho.zohopulse.R;
import com.zoho.zohopulse.viewutils.CustomTextView;

public final class TextLayoutBinding {
    @NonNull
    public final CustomTextView title;
    @NonNull
    public final LinearLayout content;
    @NonNull
    private final LinearLayout rootLayout;

    private TextLayoutBinding(@NonNull LinearLayout rootLayout, @NonNull CustomTextView title,
            @NonNull LinearLayout content) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.content = content;
    }

    @NonNull
    public static TextLayoutBinding bind(@NonNull View rootlayout) {
        int id = R.id.title_text;
        CustomTextView title = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootlayout, id);
        // A missing title throws with the resource name of the absent id instead of returning a
        // binding with a null field.
        if (title == null) {
            String missingId = rootlayout.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The content is the root view itself, so rootLayout and content refer to the same
        // LinearLayout, and a root of any other type fails the cast.
        LinearLayout content = (LinearLayout) rootlayout;

        return new TextLayoutBinding((LinearLayout) rootlayout, title, content);
    }
}
