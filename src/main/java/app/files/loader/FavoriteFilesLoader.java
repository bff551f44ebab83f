/*
 * Keeps the latest favorite-files page in one instance made on the first getInstance call. onData
 * stores the page index, payload and creation flag before calling onLoaded, so a listener that
 * reads the getters after that call sees the new page.
 */
package app.files.loader;

public class FavoriteFilesLoader extends FileLoader {

    private static FavoriteFilesLoader instance;
    int pageIndex = -1;
    Object data;
    boolean canCreate;

    public static FavoriteFilesLoader getInstance() {
        if (instance == null) {
            instance = new FavoriteFilesLoader();
        }
        return instance;
    }

    @Override
    public void onError(String error, String fragName) {
        // The listener gets the fragment name first and the error text second.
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
