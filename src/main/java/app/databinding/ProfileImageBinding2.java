/*
 * Keeps final references to a profile row's title, subtitle and badge texts and its avatar image,
 * set once by a constructor that a subclass calls with views it has already located; no variables
 * or dirty state are held.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class ProfileImageBinding2 extends ViewDataBinding {

    public final CustomTextView titleText;

    public final CustomTextView subtitleText;

    public final ShapeableImageView avatarImage;

    public final CustomTextView badgeText;

    /**
     * Three arguments share the CustomTextView type, so order alone decides which view each field
     * gets.
     */
    protected ProfileImageBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , CustomTextView titleText
            , CustomTextView subtitleText
            , ShapeableImageView avatarImage
            , CustomTextView badgeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.avatarImage = avatarImage;
        this.badgeText = badgeText;
    }
}
