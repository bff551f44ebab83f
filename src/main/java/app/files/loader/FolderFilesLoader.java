/*
 * Keeps the latest folder-files page in a single instance created on first request. Each onData
 * call replaces the previous page index and payload, then calls onLoaded.
 */
package app.files.loader;

public class FolderFilesLoader extends FileLoader {

    private static FolderFilesLoader instance;
    /**
     * Stays -1 until a page arrives, and is -1 again when the reply has no folderFiles key.
     */
    int pageIndex = -1;
    Object data;

    public static FolderFilesLoader getInstance() {
        if (instance == null) {
            instance = new FolderFilesLoader();
        }
        return instance;
    }

    @Override
    public void onError(String error, String fragName) {
        callback.onError(fragName, error);
    }

    @Override
    public void onData(Object data, String fragName, int pageIndex, boolean canCreate) {
        setPageIndex(pageIndex);
        setData(data);
        callback.onLoaded(fragName);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public Object getData() {
        return data;
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
