/*
 * Shows HTML content. onViewCreated looks up the views and calls loadContent. loadContent reads
 * the "fileModel" argument and passes it to AppUtils.loadMedia together with the progress bar. The
 * string that loadMedia hands to onSelected is rendered as markup by showHtml. Nothing is loaded
 * when the argument is missing, and exceptions are only logged.
 */
package app.filepreview;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zoho.zohopulse.viewutils.CustomTextView;

import app.files.adapter.FileActionListener;
import app.model2.ItemState;
import app.res.ResIdsMain;
import app.res.ResourceIds2;

public class WebPreviewFragment extends Fragment {
    ItemState fileModel;
    WebView webView;
    ProgressBar progressBar;
    CustomTextView titleView;


    private void initViews(View view) {
        progressBar=view.findViewById(ResourceIds2.progress_bar);
        webView=view.findViewById(ResourceIds2.web_view);
        titleView=view.findViewById(ResourceIds2.open_in_app_text);
    }

    public void loadContent() {
        try {
            if (getArguments().getParcelable("fileModel") != null) {
                fileModel = getArguments().getParcelable("fileModel");
                if (fileModel != null) {
                    // onRefresh is left empty, so no message is shown from that callback; the
                    // progress bar is the only indicator passed along.
                    new AppUtils().loadMedia(fileModel, getActivity(), progressBar, new FileActionListener() {
                        @Override
                        public void onRefresh() {

                        }

                        @Override
                        public void onSelected(String path, boolean isImage) {
                           // The value received as path is rendered as HTML markup, not opened as
                           // a file location.
                           showHtml(path);
                        }

                    });

                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    /**
     * loadDataWithBaseURL takes the markup itself, not a URL, with MIME type "text/html" and UTF-8
     * encoding, so "#" and "%" in it are shown as they are.
     */
    public void showHtml(String htmlString) {
        // Null is passed as both the base URL and the history URL.
        webView.loadDataWithBaseURL(null, htmlString, "text/html", "UTF-8", null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(ResIdsMain.fragment_web_preview, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run before loadContent, because the callback writes into webView and
        // loadMedia receives progressBar.
        initViews(view);
        loadContent();

    }
}
