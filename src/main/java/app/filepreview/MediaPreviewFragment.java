/*
 * Shows an image or GIF attachment. After inflation, addMediaView reads the "fileModel" argument,
 * builds a JSON object with url, contentType and name, and appends either an image view or a GIF
 * view from the AppUtils singleton to the root layout. Nothing is added when the argument is
 * absent.
 */
package app.filepreview;

import app.util.AppUtils;
import app.util.ExceptionLogger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.json.JSONObject;

import app.model2.ItemState;
import app.res.ResIdsMain;

public class MediaPreviewFragment extends Fragment {
    ItemState fileModel;

    private void initViews(View view) {


    }

    /**
     * The root view is cast to RelativeLayout. A different root type throws ClassCastException,
     * which is logged, and no media is shown.
     */
    public void addMediaView(View view) {
        try {
            if (getArguments().getParcelable("fileModel") != null) {
                fileModel = getArguments().getParcelable("fileModel");
                JSONObject data = new JSONObject();
                data.put("url", fileModel.getName());
                // contentType is "gif" for a board name of "gif" in any case, and getPath()
                // otherwise.
                data.put("contentType", fileModel.getBoardName().equalsIgnoreCase("gif") ? "gif" : fileModel.getPath());
                data.put("name", fileModel.getBoardId());


                // The same case-insensitive test chooses the view: "gif" gets createGifView, and
                // every other value gets createImageView with two false flags.
                if (!fileModel.getBoardName().equalsIgnoreCase("gif")) {
                    ((RelativeLayout) view).addView(AppUtils.getInstance().createImageView(getActivity(), data, 0, false, false));
                } else {
                    ((RelativeLayout) view).addView(AppUtils.getInstance().createGifView(getActivity(), data, 0, false));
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(ResIdsMain.fragment_media_preview, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        addMediaView(view);
    }
}
