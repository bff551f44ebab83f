/*
 * Lists the files passed in the "filelist" intent extra as a two-column grid, under a header that
 * shows the localized files label and the file count. loadFiles parses the JSON string into
 * ItemState models with parseFileModel and hands the list to FileListAdapter, and a missing or
 * blank extra closes the screen. The only click handled is the back button.
 */
package com.zoho.zohopulse.files.viewallfiles;

import app.util.TextUtils2;
import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import app.files.adapter.FileListAdapter;
import app.model2.ItemState;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewAllFilesListActivity extends BaseActivity2 implements View.OnClickListener {
    RecyclerView fileRecyclerView;
    CustomTextView titleView7;
    ImageView backButton;
    JSONArray fileArray;
    /**
     * Holds one model per array entry in array order; it is created only when the array is
     * non-empty and otherwise stays null.
     */
    ArrayList fileModels;

    FileListAdapter adapter;
    private GridLayoutManager gridLayoutManager;

    private void setupAdapter() {
        try {
            adapter=new FileListAdapter(this,fileModels);
            fileRecyclerView.setAdapter(adapter);
        } catch (Exception e) {
         ExceptionLogger.logThrowable(e);
        }
    }

    private void loadFiles() {
        if (getIntent().hasExtra("filelist")) {
            if (!TextUtils2.isBlank(getIntent().getStringExtra("filelist"))) {
                try {
                    fileArray = new JSONArray(getIntent().getStringExtra("filelist"));
                    // An empty array leaves the title and the grid untouched without closing the
                    // screen; only a missing or blank extra finishes it.
                    if (fileArray.length() > 0) {
                        fileModels =new ArrayList<>();
                        for (int i = 0; i < fileArray.length(); i++) {
                            fileModels.add(parseFileModel(fileArray.getJSONObject(i)));
                        }
                        // With 3 entries the title becomes the localized files label followed by "
                        // (3)".
                        titleView7.setText(new AppUtils().localizeModuleNames(this,ResourceIds.files_title)+" ("+fileModels.size()+")");
                        setupAdapter();
                    }
                } catch (Exception ex) {
                 // A JSON parse error is logged here and the screen stays open with no adapter.
                 ExceptionLogger.logThrowable(ex);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
    }

    private void initViews() {
        fileRecyclerView=(RecyclerView) findViewById(ResourceIds2.files_recycler_view);
        // Two columns; the layout manager uses the application context rather than the activity.
        gridLayoutManager=new GridLayoutManager(getApplicationContext(),2);
        fileRecyclerView.setLayoutManager(gridLayoutManager);
        titleView7=findViewById(ResourceIds2.header_title_text);
        backButton=findViewById(ResourceIds2.back_btn);
    }

    /**
     * Uses the same field mapping as FileViewPagerActivity.parseFileList, so a model built here
     * reads the same through getBoardId, getStatus and the other getters; a failure is logged and
     * yields null.
     */
    public ItemState parseFileModel(JSONObject item){
        try {
            ItemState model = new ItemState(null);
            model.setProjectName(item.optString("id"));
            model.setBoardId(item.optString("name"));
            model.setPath(item.optString("type"));
            model.setBoardName(item.optString("extension"));
            model.setName(item.optString("previewUrl"));
            model.setStatus(item.optString("downloadUrl"));
            return model;
        }catch (Exception ex){
         ExceptionLogger.logThrowable(ex);
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds2.back_btn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(ResIdsMain.activity_view_all_files, contentFrame);
        AppController.getInstance().setCurrentActivity(this);
        // initViews must come before loadFiles, which writes the title and sets the adapter on the
        // recycler view.
        initViews();
        loadFiles();
        setClickListeners();
    }
}
