/*
 * Lists people with birthdays in a vertical RecyclerView and opens a coloured birthday popup when
 * a row is tapped. onCreate first reads the people JSON array from the "userDetails" extra and
 * loads a colour palette, then builds the toolbar and adapter. The order matters because the
 * adapter keeps the array reference it is given at construction. A row click carries its position
 * and user object through view tags to showBirthdayPopup, which builds a fresh popup each time.
 * The popup's action listener triggers a widgets request, which dismisses the popup on success and
 * shows a snackbar on failure or when offline.
 */
package com.zoho.zohopulse.main;

import app.network3.ApiClient;
import app.network3.ApiUrls;
import app.network3.PulseApi;
import app.res.DrawableIds;
import app.res.ResIdsGroupA;
import app.res.ResIdsGroupD;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.SnackbarHelper;
import app.util.StringResolver;
import app.util.UiHelper;

import callbacks.ResponseCallback2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.viewutils.CircularImageView;
import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.volley.AppController;

import org.json.JSONArray;
import org.json.JSONObject;

public class BdayPeopleListActivity extends BaseActivity2 {

    /**
     * Starts as an empty array, so the list shows nothing if the extra is missing or fails to
     * parse.
     */
    JSONArray people = new JSONArray() ;
    RelativeLayout rootLayout ;
    Toolbar toolbar;
    Context context ;
    LayoutInflater inflater;
    RecyclerView recyclerView ;
    LinearLayoutManager layoutManager ;
    PeopleAdapter adapter ;
    View popupView;
    PopupWindow popupWindow ;
    CustomTextView titleView ;
    int[] colors;

    /**
     * Picks a palette colour by cycling through the array. With 7 colours, position 9 gives index
     * 2. A negative position returns the default popup colour. So does a missing or empty palette,
     * because the resulting exception is logged and execution falls through to the default.
     */
    public int getColor2(Context context, int position) {
        if (position > -1) {
            try {
                return getColors()[position % getColors().length];
            }
            catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        return context.getResources().getColor(ResIdsGroupD.defaultPopupColor);
    }

    public int[] getColors() {
        return colors;
    }

    void readUserDetails() {
        try {
            if (getIntent() != null) {
                Intent intent = getIntent();
                // Replaces the field with the parsed extra. If parsing throws, the earlier empty
                // array is kept.
                people = new JSONArray(intent.getStringExtra("userDetails"));
            }
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
    /**
     * Must run after initViews: the layout manager uses context, and the adapter takes the people
     * array that readUserDetails has just set.
     */
    void setupRecyclerView() {
        try {
            setupToolbar();
            rootLayout = findViewById(ResourceIds2.rootLayout);
            recyclerView = (RecyclerView)findViewById(ResourceIds2.peopleList);
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new PeopleAdapter(this,people);
            recyclerView.setAdapter(adapter);
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    /**
     * Handed to the popup's view binder. In this file it is the only route into
     * fetchBirthdayWidgets.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                fetchBirthdayWidgets();
            }
            catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    void setupToolbar() {
        try {
            toolbar = findViewById(ResourceIds2.toolbar);
            titleView = findViewById(ResourceIds2.toolbarTitle);
            titleView.setText("Birthday Buddies");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    void initViews() {
        try {
            // Later steps use context, so it is set first.
            context = BdayPeopleListActivity.this;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            readUserDetails();
            loadColors();
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    public void loadColors() {
        try {
            // Palette read from app resources. If this fails, colors stays null and getColor2
            // falls back to its default.
            colors = AppController.getInstance().getResources().getIntArray(ResIdsGroupA.popupColors);
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    public class PeopleAdapter extends RecyclerView.Adapter {
        JSONArray people = new JSONArray();
        Activity activity;

        public PeopleAdapter(Activity act,JSONArray array) {
            // Stores the given array reference as is, so the adapter and the activity share the
            // same JSONArray.
            try {
                activity = act;
                setPeople(array);
            }
            catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.itemBirthdayPerson, parent, false);
                PersonViewHolder holder = new PersonViewHolder(view);
                return holder;
            }
            catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            // Reached only when inflation throws.
            return null;
        }
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            try {
                if (holder instanceof PersonViewHolder) {
                    PersonViewHolder personViewHolder = (PersonViewHolder)holder;
                    bindPerson(position,personViewHolder);
                }
            }
            catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
        void bindPerson(int pos,PersonViewHolder personViewHolder) {
            try {
                JSONObject userObj = getPeople().getJSONObject(pos);
                // The avatar URL comes from StringResolver.getStoredValue when the user has a
                // custom image, and from the thumbnail helper otherwise. Both use the zuid, and
                // both show the default avatar while loading and on error.
                if (userObj.optBoolean("hasCustomImg",false) == true) {
                    String imgUrl = StringResolver.getStoredValue(userObj.optString("zuid",""));
                    PulseApi.loadImageOrResourceNoRetry(imgUrl,personViewHolder.avatar,DrawableIds.defaultAvatar,DrawableIds.defaultAvatar,false,null);
                }
                else {
                    String imgUrl = StringResolver.getThumbnailUrl2(userObj.optString("zuid",""));
                    PulseApi.loadImageOrResourceNoRetry(imgUrl,personViewHolder.avatar,DrawableIds.defaultAvatar,DrawableIds.defaultAvatar,false,null);
                }
                personViewHolder.nameView.setText(userObj.optString("name",""));
                // Position and user data travel with the view to the click listener
                personViewHolder.container.setTag(ResourceIds2.positionTag,pos);
                personViewHolder.container.setTag(ResourceIds2.userTag,userObj);

                // The same listener serves every row. Tags set just above tell it which row was
                // tapped.
                personViewHolder.container.setOnClickListener(itemClickListener);
            }
            catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }

        public JSONArray getPeople() {
            return people;
        }

        public void setPeople(JSONArray people) {
            this.people = people;
        }
        @Override
        public int getItemCount() {
            try {
                return getPeople() != null ? getPeople().length():0;
            }
            catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
            return 0;
        }
        public class PersonViewHolder extends RecyclerView.ViewHolder {
            RelativeLayout container ;
            CircularImageView avatar ;
            CustomTextView nameView ;
            ImageView icon ;
            public PersonViewHolder(@NonNull View itemView) {
                super(itemView);
                try {
                    container = itemView.findViewById(ResourceIds2.personContainer);
                    avatar = itemView.findViewById(ResourceIds2.personAvatar);
                    nameView = itemView.findViewById(ResourceIds2.personName);
                    icon = itemView.findViewById(ResourceIds2.personIcon);
                    // The birthday icon is fixed, so it is set once when the holder is created
                    // rather than on each bind.
                    icon.setImageResource(DrawableIds.birthdayIcon);
                }
                catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        }
        View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The position tag is an Integer and is read back through its string form. The
                    // user tag is re-parsed from its JSON text, so the popup receives a copy of
                    // the row's object.
                    int pos = Integer.parseInt(view.getTag(ResourceIds2.positionTag).toString());
                    JSONObject obj = new JSONObject(view.getTag(ResourceIds2.userTag).toString());
                    showBirthdayPopup(obj,pos);
                }
                catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        };
    }
    public void createPopup(JSONObject obj,int pos) {
        try {
            LayoutInflater inflater = (LayoutInflater) BdayPeopleListActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new popup view and PopupWindow are built on every tap, and the previous ones are
            // replaced in the fields.
            popupView = inflater.inflate(ResIdsMain.birthdayPopup, null,false);
            // The background colour depends on the row position, so the same row always gets the
            // same palette entry.
            int backgroundColor = getColor2(BdayPeopleListActivity.this,pos);
            popupView = UiHelper.bindBirthdayView(BdayPeopleListActivity.this,popupView,backgroundColor,obj,menuClickListener);
            popupWindow = UiHelper.createPopupWindow(context,popupView);
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    void showBirthdayPopup(JSONObject obj,int pos) {
        try {
            createPopup(obj,pos);
            // A new ImageView tagged 0 that is not part of the layout is passed as the popup's
            // anchor.
            View anchor = new ImageView(BdayPeopleListActivity.this);
            anchor.setTag(0);
            UiHelper.showAnimatedPopup(BdayPeopleListActivity.this,anchor,getPopupWindow(), popupView);
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    void showMessage(String msg) {
        try {
            // The keyboard is hidden first so it does not cover the snackbar, which is attached to
            // rootLayout.
            UiHelper.hideKeyboard(BdayPeopleListActivity.this);
            SnackbarHelper.showSnackbar(msg,rootLayout);
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    public void fetchBirthdayWidgets() {

        try {

            Bundle bundle = new Bundle();
            // The request is scoped to the signed-in user's id.
            bundle.putString("scopeID", AppController.getInstance().getCurrentUserId());
            String accessUrl = ApiUrls.instance.myfeedWidgetsUrl(bundle);
            // When offline, no request is made and only the no-network message is shown.
            if(NetworkUtils.isNetworkAvailable(context)) {
                new ApiClient().requestWithTag(BdayPeopleListActivity.this, "myfeedWidgets", accessUrl, new ResponseCallback2() {
                    @Override
                    public void onSuccess(JSONObject responseObj) {
                        try {
                            // Closes the popup that started this request. The response body is not
                            // read.
                            getPopupWindow().dismiss();
                        }
                        catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                    @Override
                    public void onFailure(String error) {
                        showMessage(new StringResolver().localizeModuleNames(BdayPeopleListActivity.this,ResourceIds.requestFailed));
                    }
                });
            }
            else {
                showMessage(new StringResolver().localizeModuleNames(BdayPeopleListActivity.this,ResourceIds.noNetwork));
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(ResIdsMain.activityBdayPeopleList, contentFrame);
        try {
            initViews();
            setupRecyclerView();
        }
        catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        try {
            int id = item.getItemId();
            if (id == android.R.id.home) {
                // Acts like the system back key. The call still continues on to the superclass.
                onBackPressed();
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }
}
