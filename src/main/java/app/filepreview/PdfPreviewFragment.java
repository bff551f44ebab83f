/*
 * Downloads a PDF and displays it. onViewCreated runs initViews and then loadFile. loadFile resets
 * visibility, reads the "fileModel" argument and the optional "openInApp" flag, and asks
 * AppUtils.loadMedia to fetch the file while showing the progress bar. The download callback
 * reaches onFileDownloaded, which turns the path into a file Uri and calls loadPdf. Page changes
 * update currentPage and the activity title. A page error swaps the viewer for the error layout,
 * whose retry view reruns loadFile. The open-in-app button passes the project name to
 * WriterLauncher.
 */
package app.filepreview;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.barteksc.pdfviewer.PDFView;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.io.File;
import java.util.List;

import app.decor.FileUtils;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.share.WriterLauncher;
import app.model2.ItemState;
import app.files.adapter.FileActionListener;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

/**
 * Renders the downloaded PDF in a PDFView. This fragment is passed to the builder in loadPdf as
 * its OnPageChangeListener, OnLoadCompleteListener and OnPageErrorListener listener.
 */
public class PdfPreviewFragment extends Fragment implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, View.OnClickListener {
    PDFView pdfView;
    ProgressBar progressBar;
    ItemState fileModel;
    /**
     * Made visible only by onPageError and hidden again at the start of every loadFile.
     */
    LinearLayout errorLayout;
    /**
     * The view with id retry_view; its click reruns loadFile.
     */
    LinearLayout retryLayout;
    /**
     * Zero-based. onPageChanged stores the value it receives, and loadPdf hands it to the builder, so a retry
     * starts from the last stored page.
     */
    Integer currentPage = 0;
    String fileName;
    /**
     * Shown only when the "openInApp" argument is true; its click is handled in onClick.
     */
    CustomTextView openInAppButton;

    private void loadPdf(Uri uri, String pdfPassword) {
        try {
            // fileName holds the second argument, fileModel.getBoardId() from onFileDownloaded. onPageChanged
            // prints it in the title.
            fileName = pdfPassword;
            // The pages are laid out with 10 units of spacing between them, annotations are
            // rendered, and a default scroll handle is attached.
            pdfView.fromUri(uri)
                    .defaultPage(currentPage)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle(getActivity()))
                    .spacing(10)
                    .onPageError(this)
                    .load();
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    private void initViews(View view) {
        progressBar = view.findViewById(ResourceIds2.progress_bar);
        pdfView = view.findViewById(ResourceIds2.pdf_view);
        pdfView = view.findViewById(ResourceIds2.pdf_view);
        errorLayout = view.findViewById(ResourceIds2.error_layout);
        openInAppButton = view.findViewById(ResourceIds2.open_in_app_text);
        retryLayout = view.findViewById(ResourceIds2.retry_view);
        retryLayout.setOnClickListener(this);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
        // The page index is zero-based, so one is added for display. For example, fileName
        // "report" at page 0 of 5 gives the title "report 1 / 5".
        getActivity().setTitle(String.format("%s %s / %s", fileName, page + 1, pageCount));
    }

    @Override
    public void loadComplete(int pageCount) {
        // The page count is not used; completing the load only walks the table of contents.
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    /**
     * Resets to viewer visible and error hidden before every attempt, so a retry clears the error
     * shown by onPageError.
     */
    public void loadFile() {
        try {
            pdfView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            if (getArguments().getParcelable("fileModel") != null) {
                fileModel = getArguments().getParcelable("fileModel");
                // Bundle.getBoolean returns false for a missing key, so the button stays hidden
                // unless the flag is set.
                if (getArguments().getBoolean("openInApp")) {
                    openInAppButton.setVisibility(View.VISIBLE);
                    // The label joins three localized parts with single spaces and is then
                    // displayed in capitals.
                    openInAppButton.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.open_in_app_prefix) + " " + new AppUtils().localizeModuleNames(requireContext(), ResourceIds.open_in_app_middle) + " " + new AppUtils().localizeModuleNames(requireContext(), ResourceIds.open_in_app_suffix));
                    openInAppButton.setAllCaps(true);
                    openInAppButton.setOnClickListener(this);
                } else {
                    openInAppButton.setVisibility(View.GONE);
                }
                // onRefresh is left empty, so this fragment shows no message of its own from that
                // callback.
                new AppUtils().loadMedia(fileModel, getActivity(), progressBar, new FileActionListener() {
                    @Override
                    public void onRefresh() {

                    }

                    @Override
                    public void onSelected(String path, boolean isImage) {
                        onFileDownloaded(path);
                    }

                });
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds2.retry_view) {
            loadFile();
        } else if (id == ResourceIds2.open_in_app_text) {
            // A null model means no argument was loaded yet, so a toast is shown instead of
            // launching.
            if (fileModel != null)
                WriterLauncher.openWriter(getActivity(), fileModel.getProjectName(), "");
            else
                Toast.makeText(getActivity(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.file_not_available), Toast.LENGTH_SHORT).show();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(ResIdsMain.fragment_pdf_preview, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadFile();
    }

    @Override
    public void onPageError(int page, Throwable throwable) {
        // An error on any single page hides the whole viewer, not just that page.
        pdfView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
    }


    public void onFileDownloaded(String path) {
        Uri uri;
        // Above Android 10 the downloaded path is resolved to a file path when possible
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            String value = FileUtils.getFilePath(getContext(), Uri.parse(path));
            // A null result means the Uri could not be resolved. The raw string is then used
            // directly as a file path.
            if (value != null)
                uri = Uri.fromFile(new File(value));
            else
                uri = Uri.fromFile(new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        // fileModel is set here, because loadFile assigns it before starting the download that
        // leads to this call.
        loadPdf(uri, fileModel.getBoardId());
    }

    // Walks the table of contents recursively without further output
    public void printBookmarksTree(List<com.shockwave.pdfium.PdfDocument.Bookmark> bookmarks, String sep) {
        for (com.shockwave.pdfium.PdfDocument.Bookmark b : bookmarks) {
            if (b.hasChildren()) {
                // Each level adds one dash to sep. For example, top-level "-" becomes "--" for
                // children and "---" for grandchildren.
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }
}
