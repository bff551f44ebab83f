/*
 * Shows a file's information panel with a download button, or an empty state with a retry button.
 * initViews looks up the views and registers this fragment as their click listener. showFileInfo
 * then reads the "fileModel" argument and switches between the two layouts. A download tap picks
 * one of two DownloadHelper calls depending on whether the model carries custom fields.
 */
package app.filepreview;

import app.util.ExceptionLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zoho.zohopulse.viewutils.CustomTextView;

import app.model2.ItemState;
import app.network3.DownloadHelper;
import app.res.ResIdsMain;
import app.res.ResourceIds2;

public class FileActionFragment extends Fragment implements View.OnClickListener {
    RelativeLayout contentLayout;
    RelativeLayout emptyLayout;
    CustomTextView openButton;
    CustomTextView actionButton;
    /**
     * Remains null when the argument is missing. A download tap then throws inside onClick's try
     * and is only logged.
     */
    ItemState fileModel;

    private void initViews(View view) {
        // If a lookup or listener call throws, the error is logged and any fields not yet assigned
        // stay null.
        try {
            openButton = view.findViewById(ResourceIds2.download_button);
            contentLayout = view.findViewById(ResourceIds2.file_info_layout);
            emptyLayout = view.findViewById(ResourceIds2.empty_layout);
            actionButton = view.findViewById(ResourceIds2.retry_view);
            openButton.setOnClickListener(this);
            actionButton.setOnClickListener(this);

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Both a missing argument and any exception, such as null arguments, end in the empty state.
     * The retry button can therefore always reach this method again.
     */
    public void showFileInfo() {
        try {
             if (getArguments().getParcelable("fileModel") != null) {
                 fileModel = getArguments().getParcelable("fileModel");
                 contentLayout.setVisibility(View.VISIBLE);
                 emptyLayout.setVisibility(View.GONE);
             } else {
                 showEmptyState();
             }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            showEmptyState();
        }
    }

    public void showEmptyState() {
        contentLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResourceIds2.download_button) {
            try {
                // A non-null custom-field value selects the header variant, which receives those
                // fields. Otherwise the permission-check variant gets the same project name,
                // status and board id in a different order.
                if (fileModel.getCustomFields() != null) {
                    new DownloadHelper().downloadFileWithHeaders(fileModel.getProjectName(), fileModel.getStatus(), getActivity(), fileModel.getBoardId(), fileModel.getCustomFields());
                } else {
                    new DownloadHelper().downloadWithPermissionCheck(fileModel.getProjectName(), fileModel.getStatus(), fileModel.getBoardId(), getActivity());
                }
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        // This is a separate if rather than else-if, but the two ids differ, so at most one branch
        // runs per click.
        if (id == ResourceIds2.retry_view) {
            showFileInfo();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(ResIdsMain.fragment_file_action, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // initViews must come first because showFileInfo toggles the layouts it assigns.
        showFileInfo();
    }
}
