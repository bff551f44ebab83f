/*
 * Shows a JSON array of file objects as thumbnails inside a fixed view tree and wires taps on
 * them. bind hides the container's first five children and picks a layout by count: one or two
 * files fill a two-slot row (child 1), three or more fill a grid (child 3) whose fourth slot shows
 * a "+N" count. attachClick stores the whole list and the slot's index as view tags, and the two
 * shared listeners read those tags back to start a file pager or the all-files list.
 */
package app.files;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import app.config.ContentPatterns;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.zohopulse.files.viewallfiles.FileViewPagerActivity;
import com.zoho.zohopulse.files.viewallfiles.ViewAllFilesListActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.res.ResourceIds2;

import app.network3.PulseApi;

public class FileThumbnailGrid implements ContentPatterns {
    /**
     * Used as the context for both launched intents, so it must be set before any thumbnail is
     * tapped.
     */
    public Activity activity;
    boolean compact;

    /**
     * Rebuilds the array from the tag's toString, because attachClick stores the JSONArray object
     * itself; the position tag is an Integer parsed back the same way.
     */
    View.OnClickListener previewClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                JSONArray fileList = new JSONArray(v.getTag(ResourceIds2.file_list_tag).toString());
                int pos = Integer.parseInt(v.getTag(ResourceIds2.file_position_tag).toString());
                openPager(fileList, pos, v, false);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };
    /**
     * Bound only to the fourth grid slot, so it opens the full list rather than a single file.
     */
    View.OnClickListener openAllFilesListener = new View.OnClickListener() {
        public void onClick(View v) {
            try {
                JSONArray fileList = new JSONArray(v.getTag(ResourceIds2.file_list_tag).toString());
                Intent intent = new Intent(activity, ViewAllFilesListActivity.class);
                intent.putExtra("filelist", fileList.toString());
                activity.startActivity(intent);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    };

    public FileThumbnailGrid(Activity activity, boolean bCompact) {
        this.activity = activity;
        this.compact = bCompact;
    }

    /**
     * Expects at least five children; a missing child gives null, the exception is logged and the
     * loop stops at that index.
     */
    void hideChildren(LinearLayout  viewContainer) {
        try {
            for (int i = 0; i < 5; i++) {
                viewContainer.getChildAt(i).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }
    public void openPager(JSONArray fileArr, int pos, View thumbView, boolean overFlowLayout) {
        try {
            Intent i = new Intent(activity, FileViewPagerActivity.class);
            i.putExtra("streamFilesArr", fileArr.toString());
            i.putExtra("position", pos);

            activity.startActivity(i);
        } catch(Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Reads the grid as two rows: row 0 holds slots 0 and 1, row 1 holds slot 2 and the overflow
     * slot.
     */
    void bindGrid(JSONArray fileList, LinearLayout  viewContainer) {
        LinearLayout  itemView ;
        try {
            for (int i = 0; i < 4; i++) {
                if (i < 2) {
                    itemView = (LinearLayout) ((LinearLayout) viewContainer.getChildAt(0)).getChildAt(i);
                    attachClick(fileList, i, itemView, false);
                } else {
                    LinearLayout relItem3 = (LinearLayout) viewContainer.getChildAt(1);
                    if (i < 3) {
                        // When row 1 has two children, 2 - 2 gives index 0, its first child.
                        itemView = (LinearLayout) relItem3.getChildAt(i - relItem3.getChildCount());
                        attachClick(fileList, i, itemView, false);
                    }else{
                        // The fourth slot carries the "+N" overflow count and opens the full list
                        RelativeLayout relOverflow = (RelativeLayout) relItem3.getChildAt(1);
                        itemView = (LinearLayout) relOverflow.getChildAt(0);

                        // With exactly three files the overflow slot is made INVISIBLE rather than
                        // GONE, so it keeps its space, and the loop stops before binding a fourth
                        // item that does not exist.
                        if (fileList.length() == 3) {
                            relOverflow.setVisibility(View.INVISIBLE);
                            break;
                        } else {
                            relOverflow.setVisibility(View.VISIBLE);
                            // With 4 as the shown count, 7 files give "+3" and 4 files hide the
                            // label.
                            showOverflowCount(fileList.length(), 4, (CustomTextView) relOverflow.getChildAt(1));
                            attachClick(fileList, i, itemView, true);
                        }
                    }
                }
                // Each slot is a LinearLayout whose child 0 is a RelativeLayout holding an icon
                // view and an image preview view, and whose child 1 is the name label.
                RelativeLayout lad = (RelativeLayout) itemView.getChildAt(0);
                ImageView imageView = (ImageView) lad.getChildAt(0);
                ImageView todoImageView = (ImageView) lad.getChildAt(1);
                bindItem(fileList, i, imageView, (CustomTextView) itemView.getChildAt(1), todoImageView);
                viewContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * The name is set before the type is read, so a file without "type" still shows its name while
     * getString throws and the error is logged.
     */
    void bindItem(JSONArray fileList, int index, ImageView imageView, CustomTextView textView,  ImageView todoImage ) {
        try{
            JSONObject file = fileList.getJSONObject(index);
            String filename = file.optString("name");
            textView.setText(filename);
            String type = file.getString("type");
            // Image files load previewUrl into the preview view and hide the icon; any other type
            // hides the preview and shows an icon chosen from the name and type.
            if (type.equalsIgnoreCase("image")) {
                try {
                    imageView.setVisibility(View.GONE);
                    todoImage.setVisibility(View.VISIBLE);
                    PulseApi.showImage(false,file.optString("previewUrl"), todoImage );
                } catch(Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            } else {
                imageView.setVisibility(View.VISIBLE);
                todoImage.setVisibility(View.GONE);
                imageView.setImageResource(AppUtils.getFileType(filename,type));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
    void bindTwoItems(JSONArray fileList, LinearLayout  viewContainer) {
        try {

            for (int i = 0; i < 2; i++) {
                LinearLayout  itemView = (LinearLayout) viewContainer.getChildAt(i);
                RelativeLayout relImageContainer = (RelativeLayout) itemView.getChildAt(0);
                // A single file leaves slot 1 INVISIBLE, keeping the row's layout instead of
                // collapsing it.
                if (fileList.length() == 1 && i == 1) {
                    itemView.setVisibility(View.INVISIBLE);
                } else {
                    itemView.setVisibility(View.VISIBLE);
                    ImageView todoImage = (ImageView) relImageContainer.getChildAt(0);
                    ImageView suportedDocumentView = (ImageView) relImageContainer.getChildAt(1);
                    bindItem(fileList, i, todoImage, (CustomTextView) itemView.getChildAt(1), suportedDocumentView);
                    attachClick(fileList, i, itemView, false);
                }
            }
            viewContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Both tags are set before the listener, so a tap always finds the list and position it reads.
     */
    void attachClick(JSONArray fileList, int i, View itemView, boolean bAll) {
        try {
            itemView.setTag(ResourceIds2.file_list_tag, fileList);
            itemView.setTag(ResourceIds2.file_position_tag, i);
            // bAll chooses the all-files listener; otherwise a tap opens the pager at position i.
            itemView.setOnClickListener(bAll ? openAllFilesListener : previewClickListener);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * An empty list hides the whole container; otherwise old slots are hidden first so a previous
     * binding with another count does not stay visible.
     */
    public void bind(JSONArray fileList, LinearLayout  viewContainer) {
        try {
            if (fileList.length() > 0) {
                hideChildren(viewContainer);
                bindLayout(fileList, viewContainer);
                viewContainer.setVisibility(View.VISIBLE);
            } else {
                viewContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindLayout(JSONArray fileList, LinearLayout  viewContainer) {
        try {
            // Counts of 1 and 2 use child 1; every larger count, including 3, uses the grid at
            // child 3.
            switch (fileList.length()) {
                case 1:
                case 2:
                    bindTwoItems(fileList, (LinearLayout) viewContainer.getChildAt(1));
                    break;
                default:
                    bindGrid(fileList, (LinearLayout) viewContainer.getChildAt(3));
                    break;
            }
            viewContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows how many files are beyond itemCount, and hides the label when none are.
     */
    void showOverflowCount(int totalCount, int itemCount, CustomTextView txtCount) {
        try{
            if(totalCount>itemCount) {
                txtCount.setVisibility(View.VISIBLE);
                txtCount.setText("+" + (totalCount -itemCount));
            } else {
                txtCount.setVisibility(View.GONE);
            }
            // Keeps the label from taking taps itself.
            txtCount.setClickable(false);
        } catch(Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
