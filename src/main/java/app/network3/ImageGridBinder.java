/*
 * Fills a preset view tree of image grids from a JSON array of file objects and opens a
 * full-screen viewer when a cell is tapped. bindImages is the entry point. It hides the first five
 * children of root, and bindByCount then binds the grid child chosen by the file count. Each bind
 * method walks a fixed child hierarchy, loads one image per cell, and tags the cell with the array
 * and its index. clickListener reads those tags back to open ImageViewer at the tapped position.
 * The isComment flag set at construction is passed to both URL builders and to the viewer intent.
 */
package app.network3;

import app.res.ResourceIds2;
import app.util.ExceptionLogger;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.zohopulse.viewutils.CustomTextView;
import com.zoho.zohopulse.viewutils.ImageViewer;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageGridBinder {

    public Context context;
    /**
     * Passed to PulseApi URL builders and to ImageViewer as the "isComment" extra.
     */
    boolean isComment = false;

    public ImageGridBinder(Context context){
        this(context,false);
    }

    public ImageGridBinder(Context context,boolean isComment){

        this.context = context;
        this.isComment = isComment;
    }

    /**
     * Expects root to have at least five children. With fewer, getChildAt returns null and the
     * exception is logged, leaving the remaining children as they were.
     */
    void hideExtraItems(LinearLayout layout) {
        try {
            for (int i = 0; i < 5; i++) {
                layout.getChildAt(i).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shared by every cell. The JSONArray stored as a tag is re-parsed from its toString, and the
     * Integer position from its text.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            try {

                JSONArray files = new JSONArray(view.getTag(ResourceIds2.image_list_tag).toString());
                int position = Integer.parseInt(view.getTag(ResourceIds2.image_position_tag).toString());

                openImageViewer(files,position,view,false);

            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        }
    };

    /**
     * The viewer receives the array as JSON text under "imgDetailList" and the index under
     * "positionclicked". "isPlayVideo" is added only when true.
     */
    public void openImageViewer(JSONArray files,int position,View view,boolean isPlayVideo){
        try {
            Intent intent = new Intent(context, ImageViewer.class);
            intent.putExtra("imgDetailList", files.toString());
            intent.putExtra("isComment", isComment);

            if(isPlayVideo){
                intent.putExtra("isPlayVideo", isPlayVideo);
            }

            intent.putExtra("positionclicked", position);

            if (files.optJSONObject(position) == null || files.optJSONObject(position).optString("contentType", "").contains("gif") || view == null) {
                context.startActivity(intent);
            } else if (files.optJSONObject(position) == null || files.optJSONObject(position).optString("contentType", "").contains("gif")) {

                context.startActivity(intent);
            } else {
                context.startActivity(intent);

            }
        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }


    }

    /**
     * Expects two rows of two cells. For the second row the index is i minus that row's child
     * count, so with two children i = 2 and 3 map to cells 0 and 1.
     */
    void bindFourImages(JSONArray files, LinearLayout layout) {
        try {

            for (int i = 0; i < 4; i++) {
                ImageView imageView;
                LinearLayout parent;

                if (i < 2) {
                    parent = (LinearLayout) ((LinearLayout) layout.getChildAt(0)).getChildAt(i);
                } else {
                    LinearLayout linearLayout = (LinearLayout) layout.getChildAt(1);
                    parent = (LinearLayout) linearLayout.getChildAt(i - linearLayout.getChildCount());
                }

                imageView = (ImageView) parent.getChildAt(0);
                setClickTag(files, i, parent);
                loadThumbnail(files, i, imageView);
                layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * GIFs are stretched with FIT_XY and other images cropped with CENTER_CROP. A file lacking
     * "contentType" or "fileId" throws, and the ImageView is left untouched.
     */
    void loadThumbnail(JSONArray files, int pos, ImageView imageView) {
        try {
            boolean isGif = false;
            JSONObject file = files.getJSONObject(pos);
            isGif = file.getString("contentType").contains("gif");

            String fileId = file.getString("fileId");

            if (isGif)
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            else
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            PulseApi.showImage(isGif, PulseApi.getFileThumbnailUrl(fileId, isComment), imageView);
            PulseApi.showImage(isGif,PulseApi.getFileViewUrl(fileId,isComment),imageView);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void bindSingleImage(JSONArray files, LinearLayout layout) {
        try {

            ImageView imageView = (ImageView) layout.getChildAt(0);
            setClickTag(files, 0, layout);

            loadThumbnail(files, 0, imageView);

            layout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Row one holds three cells. In row two, i = 3 and 4 map to cells 0 and 1 when that row has
     * three children, and i = 5 uses the RelativeLayout at index 2, which stacks the image cell
     * and a count label. For example, nine files label the sixth cell "+3".
     */
    void bindSixImages(JSONArray files, LinearLayout layout) {
        try {

            for (int i = 0; i < 6; i++) {
                ImageView imageView;
                LinearLayout parent;

                if (i < 3) {
                    parent = (LinearLayout) ((LinearLayout) layout.getChildAt(0)).getChildAt(i);

                } else {
                    LinearLayout linearLayout = (LinearLayout) layout.getChildAt(1);
                    if (i < 5) {
                        parent = (LinearLayout) linearLayout.getChildAt(i - linearLayout.getChildCount());
                    } else {
                        RelativeLayout relativeLayout = (RelativeLayout) linearLayout.getChildAt(2);

                        parent = (LinearLayout) relativeLayout.getChildAt(0);
                        showMoreCount(files.length(), 6, (CustomTextView) relativeLayout.getChildAt(1));
                    }
                }
                imageView = (ImageView) parent.getChildAt(0);
                setClickTag(files, i, parent);
                loadThumbnail(files, i, imageView);
                layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Sets both tags read by clickListener, so every tagged cell opens the viewer at its own
     * index; a null parent is skipped.
     */
    void setClickTag(JSONArray files, int i, View parent) {

        if (parent != null) {
            try {
                parent.setTag(ResourceIds2.image_list_tag, files);
                parent.setTag(ResourceIds2.image_position_tag, i);
                parent.setOnClickListener(clickListener);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }

        }
    }

    /**
     * Cell 0 is layout child 0, cell 1 is the first child of layout child 1, and cell 2 sits in
     * the RelativeLayout at index 1 of that row with a count label. Five files routed here show
     * "+2".
     */
    void bindThreeImages(JSONArray files, LinearLayout layout) {
        try {
            for (int i = 0; i < 3; i++) {
                ImageView imageView;

                LinearLayout parent;
                if (i == 1) {
                    parent = (LinearLayout) ((LinearLayout) layout.getChildAt(1)).getChildAt(0);
                } else if (i != 2) {
                    parent = (LinearLayout) layout.getChildAt(i);

                } else {
                    LinearLayout parentLayout = ((LinearLayout) layout.getChildAt(1));
                    RelativeLayout relativeLayout = (RelativeLayout) parentLayout.getChildAt(1);

                    parent = (LinearLayout) relativeLayout.getChildAt(0);
                    showMoreCount(files.length(), 3, (CustomTextView) relativeLayout.getChildAt(1));

                }

                imageView = (ImageView) parent.getChildAt(0);
                setClickTag(files, i, parent);


                loadThumbnail(files, i, imageView);
                layout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Each of the first two children of layout holds its ImageView as child 0.
     */
    void bindTwoImages(JSONArray files, LinearLayout layout) {
        try {

            int i = 0;
            while (i < 2) {
                LinearLayout parent = (LinearLayout) layout.getChildAt(i);

                ImageView imageView = (ImageView) parent.getChildAt(0);

                loadThumbnail(files, i, imageView);
                setClickTag(files, i, parent);
                i++;
            }
            layout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * An empty array hides root entirely; otherwise every grid is hidden first, so only the grid
     * matching the new count shows.
     */
    public void bindImages(JSONArray files, LinearLayout root) {

        try {
            if (files.length() > 0) {
                hideExtraItems(root);
                bindByCount(files, root);
                root.setVisibility(View.VISIBLE);
            } else {
                root.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    // Each image count has its own grid layout as a child of root; five images reuse the three-image grid
    void bindByCount(JSONArray files, LinearLayout root) {
        try {
            switch (files.length()) {
                case 1:
                    bindSingleImage(files, (LinearLayout) root.getChildAt(0));
                    break;

                case 2:
                    bindTwoImages(files, (LinearLayout) root.getChildAt(1));
                    break;

                case 3:
                    bindThreeImages(files, (LinearLayout) root.getChildAt(2));
                    break;

                case 4:
                    bindFourImages(files, (LinearLayout) root.getChildAt(3));
                    break;

                case 5:
                    bindThreeImages(files, (LinearLayout) root.getChildAt(2));
                    break;

                // Reached for six or more files, since bindImages never calls this with an empty
                // array.
                default:
                    bindSixImages(files, (LinearLayout) root.getChildAt(4));
                    break;

            }
            root.setVisibility(View.VISIBLE);
        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Shows the count of files beyond those displayed, e.g. totalCount 8 with commonCount 6 gives
     * "+2"; at or below commonCount the label is hidden.
     */
    void showMoreCount(int totalCount, int commonCount, CustomTextView txtCount) {

        try {
            if (totalCount > commonCount) {
                txtCount.setVisibility(View.VISIBLE);
                int diff = totalCount - commonCount;
                txtCount.setText("+" + diff);
            } else {
                txtCount.setVisibility(View.GONE);
            }

            txtCount.setClickable(false);
        }
        catch (Exception e){
            ExceptionLogger.logThrowable(e);
        }


    }
}
