/*
 * Lets the user tick photos from the device's image store in a grid and returns their file paths
 * to the calling screen. onCreate queries MediaStore for image paths, newest first, and hands the
 * list to the inner PhotoAdapter, which keeps each cell's tick state keyed by grid position. Every
 * tick change calls back into btnChoosePhotosClick, which rebuilds the selection and shows its
 * size in the toolbar. The up button and the done menu item both send that last selection back as
 * the "selectedImg" string list with RESULT_OK and then finish.
 */
package com.zoho.zohopulse.gridimageutils;

import app.network3.DownloadCallback;
import app.network3.PulseApi;
import app.res.DimenIds;
import app.res.ResIdsMain;
import app.res.ResIdsSecondary;
import app.res.ResourceIds2;
import app.util.ExceptionLogger;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.zoho.zohopulse.BaseActivity2;
import com.zoho.zohopulse.volley.AppController;

import java.util.ArrayList;

public class MultiPhotoSelectActivity extends BaseActivity2 {

    /**
     * Absolute file paths from the MediaStore DATA column, in query order. The adapter gets this
     * same list object, so a grid position indexes the same photo in both places.
     */
    private ArrayList<String> photoPaths;
    private PhotoAdapter photoAdapter;
    /**
     * Snapshot of the ticked paths, replaced on every checkbox change. It stays null until the
     * first toggle, and the result intent carries whatever it holds when the user leaves.
     */
    ArrayList<String> selectedPaths;
    Toolbar toolbar;
    @Override
    protected void onResume() {
        super.onResume();
        // Registers this screen with AppController as the current activity each time it returns to
        // the foreground.
        AppController.getInstance().setCurrentActivity(this);

    }

    /**
     * Rebuilds the selection from the adapter's tick states and shows the count in the title. For
     * example, three ticked cells give "3 item Selected". The View argument is not read.
     */
    public void btnChoosePhotosClick(View v) {
        try {
            selectedPaths = photoAdapter.getSelectedPaths();
            toolbar.setTitle(selectedPaths.size() + " item Selected");


        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            LayoutInflater inflater = getLayoutInflater();
            inflater.inflate(ResIdsMain.activityMultiPhotoSelect, contentFrame);
            toolbar = findViewById(ResourceIds2.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Only the file path and row id columns are requested. The loop below reads only the
            // path.
            String[] projection = {MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media._ID};
            // All images on external storage, newest first
            Cursor cursor = managedQuery(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC");
            photoPaths = new ArrayList<String>();
            // Copies every row's path into photoPaths before the adapter is built, so the grid's
            // size is fixed at creation. An empty query leaves the grid empty.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                photoPaths.add(cursor.getString(columnIndex));
            }

            // The adapter is created only after the path list is complete. A failure anywhere
            // above is logged, and the grid is then left without an adapter.
            photoAdapter = new PhotoAdapter(this, photoPaths);
            GridView gv = (GridView) findViewById(ResourceIds2.photoGrid);
            gv.setAdapter(photoAdapter);
        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }


    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(ResIdsSecondary.multiPhotoSelectMenu, menu);
        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Grid adapter that draws one photo with a checkbox per path. Tick state lives in
     * checkedStates rather than in the recycled views, so it survives scrolling.
     */
    public class PhotoAdapter extends BaseAdapter {

        Context context;
        LayoutInflater inflater;
        /**
         * Maps a grid position to its ticked state. A position that was never touched reads as
         * false.
         */
        SparseBooleanArray checkedStates;


        ArrayList<String> paths;

        public PhotoAdapter(Context context, ArrayList<String> paths) {
            try {
                this.context = context;
                inflater = LayoutInflater.from(context);
                checkedStates = new SparseBooleanArray();
                new ArrayList<String>();
                this.paths = paths;
            }
            catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }


        }

        /**
         * Walks every position and collects the paths whose entry is true, keeping grid order. For
         * example, ticks at 0 and 4 yield [paths[0], paths[4]]. It returns null only if an
         * exception is logged.
         */
        public ArrayList<String> getSelectedPaths() {
            try {
                ArrayList<String> selectedPaths = new ArrayList<String>();
                for (int i = 0; i < paths.size(); i++) {
                    if (checkedStates.get(i)) {
                        selectedPaths.add(paths.get(i));
                    }
                }
                return selectedPaths;
            }
            catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }
            return null;
        }

        @Override
        public int getCount() {
            try {
                // Counts the activity's photoPaths, which is the same list the constructor stored
                // as paths.
                return photoPaths != null ? photoPaths.size() : 0;
            }
            catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }
            return 0;

        }

        @Override
        public Object getItem(int position) {
            return null;

        }

        @Override
        public long getItemId(int position) {
            return position;

        }

        /**
         * One listener is shared by all cells. It learns which cell changed from the Integer
         * position tag, stores the new state, then refreshes the toolbar count through
         * btnChoosePhotosClick.
         */
        CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    checkedStates.put((Integer) buttonView.getTag(), isChecked);
                    btnChoosePhotosClick(buttonView);
                }
                catch (Exception e){
                    ExceptionLogger.logThrowable(e);
                }


            }
        };

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // A recycled cell is reused as is, and only its image, tag and tick are rebound
                // below.
                if (convertView == null) {
                    convertView = inflater.inflate(ResIdsMain.itemMultiPhoto, null);
                }
                CheckBox checkbox = (CheckBox) convertView.findViewById(ResourceIds2.photoCheckbox);
                ImageView image = (ImageView) convertView.findViewById(ResourceIds2.photoImage);


                DownloadCallback downloadCallback = new DownloadCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            Animation fadeInAnimation = AnimationUtils.loadAnimation(MultiPhotoSelectActivity.this, DimenIds.imageLoadAnim);
                            image.setAnimation(fadeInAnimation);
                            fadeInAnimation.start();
                        }
                        catch (Exception e){
                            ExceptionLogger.logThrowable(e);
                        }

                    }

                    @Override
                    public void onFailure() {

                    }
                };
                // The stored path is turned into a file URI. The fade-in animation runs only when
                // the load reports success.
                PulseApi.loadImageOrResourceNoRetry("file://"+photoPaths.get(position),image,-1,-1,false,downloadCallback);

                // The position tag tells the shared listener which item was toggled
                checkbox.setTag(position);
                // The tag is updated before setChecked, so a callback fired by the reused listener
                // writes to the current position. Because the value written equals what is already
                // stored, the only effect is a refreshed title.
                checkbox.setChecked(checkedStates.get(position));
                checkbox.setOnCheckedChangeListener(checkListener);
                return convertView;
            }
            catch (Exception e){
                ExceptionLogger.logThrowable(e);
            }
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            int id = item.getItemId();
            // Both the up button and the done item return the current selectedPaths under
            // "selectedImg" with RESULT_OK. Any other item falls through to the superclass.
            if (id == android.R.id.home)
            {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selectedImg", selectedPaths);
                setResult(RESULT_OK, intent);
                finish();
                return true;

            }

            else if(id == ResourceIds2.selectDone){
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selectedImg", selectedPaths);
                setResult(RESULT_OK, intent);
                finish();
                return true;
            }
        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
