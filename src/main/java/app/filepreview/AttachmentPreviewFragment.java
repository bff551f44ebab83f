/*
 * Downloads an attachment and plays it as a video on tap. onViewCreated runs initViews, loadFile
 * and bindClicks in that order, because the other two dereference the view fields that initViews
 * assigns. loadFile reads the "fileModel" argument and, when a network is available, calls
 * AppUtils.loadMedia. On success, onSelected reveals the preview image and stores the returned
 * path in the model's title; on failure or with no network, a message appears in statusText.
 * Tapping the preview calls playVideo, which adds a video view to the container, and tapping
 * statusText retries the load. cancelLoad pauses the player held by the same helper.
 */
package app.filepreview;

import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zoho.zohopulse.viewutils.CustomTextView;

import org.json.JSONObject;

import app.files.adapter.FileActionListener;
import app.model2.ItemState;
import app.res.ResIdsMain;
import app.res.ResourceIds;
import app.res.ResourceIds2;

public class AttachmentPreviewFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in loadFile from the arguments. Its title is later overwritten with the downloaded
     * path, and playVideo shows a failure message while it is still null.
     */
    ItemState fileModel;
    ImageView previewImage;
    CustomTextView statusText;
    RelativeLayout container;
    RelativeLayout loadingLayout;
    /**
     * Created in initViews and reused for loading, for createVideoView and in cancelLoad, so
     * cancelLoad reaches the player belonging to the view that playVideo created.
     */
    AppUtils helper;


    /**
     * Both listeners go to onClick, which tells the two views apart by id.
     */
    private void bindClicks() {
        previewImage.setOnClickListener(this);
        statusText.setOnClickListener(this);
    }

    private void initViews(View view) {
        loadingLayout=view.findViewById(ResourceIds2.loading_layout);
        container=view.findViewById(ResourceIds2.video_container);
        previewImage=view.findViewById(ResourceIds2.preview_image);
        statusText=view.findViewById(ResourceIds2.retry_view);
        helper = new AppUtils();
    }

    /**
     * Nothing happens when the "fileModel" argument is absent. A null arguments bundle throws, and
     * the outer catch logs it.
     */
    public void loadFile() {
        try {
            if (getArguments().getParcelable("fileModel") != null) {
                fileModel = getArguments().getParcelable("fileModel");
                fileModel.setStarred(true);
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    // Null is passed where the other previews pass a ProgressBar. Here
                    // loadingLayout and statusText are toggled by the callbacks instead.
                    helper.loadMedia(fileModel, getActivity(), null, new FileActionListener() {
                        @Override
                        public void onRefresh() {
                            // Failure path: showMessage hides the image and loading views and
                            // leaves the text visible, and that text is the retry target.
                            showMessage(new AppUtils().localizeModuleNames(AttachmentPreviewFragment.this.requireContext(), ResourceIds.file_load_failed));

                        }

                        @Override
                        public void onSelected(String path, boolean isImage) {
                            try {
                                previewImage.setVisibility(View.VISIBLE);
                                loadingLayout.setVisibility(View.GONE);
                                statusText.setVisibility(View.GONE);
                                statusText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.file_load_failed));
                                // playVideo sends getTitle() as "videoUri", so playback uses the
                                // downloaded location rather than the original title.
                                fileModel.setTitle(path);

                            } catch (Exception e) {
                                ExceptionLogger.logThrowable(e);
                            }
                        }

                    });
                } else {
                    // With no network the message is shown inline and also as a toast.
                    showMessage(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network));
                    Toast.makeText(getContext(), new AppUtils().localizeModuleNames(requireContext(), ResourceIds.no_network), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds2.preview_image) {
            // All three overlays are hidden so that only the video view added to the container
            // remains visible.
            previewImage.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            playVideo();
        } else if (id == ResourceIds2.retry_view) {
            // Retry shows the loading layout. It stays visible until onSelected hides it or
            // showMessage replaces it.
            previewImage.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            statusText.setText(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.file_load_failed));
            loadFile();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(ResIdsMain.fragment_attachment_preview, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        loadFile();
        bindClicks();

    }

    /**
     * Does nothing until helper and its media player exist. Otherwise a playing player is
     * paused.
     */
    public void cancelLoad() {
        if (helper != null) {
            if (helper.player != null && helper.player.isPlaying()) {
                helper.player.pause();
            }
        }
    }

    /**
     * statusText doubles as the retry button, since bindClicks made it clickable. Any message
     * shown here can therefore be tapped to reload.
     */
    public void showMessage(String message) {
        previewImage.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        statusText.setText(message);
        statusText.setVisibility(View.VISIBLE);
    }

    public void playVideo() {
        try {
            if (fileModel != null) {
                JSONObject data = new JSONObject();
                data.put("url", fileModel.getName());
                // A board name of "gif" in any case, for example "GIF", gives contentType "gif".
                // Any other value sends getPath() instead.
                data.put("contentType", fileModel.getBoardName().equalsIgnoreCase("gif") ? "gif" : fileModel.getPath());
                data.put("name", fileModel.getBoardId());
                data.put("videoUri", fileModel.getTitle());
                data.put("from", "docs");
                // addView appends, so each call adds one more video view to the container.
                container.addView(helper.createVideoView(getActivity(), data, 0, false));
            } else {
                showMessage(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.file_load_failed));
            }

        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }
}
