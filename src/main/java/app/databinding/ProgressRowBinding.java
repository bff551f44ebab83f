package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a list container with a progress bar and no variables.
 */
public abstract class ProgressRowBinding extends ViewDataBinding {

    // Members the screens read under these names (views looked up by id in the root; variables).
    public final com.zoho.zohopulse.viewutils.CustomTextView progressText;
    @NonNull
    public final LinearLayout mListContainer;
    @NonNull
    public final ProgressBar mProgress;
    // The name the screens read for the loading screen's root (DarkModeSettingsFragment: loadingScreen.loadingView).
    @NonNull
    public final LinearLayout loadingView;

    /**
     * listContainer is the layout's root view.
     */
    protected ProgressRowBinding(Object bindingComponent, View view, int localFieldCount,
      LinearLayout listContainer, ProgressBar progress) {
        super(bindingComponent, view, localFieldCount);
        this.progressText = view.findViewById(com.zoho.zohopulse.R.id.progressText);

        mListContainer = listContainer;
        mProgress = progress;
        loadingView = listContainer;
    }

}
