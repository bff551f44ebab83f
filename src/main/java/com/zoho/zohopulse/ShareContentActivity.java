/*
 * Receives shared content and, once the user is signed in and past any app lock or
 * enforced-passcode screen, lists the current user's stored portals so the share can be sent to
 * one of them. onCreate registers the passcode launcher and then calls checkAccessAndRoute, which
 * picks the lock screen, the passcode screen or verifyAndLoad. A successful scope check sets
 * accessVerified and calls loadAccounts, which reads the portal JSON, converts it to rows through
 * buildItems and rebuilds the RecyclerView adapter. Tapping a portal either forwards the original
 * share intent to SelectActionType or calls submitShare, which opens StatusActivity. Every onward
 * intent carries the incoming action, data, type and extras through copyIntentExtras.
 */
package com.zoho.zohopulse;

import app.portal.PortalScopeStore;

import app.callback.AuthCallback;
import callbacks.DialogCallback;
import callback.ResponseCallback;
import app.network.ResponseCallback2;

import app.util.AppUtils;
import app.util.DeviceSecurityCheck;
import app.util.ExceptionLogger;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.applock.ConnectAppLockActivity;
import com.zoho.zohopulse.applock.UserAppLockActivity;
import com.zoho.zohopulse.main.SplashActivity;
import com.zoho.zohopulse.main.StatusActivity;
import com.zoho.zohopulse.main.login.AccountStore;
import com.zoho.zohopulse.main.model.PartitionModel;

import auth.AuthManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResIdsExtra;
import app.res.ColorIds;
import app.res.DimenIds;
import app.res.ViewIds;

import app.dashboard2.AnalyticsTracker;
import app.dashboard2.DarkModeOption;
import app.dashboard2.ItemCache;

import adapter.PortalSwitchAdapter;

import app.network3.ScopeRepository;

import app.restrictions.AppRestrictions;

import app.config.AppScopes;
import app.config.PrefKeys;

import applock.AppLockPrefs;

public class ShareContentActivity extends AppCompatActivity {

    /**
     * Rows shown by the adapter, holding PartitionModel entries and the single header row.
     * Replaced with a fresh copy on each populateFromJson.
     */
    ArrayList accounts= new ArrayList();
    ArrayList items= new ArrayList();
    /**
     * Whether the header row has been inserted during the current rebuild. loadAccounts resets it,
     * so each reload gets exactly one header.
     */
    boolean defaultAdded= false;
    RecyclerView recyclerView;
     PortalSwitchAdapter shareAdapter;
    /**
     * Created lazily on the first portal tap and reused. Both submitShare callbacks dismiss it.
     */
    ProgressDialog progressDialog;
    private ProgressDialog refreshDialog;
    ImageView closeButton;
    ActivityResultLauncher<Intent> passcodeLauncher;
    /**
     * Stays false until a scope check succeeds, so onResume does not load portals before access
     * has been verified.
     */
    private boolean accessVerified = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(ResIdsMain.activityShareContent);
            initSettings();

            // Registered before checkAccessAndRoute can launch it, because an activity-result
            // launcher must be registered before the activity reaches STARTED.
            passcodeLauncher =
                    registerForActivityResult(
                            new ActivityResultContracts.StartActivityForResult(),
                            result -> {
                                if (result.getResultCode() == RESULT_OK) {
                                    verifyAndLoad();
                                } else {
                                    Intent intent = new Intent(ShareContentActivity.this, ConnectAppLockActivity.class);
                                    intent.putExtra("isFromRestriction", true);
                                    passcodeLauncher.launch(intent);
                                }
                            }
                    );

            bindViews();
            setupCloseButton();
            checkAccessAndRoute();

        }catch(Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    private void bindViews() {
        recyclerView = findViewById(ViewIds.portalList);
        closeButton = findViewById(ViewIds.closeIcon);
    }

    private void setupCloseButton() {
        closeButton.setOnClickListener(v -> finish());
    }

    private void initSettings() {
        try {
            DeviceSecurityCheck securityCheck = new DeviceSecurityCheck();
            // Runs the device security check against the app's private preferences before any view
            // is bound.
            securityCheck.checkDeviceSecurity(ShareContentActivity.this, getSharedPreferences(PrefKeys.preferencesName, MODE_PRIVATE));
        }catch(Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    void setupRecyclerView() {
        try {
            LinearLayoutManager mLayoutManager= new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(mLayoutManager);
            // The adapter reports the chosen portal through a string. The value "sameNetwork" (any
            // case) forwards the share straight to SelectActionType, and any other value shows the
            // progress dialog and starts submitShare.
            shareAdapter= new PortalSwitchAdapter(accounts, ShareContentActivity.this, new ResponseCallback() {
                @Override
                public void onResponse(String string) {
                    if(progressDialog==null){
                        progressDialog= new ProgressDialog(ShareContentActivity.this, ResIdsExtra.progressDialogTheme);
                    }
                    if(!string.equalsIgnoreCase("sameNetwork")){

                        progressDialog.setTitle(new AppUtils().localizeModuleNames(ShareContentActivity.this, ResourceIds.progressTitle));
                        progressDialog.show();
                        submitShare();
                    }else{
                        Intent intent= new Intent(getApplicationContext(), SelectActionType.class);
                        startActivity(copyIntentExtras(intent));
                    }
                    
                }
            });
            recyclerView.setAdapter(shareAdapter);

        }catch(Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * A null array only logs the empty-state screen view and leaves the current list as it is.
     * Otherwise each object is converted in order, the visible list becomes a copy, the uncopied
     * list goes to ItemCache, and a new adapter replaces the old one.
     */
    public void populateFromJson(JSONArray array){
        try {
            ArrayList list = new ArrayList();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject myJsonArray = array.getJSONObject(i);
                    list = addItemFromJson(list, myJsonArray);
                }
                this.accounts= new ArrayList(list);
                ItemCache.setItems(list);
                setupRecyclerView();
            }else{
                showEmptyState();
            }
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 114 is the request code used by openAppLock. An OK result with null data does nothing,
        // leaving the activity open without loading anything.
        if (requestCode == 114) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Clears the lock flags before verifying, so the lock is not demanded again in
                    // this session.
                    AppLockPrefs.lockRequired = false;
                    AppLockPrefs.unlocked = true;
                    verifyAndLoad();
                }
            } else {
                finish();
            }
        }
    }
     /**
      * Wraps buildItems and hands back the unchanged list if it throws, so one bad object cannot
      * stop the loop in populateFromJson.
      */
     ArrayList addItemFromJson(ArrayList list, JSONObject jsonObject){
        try {
            return  this.buildItems(list, jsonObject);
        }catch(Exception e){
            ExceptionLogger.logThrowable(e);
        }
        return list;
    }


    /**
     * Maps name to both title and name, direction to the item id, section to the notification
     * count, color and width to text color and size, and contentItem to the private flag. Returns
     * null if a setter throws.
     */
    private PartitionModel createItem(
            String name,
            String direction,
            String section,
            int color,
            int width,
            boolean contentItem
    ) {
        try {
            PartitionModel data = new PartitionModel();
            data.setTitle(name);
            data.setName(name);
            data.setItemId(direction);
            data.setTextColor(color);
            data.setTextSize(width);
            data.setNotificationCount(section);
            data.setPrivate(contentItem);
            return data;
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
            return null;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The night mode is applied on every resume, so a setting changed elsewhere takes effect
        // when the user returns here.
        if(AppUtils.getSyncMode()== DarkModeOption.ENABLE){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else if(AppUtils.getSyncMode()==DarkModeOption.DISABLE){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }else{
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
        // Once access has been verified, the list is rebuilt from the stored portals each time the
        // screen resumes.
        if (accessVerified) {
            loadAccounts();
        }
    }

     void showEmptyState() {
        try {
            // Only records an analytics screen view under the EMPTY scope label. No empty view is
            // shown.
            AnalyticsTracker.logScreenView(AppScopes.ScopeLabel.EMPTY.getLabel(), AppScopes.INSTANCE.getScopeName());
        }catch(Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }


    private void openAppLock() {
        Intent intent = new Intent(this, UserAppLockActivity.class);
        startActivityForResult(intent, 114);
    }

    /**
     * Checks run in priority order. An enabled app lock wins. Next comes the enforce.passcode
     * restriction, but only when no passcode exists yet. Otherwise the scope is verified.
     * Signed-out users are sent to SplashActivity with the share extras and this screen closes.
     */
    public void checkAccessAndRoute() {
        try {
            boolean isAuthenticated = new AuthManager(ShareContentActivity.this).isCurrentUserValid();
            if (isAuthenticated) {

                // Case 1: App lock enabled → open lock screen
                if (AppLockPrefs.instance.isLockEnabled()) {
                    openAppLock();
                }

                // Case 2: Admin restriction enforced → security screen
                else if (AppRestrictions.instance.readBooleanRestriction(ShareContentActivity.this, "enforce.passcode") && !AppLockPrefs.instance.hasPasscode()) {
                    Intent intent = new Intent(ShareContentActivity.this, ConnectAppLockActivity.class);
                    intent.putExtra("isFromRestriction", true);
                    passcodeLauncher.launch(intent);
                }


                // Case 3: No restrictions → verify scope & load
                else {
                    verifyAndLoad();
                }

            } else {
                Intent intent = copyIntentExtras(new Intent(getApplicationContext(), SplashActivity.class));
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
        }
    }
    /**
     * Checks the "common" scope. Success loads the list directly. If the positive dialog button is
     * pressed, a new auth token is fetched and then the list loads. Errors and the negative button
     * leave the list unloaded.
     */
    private void verifyAndLoad() {
        new AppUtils().checkScopeLogin(ShareContentActivity.this, "common", new AuthCallback() {
            @Override
            public void onStart() {
            }
            @Override
            public void onError(Exception exception, String message, String originalMessage) {
            }
            @Override
            public void onSuccess(Bundle bundle) {
                accessVerified = true;
                loadAccounts();
            }
        }, new DialogCallback() {
            @Override
            public void onNegative() {
            }
            @Override
            public void onPositive() {
                AuthManager.fetchAuthToken(ShareContentActivity.this, new AuthCallback() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onError(Exception e, String ex, String et) {
                    }
                    @Override public void onSuccess(Bundle bundle) {
                        accessVerified = true;
                        loadAccounts();
                    }
                });
            }
        });
    }
    public void loadAccounts() {
        try{
            // Resetting here before populateFromJson makes the rebuilt list get its header again.
            this.defaultAdded= false;
            this.refreshDialog = new ProgressDialog(ShareContentActivity.this, ResIdsExtra.progressDialogTheme);
            // Portals are looked up by the current user id. An empty array skips populateFromJson,
            // so the previous list stays on screen.
            JSONArray arr = PortalScopeStore.instance.getPortalJsonForScope(AccountStore.SHARED.getCurrentUserId());
            if (arr.length() > 0) {
                populateFromJson(arr);
            }

        }catch(Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    ArrayList buildItems(ArrayList<PartitionModel> items, JSONObject jsonObject) {
        if (items == null || jsonObject == null) return items;
        try {
            // The header is inserted just before the first object whose isDefault is false or
            // missing. For example, [A isDefault true, B, C] becomes A, header, B, C. If every
            // object is default, no header appears.
            if (!defaultAdded && !jsonObject.optBoolean("isDefault")) {
                defaultAdded = true;
                items.add(createItem(new AppUtils().localizeModuleNames(ShareContentActivity.this, ResourceIds.headerTitle), "", "",
                        ColorIds.headerText, DimenIds.headerTextSize, false));
                // notificationCount falls back to "0" when absent. A missing name or id throws, is
                // swallowed, and skips that object.
                items.add(createItem(jsonObject.getString("name"), jsonObject.getString("id"),jsonObject.has("notificationCount")
                                ? jsonObject.getString("notificationCount") : "0",
                        ColorIds.itemText, DimenIds.itemTextSize,jsonObject.optBoolean("isDefault")));
            } else {
                items.add(createItem(jsonObject.getString("name"), jsonObject.getString("id"),jsonObject.has("notificationCount")
                                ? jsonObject.getString("notificationCount") : "0",
                        ColorIds.itemText, DimenIds.itemTextSize, jsonObject.optBoolean("isDefault")));
            }
        } catch (Exception e) {
        }
        return items;
    }
    public void submitShare(){
        // On failure, the raw response is parsed only when it looks like a JSON object. Inside it,
        // userScopeMetaDetails is unwrapped if present. The error toast appears only for result
        // "failure", so other JSON bodies fail silently. A response that is not JSON always shows
        // the toast.
        new ScopeRepository(ShareContentActivity.this).fetchScopeMetaDetails(ShareContentActivity.this, new ResponseCallback2() {
            @Override
            public void onFailure(String s) {
                try{
                    if(progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                        if(s.startsWith("{")&&s.endsWith("}")){

                            JSONObject jsonObject= new JSONObject(s);
                            if(jsonObject.has("userScopeMetaDetails")){
                                jsonObject= jsonObject.getJSONObject("userScopeMetaDetails");
                            }
                            if (jsonObject.has("result")&&jsonObject.getString("result").equalsIgnoreCase("failure")) {

                                Toast.makeText(getApplicationContext(), new AppUtils().localizeModuleNames(ShareContentActivity.this, ResourceIds.errorMessage), Toast.LENGTH_LONG).show();

                            }
                        }else{
                            Toast.makeText(getApplicationContext(), new AppUtils().localizeModuleNames(ShareContentActivity.this, ResourceIds.errorMessage), Toast.LENGTH_LONG).show();
                        }
                }catch(Exception e){
                        }

            }
            @Override
            public void onSuccess(JSONObject jsonObject){

                if(progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }

                try {
                    Intent intent = new Intent(getApplicationContext(), StatusActivity.class);
                    // Clearing the task makes StatusActivity the only activity left, so back does
                    // not return to this chooser.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(copyIntentExtras(intent));
                }catch(Exception e){
                    ExceptionLogger.logThrowable(e);
                }

            }
        });
    }


    /**
     * Adds isFromShareContent before copying the incoming extras. An incoming extra with that same
     * key would therefore overwrite it. Data and type are set together, because setting either one
     * alone clears the other.
     */
    private Intent copyIntentExtras(Intent intent){
        try {
            if(getIntent().getAction()!=null) {
                intent.setAction(getIntent().getAction());
            }
            intent.putExtra("isFromShareContent", true);
            intent.setDataAndType(getIntent().getData(), getIntent().getType());
            intent.putExtras(getIntent().getExtras());
        }catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
        return intent;
    }

}
