package app.decor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import adapter.AttachmentAdapter;
import callbacks.GalleryCallback;
import files.MediaTypes;

/**
 * The media picker sheet of the group form and the profile screens: a grid whose first tiles are
 * camera, gallery and files (AttachmentAdapter). The chosen image is shown in the given image view
 * and reported to the callback; the host reads the picker state through getAdapter() when the
 * picker's result comes back.
 */
public class GalleryFragment extends BottomSheetDialogFragment {
    public static final Companion companion = new Companion();

    private AttachmentAdapter adapter;
    private ImageView imageView;
    private GalleryCallback callback;
    private MediaTypes.FileType fileType;

    public AttachmentAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        if (adapter == null) {
            adapter = new AttachmentAdapter(requireContext(), imageView, new ArrayList(), callback, fileType);
        }
        list.setAdapter(adapter);
        return list;
    }

    public static final class Companion {
        private Companion() {
        }

        public GalleryFragment newInstance(ImageView imageView, GalleryCallback callback, MediaTypes.FileType fileType) {
            GalleryFragment fragment = new GalleryFragment();
            fragment.imageView = imageView;
            fragment.callback = callback;
            fragment.fileType = fileType;
            return fragment;
        }
    }
}
