/*
 * Shows one file described by an ItemState passed in the intent, and finishes at once when that
 * extra is absent. When the model's title value is not blank, it is read as a file, HTML-escaped
 * and loaded into the WebView as text; otherwise AppUtils.loadImage displays the file using the
 * progress bar. The share button starts a permission-checked download, and a permission result
 * under code 101 retries loadImage.
 */
package com.zoho.zohopulse.files;

import app.util.TextUtils2;
import app.util.AppUtils;
import app.util.UiHelper;
import app.util.ExceptionLogger;

import app.config.EditionChecks;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;

import com.zoho.zohopulse.R;
import app.res.ResourceIds;

import app.network3.DownloadHelper;

import app.model2.ItemState;

public class ViewFilesInWebView extends BaseActivity2 implements View.OnClickListener{

    WebView webView;
    ImageView backButton;
    CustomTextView titleView4;
    ImageView shareButton;
    ItemState fileModel;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup failures are logged instead of crashing. loadFileModel runs last because it writes
        // to the views found just before.
        try{
            super.onCreate(savedInstanceState);
            getLayoutInflater().inflate(R.layout.ze_file_view_in_webview, contentFrame);
            findViews();
            setClickListeners();
            loadFileModel();
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    public void loadFileModel(){
        fileModel = getIntent().hasExtra("fileModel") ?
                (ItemState) getIntent().getParcelableExtra("fileModel") : null;

        if(fileModel!= null){
            titleView4.setText(fileModel.getBoardId());

            try{
                if(!TextUtils2.isBlank(fileModel.getTitle())){
                    String text = AppUtils.readFileToString(fileModel.getTitle());
                    // Escaping makes the file's markup appear as literal characters rather than
                    // being rendered as HTML.
                    showHtml(AppUtils.escapeHtml(text));
                }else{
                    new AppUtils().loadImage(fileModel,ViewFilesInWebView.this ,progressBar);
                }

            }catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }
        }else{
            finish();
        }
    }

    public void setClickListeners(){
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    public void findViews(){
        webView = findViewById(R.id.web_view);
        backButton = findViewById(R.id.fileActivityBackButton);
        shareButton = findViewById(R.id.fileShareButton);
        titleView4 = findViewById(R.id.titleView4);
        progressBar = findViewById(R.id.fileProgressBar);
    }

    public void showHtml(String html){
        titleView4.setText(fileModel.getBoardId());
        // With a null base URL and history URL, the page gets no origin of its own.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View view){
        int id = view.getId();
        if(id == R.id.fileActivityBackButton){
            finish();
        }else if(id == R.id.fileShareButton){
            new DownloadHelper().downloadWithPermissionCheck(fileModel.getProjectName(),fileModel.getStatus(),fileModel.getBoardId(),this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 101){
            // On Android 13 and later the grant result is not checked. Below 13 only the first
            // result counts, and an empty array counts as denied. Codes other than 101 go to the
            // superclass, but 101 does not.
            if (EditionChecks.isAndroid13OrLater() || (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) ) {

                if(fileModel!=null) {
                    new AppUtils().loadImage(fileModel,ViewFilesInWebView.this, progressBar);
                }

            } else {
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(ViewFilesInWebView.this, ResourceIds.permissionDeniedMessage));
            }
        }else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
