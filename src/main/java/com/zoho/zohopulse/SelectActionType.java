/*
 * Lets the user pick what kind of post to create from shared content, then launches the matching
 * compose screen with the incoming share intent forwarded. onCreate binds views, wires the close
 * button, reads the share extras and then builds the list. The labels are localized strings, and a
 * tapped label is matched back by case-insensitive comparison with the same localized strings, so
 * the displayed text serves as the identifier. Status, question and announcement go to
 * StatusActivity with an activity_type extra, while task and event open their create screens;
 * finishAffinity clears this task before each launch.
 */
package com.zoho.zohopulse;

import callbacks.ResponseCallback;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.IconListAdapter;

import app.dashboard2.DarkModeOption;
import app.res.LayoutIds;
import app.res.ResourceIds;
import app.res.ResourceIds2;

import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.main.event.ConnectEventSingleViewActivity;
import com.zoho.zohopulse.main.tasks.ConnectSingleTaskActivity;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

public class SelectActionType extends AppCompatActivity {

    /**
     * Set by readShareExtras: "" when the ShareContent extra is absent, and null for shareFiles
     * when ShareFile is absent.
     */
    String shareContent;
    ArrayList shareFiles;
    IconListAdapter adapter;
    RecyclerView recyclerView;
    ImageView closeButton;

    public void bindViews() {
        recyclerView = findViewById(ResourceIds2.actionList);
        closeButton = findViewById(ResourceIds2.closeButton);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }


    /**
     * The list order is status, then event and task only when the controller's app flags are set,
     * then question and announcement.
     */
    public void setupActionList() {

        ArrayList<String> actionList = new ArrayList<>();
        actionList.add(new AppUtils().localizeModuleNames(this,ResourceIds.statusLabel));

        if (AppController.getInstance().hasEventsApp) {
            actionList.add(new AppUtils().localizeModuleNames(this,ResourceIds.eventLabel));
        }

        if (AppController.getInstance().hasTasksApp) {
            actionList.add(new AppUtils().localizeModuleNames(this,ResourceIds.taskLabel));
        }

        actionList.add(new AppUtils().localizeModuleNames(this,ResourceIds.questionLabel));
        actionList.add(new AppUtils().localizeModuleNames(this,ResourceIds.announcementLabel));

        // The callback receives the tapped label text, not a position, and routes it by comparing
        // it with each localized label.
        adapter = new IconListAdapter(actionList, getApplicationContext(), new ResponseCallback() {

            @Override
            public void onResponse(String type) {

                // If two labels localize to the same text, the earlier branch always wins.
                if (type.equalsIgnoreCase(new AppUtils().localizeModuleNames(SelectActionType.this,ResourceIds.statusLabel))) {
                    startStatusAction(SelectActionType.this, type);
                } else if (type.equalsIgnoreCase(new AppUtils().localizeModuleNames(SelectActionType.this,ResourceIds.announcementLabel))) {
                    startStatusAction(SelectActionType.this, type);
                } else if (type.equalsIgnoreCase(new AppUtils().localizeModuleNames(SelectActionType.this,ResourceIds.questionLabel))) {
                    startStatusAction(SelectActionType.this, type);
                } else if (type.equalsIgnoreCase(new AppUtils().localizeModuleNames(SelectActionType.this,ResourceIds.taskLabel))) {
                    startCreateAction(SelectActionType.this, type);
                } else if (type.equalsIgnoreCase(new AppUtils().localizeModuleNames(SelectActionType.this,ResourceIds.eventLabel))) {
                    startCreateAction(SelectActionType.this, type);
                }
            }
        });

        recyclerView.setAdapter(adapter);

    }

    /**
     * These static helpers let the anonymous callback reach the private start methods.
     */
    static void startCreateAction(SelectActionType selectActionType, String type) {
        selectActionType.startCreateScreen(type);
    }

    static void startStatusAction(SelectActionType selectActionType, String type) {
        selectActionType.startStatusScreen(type);
    }

    private void setupCloseButton() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });
    }

    /**
     * The target intent gets the incoming intent's action (when one is set), its data and MIME
     * type, and all of its extras, plus isFromShareContent set to true, so the compose screen sees
     * the original share payload.
     */
    private Intent prepareIntent(Intent intent) {

        if (this.getIntent().getAction() != null) {
            intent.setAction(this.getIntent().getAction());
        }

        intent.putExtra("isFromShareContent", true);

        intent.setDataAndType(this.getIntent().getData(), this.getIntent().getType());
        intent.putExtras(this.getIntent().getExtras());

        return intent;
    }


    /**
     * Only the task and event labels launch a screen. Any other label returns early, and the
     * activity stays open.
     */
    private void startCreateScreen(String taskOrEvent) {

        Intent intent = null;

        try {

            if (taskOrEvent.equalsIgnoreCase(new AppUtils().localizeModuleNames(this,ResourceIds.taskLabel))) {
                intent = new Intent(
                        getApplicationContext(),
                        ConnectSingleTaskActivity.class);

                intent.putExtra("createMode", true);

            } else if (taskOrEvent.equalsIgnoreCase(new AppUtils().localizeModuleNames(this,ResourceIds.eventLabel))) {
                intent = new Intent(
                        getApplicationContext(),
                        ConnectEventSingleViewActivity.class);

                intent.putExtra("createMode", true);

            } else {
                return;
            }

            // finishAffinity runs before startActivity. An exception thrown while building the
            // intent is logged, and the chooser then stays visible.
            finishAffinity();
            startActivity(prepareIntent(intent));

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    private void startStatusScreen(String statusType) {

        Intent intent = null;

        try {

            intent = new Intent(
                    getApplicationContext(),
                    StatusActivity.class);

            // A label that matches none of the three branches leaves activity_type unset, but
            // StatusActivity is still launched.
            if (statusType.equalsIgnoreCase(new AppUtils().localizeModuleNames(this,ResourceIds.announcementLabel))) {
                intent.putExtra("activity_type", "ANNOUNCEMENT");

            } else if (statusType.equalsIgnoreCase(new AppUtils().localizeModuleNames(this,ResourceIds.questionLabel))) {
                intent.putExtra("activity_type", "QUESTION");

            } else if (statusType.equalsIgnoreCase(new AppUtils().localizeModuleNames(this,ResourceIds.statusLabel))) {
                intent.putExtra("activity_type", "status");

            }

            finishAffinity();
            startActivity(prepareIntent(intent));

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.selectactiontype);

        bindViews();
        setupCloseButton();
        readShareExtras();
        setupActionList();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The setting is reapplied on every resume: ENABLE forces night mode, DISABLE forces day
        // mode, and any other value follows the system.
        if(AppUtils.getSyncMode() == DarkModeOption.ENABLE ){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else if(AppUtils.getSyncMode() == DarkModeOption.DISABLE ){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    public void readShareExtras() {

        // ShareFile is read as a parcelable list, and only when the key is present.
        shareFiles = getIntent().hasExtra("ShareFile") ? getIntent().getParcelableArrayListExtra("ShareFile") : null;
        shareContent = getIntent().hasExtra("ShareContent") ? getIntent().getStringExtra("ShareContent") : "";

    }

}
