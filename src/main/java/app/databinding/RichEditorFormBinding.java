/*
 * Abstract base binding for an editor form layout. It keeps final references to edit fields, check
 * boxes, labels, a toolbar, a card holding a recycler list, a web-based editor view, a custom
 * scroll container and one included FormContentBinding. It also declares a protected
 * LorreNixViewModel variable set through setPresenter. The constructor takes all 31 views and the
 * included binding from a concrete subclass and assigns each one to the field of the same name. It
 * holds no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.commonUtils.RichEditorScroll;
import com.zoho.zohopulse.viewutils.CustomCheckBox;
import com.zoho.zohopulse.viewutils.CustomEditText;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.richtexteditor.WebViewEnterHandler;

import lorrenix.LorreNixViewModel;

public abstract class RichEditorFormBinding extends ViewDataBinding {

    /**
     * Protected, so a concrete subclass can store the value given to setPresenter and read it
     * while binding.
     */
    protected LorreNixViewModel mPresenter;
    public final Barrier barrier;
    public final RelativeLayout bottomBar;
    public final CustomTextView captionLabel;
    public final CustomTextView counterLabel;
    public final CustomEditText descriptionEdit;
    public final CustomTextView errorLabel;
    public final CustomEditText linkEdit;
    public final RecyclerView attachmentList;
    public final ImageView avatarImage;
    public final CustomEditText bodyEdit;
    public final CustomTextView footerLabel;
    public final CustomTextView hintLabel;
    public final CustomTextView previewLabel;
    public final CustomCheckBox privateCheckBox;
    public final CustomCheckBox publicCheckBox;
    public final View separator;
    public final Toolbar toolbar;
    public final CardView attachmentCard;
    public final WebViewEnterHandler webEditor;
    public final CustomCheckBox notifyCheckBox;
    /**
     * A nested binding for an included layout rather than a view. Its own views are reached
     * through that binding's fields.
     */
    public final FormContentBinding content;
    public final CustomEditText titleEdit;
    public final CustomTextView titleLabel;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    public final LinearLayout container;
    public final ImageView coverImage;
    public final CustomTextView actionLabel;
    public final CustomTextView subtitleLabel;
    public final View backgroundView;
    public final RichEditorScroll editorScroll;

    /**
     * The parameter order does not follow the field order. A subclass must pass the views in
     * exactly this order, because many share a type, and a swap would compile and assign the wrong
     * view.
     */
    protected RichEditorFormBinding(Object bindingComponent, View root,
        int localFieldCount, LinearLayout container, View separator,
        CustomEditText descriptionEdit, CustomCheckBox privateCheckBox,
        CustomCheckBox publicCheckBox, ImageView avatarImage, ImageView coverImage,
        FormContentBinding content, ConstraintLayout footerLayout,
        RichEditorScroll editorScroll, ConstraintLayout headerLayout,
        CustomEditText linkEdit, CustomTextView captionLabel, CustomTextView counterLabel,
        CustomTextView errorLabel, CustomEditText bodyEdit, CustomTextView footerLabel,
        CustomTextView hintLabel, CustomTextView previewLabel, WebViewEnterHandler webEditor,
        CustomTextView titleLabel, Barrier barrier, View backgroundView,
        CustomTextView actionLabel, CustomEditText titleEdit, CustomTextView subtitleLabel,
        Toolbar toolbar, RelativeLayout bottomBar, CustomCheckBox notifyCheckBox,
        RecyclerView attachmentList, CardView attachmentCard) {
        // localFieldCount is passed through unchanged, and the superclass uses it as the number of
        // observable slots.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.separator = separator;
        this.descriptionEdit = descriptionEdit;
        this.privateCheckBox = privateCheckBox;
        this.publicCheckBox = publicCheckBox;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.content = content;
        this.footerLayout = footerLayout;
        this.editorScroll = editorScroll;
        this.headerLayout = headerLayout;
        this.linkEdit = linkEdit;
        this.captionLabel = captionLabel;
        this.counterLabel = counterLabel;
        this.errorLabel = errorLabel;
        this.bodyEdit = bodyEdit;
        this.footerLabel = footerLabel;
        this.hintLabel = hintLabel;
        this.previewLabel = previewLabel;
        this.webEditor = webEditor;
        this.titleLabel = titleLabel;
        this.barrier = barrier;
        this.backgroundView = backgroundView;
        this.actionLabel = actionLabel;
        this.titleEdit = titleEdit;
        this.subtitleLabel = subtitleLabel;
        this.toolbar = toolbar;
        this.bottomBar = bottomBar;
        this.notifyCheckBox = notifyCheckBox;
        this.attachmentList = attachmentList;
        this.attachmentCard = attachmentCard;
    }

    /**
     * Implemented by a concrete subclass. mPresenter is the protected field declared to hold the
     * value.
     */
    public abstract void setPresenter(LorreNixViewModel handler);
}
