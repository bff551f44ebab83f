/*
 * Abstract data-binding class for a card header layout. It holds final references to the header's
 * two icons, two text views and container, and two protected variables, a downloaded file and the
 * downloads view model, that a concrete subclass sets and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.downloads.DownloadedFile;
import app.downloads.DownloadedFilesViewModel;

import com.zoho.zohopulse.viewutils.CustomTextView;

public abstract class CardHeaderBinding2 extends ViewDataBinding {
    public final ConstraintLayout container;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final CustomTextView subtitleText;
    public final CustomTextView titleText;
    protected DownloadedFile headerModel;
    protected DownloadedFilesViewModel itemModel;

    /**
     * Parameters arrive in layout order, not field order, so the container comes last even though
     * it is declared first.
     */
    protected CardHeaderBinding2(Object obj, View view, int i, ImageView imageView, ImageView imageView2, CustomTextView customTextView, CustomTextView customTextView2, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.titleText = customTextView;
        this.subtitleText = customTextView2;
        this.container = constraintLayout;
    }
}
