/*
 * Shows a square crop editor for a profile photo and uploads the cropped result. When its view is
 * created it reads the arguments, binds the views, configures the cropper and copies the source
 * image into a cache file, either from a local path, through encodedUri, or for contacts URLs by
 * an authenticated HTTP download in DownloadTask. Confirm crops to 750x750 into that same cache
 * file; onCropImageComplete then recompresses it in the background if it exceeds 10 MB, fetches an
 * auth token and starts a FileUploader on a new thread. The tempFile, stream and connection fields
 * are shared across these steps, and progressLayout's visibility acts as the busy flag that blocks
 * confirm, rotate and dismissal while an upload runs.
 */
package app.attachments;

import app.callbacks.AuthCallback;
import app.callbacks.GalleryCallback;

import app.attachment.CustomGallery;
import auth.AuthManager;
import app.config.PortalUrls;
import app.config.PrefKeys;
import app.decor.FileUtils;
import app.res.ColorIds;
import app.res.LayoutRes;
import app.res.ResourceIds;
import app.res.ResourceIds2;
import app.util.AppUtils;
import app.util.ExceptionLogger;
import app.util.NetworkUtils;
import app.util.PreferenceManager;
import app.util.TextUtils2;
import app.util.UiHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.zoho.zohopulse.main.profile.EditProfile;
import com.zoho.zohopulse.main.profile.ProfileDetailActivity;
import com.zoho.zohopulse.volley.AppController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class ProfilePhotoFragment extends Fragment implements CropImageView.OnCropImageCompleteListener {


    /**
     * Root view kept from onCreateView; findViews looks up every child through it and does nothing
     * while it is null.
     */
    View v;

    private LinearLayout confirmButton, cancelButton, rotateButton;
    private CropImageView cropImageView;
    private String uri;
    private String encodedUri;
    private boolean userProfile;
    private String entityId;
    private int type;
    private File tempFile;
    private String profileUrl;
    /**
     * Public so the upload callbacks can hide it; while VISIBLE it marks an upload in progress and
     * makes confirm, rotate and dismissFragment do nothing.
     */
    public LinearLayout progressLayout;
    /**
     * Set only by newInstance, not through the arguments Bundle, so a fragment the system
     * recreates has it null and results go to the EditProfile or ProfileDetailActivity host
     * instead.
     */
    GalleryCallback listener;
    Context context;
    /**
     * Opened by prepareImage for contacts URLs, then used and disconnected by DownloadTask.
     */
    private HttpURLConnection connection;
    private InputStream inputStream = null;
    /**
     * Reassigned by prepareImage, compressImage and onCropImageComplete; in the download case
     * prepareImage leaves it open for DownloadTask to fill and close.
     */
    private OutputStream outputStream = null;
    private boolean groupProfile;

    /**
     * Copies in 1024-byte chunks until read returns -1, flushing after each write; an exception
     * ends the copy without being rethrown, and neither stream is closed here.
     */
    private void copyStream(InputStream inputStream, OutputStream outputStream) {
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int len1 = inputStream.read(buffer, 0, buffer.length);
                if (len1 == -1) {
                    break;
                } else {
                    outputStream.write(buffer, 0, len1);
                    outputStream.flush();
                }
            }
        } catch (Exception e) {
            e.fillInStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    //Gets the Bundle and sets the important values
    private void readArguments() {
        try {
            if (getArguments() != null) {
                uri = getArguments().getString("uri");
                type = getArguments().getInt("type");
                entityId = getArguments().getString("id");
                // The flags are read only when present, so a Bundle without them leaves
                // userProfile and groupProfile false.
                if (getArguments().containsKey("isUserProfile"))
                userProfile = getArguments().getBoolean("isUserProfile");
                encodedUri = getArguments().getString("encodedUri");
                if (getArguments().containsKey("isGroupProfile"))
                groupProfile = getArguments().getBoolean("isGroupProfile");
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // context is only set here, so it is null until the view exists; the upload callbacks and
        // dismissFragment depend on it.
        context = getContext();
        View rootView = inflater.inflate(LayoutRes.fragment_profile_photo, container, false);
        v = rootView;
        return rootView;


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize();
    }

    private void initialize() {
        // Order matters: setupCropper needs the bound views and reads uri for its output option
        // before prepareImage replaces uri with the cache file path, and prepareImage needs
        // cropImageView to load the image.
        readArguments();
        findViews();
        setupCropper();
        prepareImage();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    //Macthes with UI component
    private void findViews() {
        if (v != null) {
            cancelButton = v.findViewById(ResourceIds2.cancel_button);
            progressLayout = v.findViewById(ResourceIds2.progress_layout);
            confirmButton = v.findViewById(ResourceIds2.confirm_button);
            rotateButton = v.findViewById(ResourceIds2.rotate_button);
            cropImageView = v.findViewById(ResourceIds2.crop_image_view);
        }
    }

    //Removes this fragment from the parent fragment manager
    private void removeFromParent() {
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only a ProfilePhotoFragment found in profile_photo_container is removed, with the
        // transaction committed and the back stack popped once; otherwise nothing changes.
        if (fragmentManager.findFragmentById(ResourceIds2.profile_photo_container) != null && fragmentManager.findFragmentById(ResourceIds2.profile_photo_container) instanceof ProfilePhotoFragment) {
            fragmentTransaction.remove(fragmentManager.findFragmentById(ResourceIds2.profile_photo_container)).commit();
            fragmentManager.popBackStack();
        }
    }

    //Compresses the cropped image and uploads it
    private void processAndUploadImage() {
        compressImage();
        uploadImage();
    }

    private void onCancelClicked(View view) {
        dismissFragment();
    }

    private void onConfirmClicked(View view) {
        // The visibility check stops a second crop from starting while one is being uploaded.
        if (progressLayout.getVisibility() == View.GONE) {
            progressLayout.setVisibility(View.VISIBLE);
            createTempFile();
            // The crop is resized exactly to 750x750, written as a quality-100 JPEG into tempFile
            // and delivered to onCropImageComplete.
            cropImageView.croppedImageAsync(Bitmap.CompressFormat.JPEG, 100, 750, 750, CropImageView.RequestSizeOptions.RESIZE_EXACT, Uri.fromFile(tempFile));

        }
    }

    private void onRotateClicked(View view) {
        if (progressLayout.getVisibility() == View.GONE) {
            if (cropImageView != null) {
                cropImageView.rotateImage(90);
            }
        }
    }

    private void uploadInBackground(CustomGallery curr_gallery, int type, String token) {
        // Skipped if the upload thread was interrupted before reaching this point.
        if (!Thread.currentThread().isInterrupted()) {
            FileUploader fileUploader;
            // Group uploads pass entityId and report through ProfileUploadListener; all others
            // pass the userProfile flag and report through FallbackUploadListener.
            if(groupProfile){
                fileUploader = new FileUploader(getActivity(),groupProfile, curr_gallery, type, new ProfileUploadListener(this), token, entityId);
            }else {
                fileUploader = new FileUploader(getActivity(), userProfile, curr_gallery, type, new FallbackUploadListener(this), token, false, "", "", "", "");
            }
            // Runs on the thread made by startUploadThread; the start is signalled to the listener
            // if present, otherwise to the host activity.
            if (listener != null) {
                listener.onUploadStarted();
            } else {
                if (context instanceof EditProfile) {
                    ((EditProfile) context).setBusy(true);
                } else if (context instanceof ProfileDetailActivity) {
                    ((ProfileDetailActivity) context).setProgressVisibleAsync(true);
                }
            }
            fileUploader.start();
        }
    }

    /**
     * Creates an instance of the ProfilePhotoFragment fragment with provided arguments
     */
    public static ProfilePhotoFragment newInstance(String uri, int type, String id, boolean userProfile, String encodedUri, boolean groupProfile, GalleryCallback callback) {
        ProfilePhotoFragment fragment = new ProfilePhotoFragment();
        Bundle args = new Bundle();
        args.putString("uri", uri);
        args.putInt("type", type);
        args.putString("id", id);
        args.putBoolean("isUserProfile", userProfile);
        args.putString("encodedUri", encodedUri);
        args.putBoolean("isGroupProfile", groupProfile);
        fragment.listener = callback;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Does nothing while progressLayout is visible or the context is not an Activity; the removal
     * goes through runOnUiThread, so callers on other threads can use it.
     */
    void dismissFragment() {
        //  need to check if the progress is visible.. so based on that decide whether to dismiss the fragment
        if (progressLayout.getVisibility() == View.GONE) {
            if(context instanceof  Activity)
            ((Activity)context).runOnUiThread(() -> removeFromParent());
        }
    }


    //Prepares the cropImageView view to load the Image.
    private void prepareImage() {
        // profileUrl is set only for user profiles, and only the contacts-URL branch below uses
        // it.
        resolveProfileUrl();
        try {

            if (AppController.getInstance().getCacheDir() != null) {
                // Opening the stream truncates tempFile at once; with a blank uri it stays empty
                // and no image is loaded.
                createTempFile();
                outputStream = new FileOutputStream(tempFile);

                if (!TextUtils2.isBlank(uri)) {
                    File f = new File(uri);
                    // An existing local file is copied into the cache file, and uri is switched to
                    // that copy.
                    if (f != null && f.exists()) {

                        if (f.getName().contains("/")) {
                            UiHelper.showShortToast(new AppUtils().localizeModuleNames(requireContext(), ResourceIds.invalid_file_name));
                            return;

                        }

                        inputStream = new FileInputStream(f);

                        copyStream(inputStream, outputStream);
                        uri = tempFile.getAbsolutePath();
                        // setCropImageUri loads encodedUri into the cropper, not the copied file.
                        setCropImageUri();
                        inputStream.close();
                        outputStream.close();
                    } else if (!uri.startsWith(PortalUrls.contactsUrl)) {
                        inputStream = AppUtils.openUriStream(Uri.parse(encodedUri));
                        copyStream(inputStream, outputStream);
                        inputStream.close();
                        outputStream.close();
                        uri = tempFile.getAbsolutePath();
                        setCropImageUri();
                    } else {
                        // Contacts URLs are fetched from profileUrl in DownloadTask, which writes
                        // into the still-open outputStream and closes it.
                        connection = (HttpURLConnection) new URL(profileUrl).openConnection();
                        new DownloadTask().execute();

                    }
                }
            }
        } catch (IOException e) {
            ExceptionLogger.logThrowable(e);
        }
        // The limit of 10 matches the "10 MB" shown by showSizeWarning; only a warning is shown
        // and cropping is still allowed.
        if (AppUtils.isFileTooLarge(tempFile.getPath(), 10)) {
            showSizeWarning();
        }
    }

    //Reduces the size of the image
    private void compressImage() {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass decodes only the bounds, giving the image size without allocating
            // pixels.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            inputStream = new FileInputStream(tempFile);

            BitmapFactory.decodeStream(inputStream, null, o);

            int scale = 1;
            // scale doubles while both halved dimensions stay at least 4000: for 16000x12000 the
            // first test gives 8000 and 6000 so scale becomes 2, the next gives 4000 and 3000 and
            // stops, so the image decodes at half size; anything under 8000 on a side keeps scale
            // 1.
            while (o.outWidth / scale / 2 >= 4000 && o.outHeight / scale / 2 >= 4000) {
                scale *= 2;

            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            inputStream.close();
            // The first stream was consumed by the bounds decode, so the file is opened again.
            inputStream = new FileInputStream(tempFile);
            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);

            tempFile.createNewFile();
            // The decoded bitmap is written back over tempFile as a quality-100 JPEG, which is
            // what uploadImage then sends.
            outputStream = new FileOutputStream(tempFile);
            if (selectedBitmap != null) {
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        } finally {
            try {
                inputStream.close();
                outputStream.close();
            } catch (IOException e) {
                ExceptionLogger.logThrowable(e);
            }
        }
    }

    //Sets the CropImageView uri
    private void setCropImageUri() {
        // Uses encodedUri, not uri, so the cropper shows the encoded source rather than the cache
        // copy.
        cropImageView.setImageUriAsync(Uri.parse(encodedUri));
    }

    private void resolveProfileUrl() {
        if (userProfile) {
            profileUrl = AppUtils.getUserThumbUrl() + entityId;
        }
    }

    //Sets the properties for the CropImageView and the button listeners
    private void setupCropper() {
        cropImageView.setOnCropImageCompleteListener(this);
        CropImageOptions options = new CropImageOptions();
        options.fixAspectRatio = true;
        options.cropShape = CropImageView.CropShape.RECTANGLE;
        options.cornerShape = CropImageView.CropCornerShape.RECTANGLE;
        options.borderCornerColor=AppUtils.getColorSafe(requireContext(), ColorIds.crop_option_color);
        // customOutputUri takes uri as it is before prepareImage switches it to the cache file
        // path.
        options.customOutputUri = Uri.parse(uri);

        cropImageView.setImageCropOptions(options);
        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        rotateButton.setOnClickListener(this::onRotateClicked);
    }

    private void showSizeWarning() {
        if (getContext() != null) {
            // The limit in the message is the literal "10 MB" put into the localized text's
            // placeholder.
            AppUtils.showPositiveDialog(getContext(), new AppUtils().localizeModuleNames(getContext(), ResourceIds.file_size_limit_warning).replace("*^$@_SIZE_*^$@", "10 MB"), null, new AppUtils().localizeModuleNames(getContext(), ResourceIds.positive_button_text), false, null);
        }
    }

    //Uploads the image on a background thread
    private void startUploadThread(CustomGallery curr_gallery, int type, String token) {
        try {
            new Thread(() -> uploadInBackground(curr_gallery, type, token)).start();
        } catch (Exception ex) {
            ExceptionLogger.logThrowable(ex);
        }
    }

    private void uploadImage() {
        final CustomGallery curr_gallery = new CustomGallery();
        // The current time in milliseconds, as text, serves as the upload id.
        curr_gallery.setUploadId(System.currentTimeMillis() + "");

        // Anything not starting with connectUrl, including the cache file path, counts as local.
        boolean isLocal = uri != null && !uri.startsWith(PortalUrls.connectUrl);

        curr_gallery.setLocal(isLocal);
        curr_gallery.setSdcardPath(uri);
        curr_gallery.setUri(uri);
        String contentType = AppUtils.getMimeType(uri, getContext());
        // Falls back to the generic "image" type when no MIME type is found.
        curr_gallery.setContentType(TextUtils2.isBlank(contentType) ? "image" : contentType);
        curr_gallery.setUpdate(false);
        curr_gallery.setName(AppUtils.getFileName(uri));
        curr_gallery.setSize(FileUtils.formatFileSize(AppUtils.getFileSize(uri)));
        curr_gallery.setRetry(false);
        curr_gallery.setProgressCompleted(false);
        curr_gallery.setProgress(0);

        try {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                AuthManager.fetchAuthToken(getContext(), new AuthCallback() {


                    @Override
                    public void onAuthStart() {
                    }

                    @Override
                    public void onAuthError(Exception e, String errorReason, String serverError) {
                        // Hiding progress re-enables confirm, rotate and cancel after a token
                        // failure.
                        progressLayout.setVisibility(View.GONE);
                        UiHelper.showShortToast(new AppUtils().localizeModuleNames(getActivity(), ResourceIds.auth_token_error));
                    }

                    @Override
                    public void onAuthSuccess(Bundle result) {
                        try {
                            // The header value is a fixed prefix plus the returned authtoken; the
                            // upload itself runs on a new thread.
                            String token = "Zoho-oauthtoken " + result.getString("authtoken");
                            startUploadThread(curr_gallery, type, token);
                        } catch (Exception e) {
                            ExceptionLogger.logThrowable(e);
                        }
                    }
                });
            } else {
                // The layout is hidden through post because this can run on the AsyncTask thread
                // started by onCropImageComplete.
                progressLayout.post(() -> progressLayout.setVisibility(View.GONE));
                UiHelper.showShortToast(new AppUtils().localizeModuleNames(getActivity(), ResourceIds.no_network_connection));
            }
        } catch (Exception e) {
            ExceptionLogger.logThrowable(e);
        }
    }

    void createTempFile() {
        String profileStr = "profilePicture.jpg";
        String tempStr = "tempImg.jpg";
        try {
            // The same name is reused on every call, profilePicture.jpg for user profiles and
            // tempImg.jpg otherwise, so each crop overwrites the last; a creation failure is
            // rethrown unchecked.
            tempFile = new File(AppController.getInstance().getCacheDir().getAbsolutePath(), userProfile ? profileStr : tempStr);
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        if (result != null && result.getBitmap() != null) {
            try {
                outputStream = new FileOutputStream(tempFile);
                result.getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                // Size in MB from the written bytes: 12,582,912 bytes gives 12.0, above 10, so the
                // file is recompressed on an AsyncTask before upload; smaller files upload
                // directly.
                float sizeInMb = tempFile.length() / 1024.0f / 1024.0f;

                if (sizeInMb > 10) {
                    AsyncTask.execute(() -> processAndUploadImage());
                } else {
                    uploadImage();
                }
            } catch (IOException e) {
                ExceptionLogger.logThrowable(e);
            }finally {
                try {
                    outputStream.close();
                }catch (Exception e){
                    ExceptionLogger.logThrowable(e);
                }
            }
        }
    }


    /**
     * Runs the authenticated download of profileUrl off the UI thread; it returns null and has no
     * onPostExecute, so its only result is the filled tempFile and the cropper update.
     */
    class DownloadTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {

            try {
                AuthManager authManager = new AuthManager(AppController.getInstance());
                // A blocking token fetch is possible here because doInBackground runs off the UI
                // thread; with no token no request is made.
                String accessToken =authManager.fetchTokenSync(requireContext());
                if (accessToken != null) {
                    String headerName = "Authorization";
                    String headerValue = "Zoho-oauthtoken " +
                            accessToken;

                    connection.setRequestProperty(headerName, headerValue);

                    // Community builds add the client portal id and cached user id as headers when
                    // they are not blank.
                    if (AppUtils.isCommunityApp()){

                        if(!TextUtils2.isBlank(PreferenceManager.INSTANCE.getAppPreferences().getString(PrefKeys.clientPortalIdKey,""))){
                            connection.setRequestProperty("clientZaid",PreferenceManager.INSTANCE.getAppPreferences().getString(PrefKeys.clientPortalIdKey,""));
                        }
                        if(!TextUtils2.isBlank(AppController.getInstance().cachedUserId)){
                            connection.setRequestProperty("scopeID", AppController.getInstance().cachedUserId);
                        }

                    }

                    // Any extra SSO headers are copied onto the request as they are.
                    HashMap<String,String> headers = AuthManager.getSsoExtras();

                    if(headers != null && !headers.isEmpty()){
                        for(String key:headers.keySet()){
                            connection.setRequestProperty(key, headers.get(key));

                        }
                    }

                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(30000);
                    connection.setInstanceFollowRedirects(true);
                    int responseCode = connection.getResponseCode();

                    // Only a 200 response fills tempFile; any other code leaves it as opened,
                    // empty.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        inputStream = connection.getInputStream();
                        copyStream(inputStream, outputStream);
                        uri = tempFile.getAbsolutePath();
                        // The cropper is updated through post because this runs on the background
                        // thread.
                        cropImageView.post(() -> setCropImageUri());
                        inputStream.close();
                        outputStream.close();
                    }
                }
            } catch (IOException ex) {
                ExceptionLogger.logThrowable(ex);
            } finally {
                // The stream is closed and the connection dropped in every case, after success or
                // failure.
                try {
                    outputStream.close();
                } catch (IOException e) {
                    ExceptionLogger.logThrowable(e);
                }
                connection.disconnect();
            }

            return null;
        }
    }


}
