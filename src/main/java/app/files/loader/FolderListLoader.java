/*
 * Keeps the latest folder list, parsed from the "folders" array, in one instance created on the
 * first getInstance call. onData overwrites the page index, payload and creation flag before
 * onLoaded runs, so listeners read the current page.
 */
package app.files.loader;

public class FolderListLoader extends FileLoader {

    private static FolderListLoader instance;
    int pageIndex = -1;
    Object data;
    /**
     * False unless the reply's canCreate is a boolean true.
     */
    boolean canCreate;

    public static FolderListLoader getInstance() {
        if (instance == null) {
            instance = new FolderListLoader();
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
        setCanCreate(canCreate);
        callback.onLoaded(fragName);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public Object getData() {
        return data;
    }

    public void setCanCreate(boolean canCreate) {
        this.canCreate = canCreate;
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
