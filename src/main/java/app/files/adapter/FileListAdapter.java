/*
 * Shows file items in a RecyclerView, each row with a name and either an image preview or a
 * file-type icon. Rows are bound from the files list, which must hold ItemState objects. A tap
 * turns the whole list into a JSON array and opens FileViewPagerActivity at the tapped position.
 * Per-row work logs exceptions instead of throwing, so one bad item does not stop binding or click
 * handling.
 */
package app.files.adapter;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.ItemState;

import app.network3.PulseApi;

import app.res.ResIdsMain;
import app.res.ResourceIds2;

import com.zoho.zohopulse.files.viewallfiles.FileViewPagerActivity;
import com.zoho.zohopulse.viewutils.CustomTextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileListAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Raw list whose elements must be ItemState, because binding and the click JSON both cast each
     * element to it. getItemCount needs it to be non-null once the adapter is attached.
     */
    ArrayList files;

    public FileListAdapter(Context context, ArrayList files) {
        this.context = context;
        this.setFiles(files);
    }

    public ArrayList getFiles() {
        return files;
    }

    public void setFiles(ArrayList files) {
        this.files = files;
    }

    /**
     * Rebuilds the array from every item on each call. It returns null for a null or empty list,
     * and the click handler then skips launching. Keys are filled from the ItemState getters
     * exactly as written below.
     */
    private JSONArray buildFilesJson() {
        JSONArray resultArray = new JSONArray();

        if (files != null && files.size() > 0) {


            for (int i = 0; i < files.size(); i++) {

                try {
                    JSONObject filesJson = new JSONObject();

                    filesJson.put("id", ((ItemState) files.get(i)).getProjectName());
                    filesJson.put("name", ((ItemState) files.get(i)).getBoardId());
                    filesJson.put("type", ((ItemState) files.get(i)).getPath());
                    filesJson.put("extension", ((ItemState) files.get(i)).getBoardName());
                    filesJson.put("previewUrl", ((ItemState) files.get(i)).getName());
                    filesJson.put("downloadUrl", ((ItemState) files.get(i)).getStatus());
                    resultArray.put(filesJson);

                } catch (Exception e) {
                    // A failing item is logged and left out, so the array can be shorter than the
                    // list.
                    ExceptionLogger.logThrowable(e);
                }

            }
        } else {
            return null;
        }
        return resultArray;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(ResIdsMain.file_list_item, parent, false);

        return new FileViewHolder(v);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder here comes from onCreateViewHolder.
        FileViewHolder fileHolder = (FileViewHolder) holder;
        // Content is bound first. bindFileInfo catches its own errors, so the click listener is
        // still attached when a row fails to bind.
        bindFileInfo(fileHolder, position);
        bindClickListener(fileHolder, position);
    }

    private void bindClickListener(FileViewHolder holder, int position) {
        // The position is stored as the view's tag at bind time and read back on click, so a tap
        // uses the position from the last bind of that view.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int position = (int) v.getTag();
                    // The JSON is built at click time, so it reflects the list as it is when
                    // tapped, not as it was at bind time.
                    JSONArray data = buildFilesJson();
                    if (data != null) {
                        Intent intent = new Intent(context, FileViewPagerActivity.class);
                        // The pager receives the serialized array under streamFilesArr and the
                        // start index under position.
                        intent.putExtra("streamFilesArr", data.toString());
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    ExceptionLogger.logThrowable(e);
                }
            }
        });
    }

    private void bindFileInfo(FileViewHolder holder, int position) {
        try {
            ItemState item = (ItemState) getFiles().get(position);
            holder.titleView.setText(item.getBoardId());
            // Only a type equal to image, ignoring case, gets a loaded preview. For example, IMAGE
            // shows the preview, while pdf hides it and shows an icon chosen from the name and
            // type.
            if (item.getPath().equalsIgnoreCase("image")) {
                holder.previewImage.setVisibility(View.VISIBLE);
                holder.iconView.setVisibility(View.GONE);
                PulseApi.showImage(false, item.getName(), holder.previewImage);
            } else {
                holder.previewImage.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.VISIBLE);
                holder.iconView.setImageResource(AppUtils.getFileType(item.getBoardId(), item.getPath()));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    /**
     * Looks up the title, preview and icon views once per inflated row. If a lookup throws, the
     * exception is logged and the remaining fields stay null.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        CustomTextView titleView;
        ImageView previewImage, iconView;

        public FileViewHolder(View itemView) {
            super(itemView);
            try {
                this.titleView = itemView.findViewById(ResourceIds2.file_name);
                this.previewImage = itemView.findViewById(ResourceIds2.file_preview);
                this.iconView = itemView.findViewById(ResourceIds2.file_icon);
            } catch (Exception e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Count comes straight from the backing list with no null check.
        return files.size();
    }
}
