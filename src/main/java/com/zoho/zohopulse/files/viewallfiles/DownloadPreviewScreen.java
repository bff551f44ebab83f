/*
 * Shows one file received in the intent as a parcelable under "fileModel", titled with its
 * getBoardId value, and offers back and download buttons. onCreate inflates the layout into
 * contentFrame, binds the views and wires the click listeners before it reads the intent, since
 * loading writes into the bound title view. The download button picks one of two DownloadHelper
 * calls depending on whether the file carries custom fields.
 */
package com.zoho.zohopulse.files.viewallfiles;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import app.model2.ItemState;
import app.network3.DownloadHelper;
import app.res.ResIdsMain;
import app.res.ResourceIds2;

public class DownloadPreviewScreen extends BaseActivity2 implements View.OnClickListener {

    CustomTextView titleView5;
    CustomTextView downloadButton;
    ImageView backButton;
    ItemState currentFile;

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }


    private void bindViews() {
        backButton = findViewById(ResourceIds2.back_btn);
        downloadButton = findViewById(ResourceIds2.download_btn);
        titleView5 = findViewById(ResourceIds2.title_text);
    }


    /**
     * Without the "fileModel" extra the screen closes itself, so currentFile is set only when that
     * extra is present.
     */
    private void loadFileFromIntent() {
        if (getIntent().hasExtra("fileModel")) {
          currentFile=(ItemState) getIntent().getParcelableExtra("fileModel");
          titleView5.setText(currentFile.getBoardId());
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds2.back_btn) {
            finish();
        } else if (id == ResourceIds2.download_btn) {
            // A non-null, non-empty custom-field collection goes to downloadFileWithHeaders along
            // with the file; otherwise the plain permission-checking download runs with the same
            // getProjectName, getStatus and getBoardId values.
            if (currentFile.getCustomFields() != null && !currentFile.getCustomFields().isEmpty()) {
                DownloadHelper downloadHelper = new DownloadHelper();
                downloadHelper.downloadFileWithHeaders(currentFile.getProjectName(), currentFile.getStatus(), this, currentFile.getBoardId(), currentFile.getCustomFields());
            } else {
                DownloadHelper downloadHelper = new DownloadHelper();
                downloadHelper.downloadWithPermissionCheck(currentFile.getProjectName(), currentFile.getStatus(), currentFile.getBoardId(), this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(ResIdsMain.activity_download_preview, contentFrame);
        AppController.getInstance().setCurrentActivity(this);
        bindViews();
        setClickListeners();
        loadFileFromIntent();
    }
}
