/*
 * Keeps the latest search-results page in one instance made on first use, including the creation
 * flag that getCanCreate exposes. onData overwrites all three values before onLoaded runs, so a
 * listener that reads them during that call sees this page rather than the previous one.
 */
package app.files.loader;

public class SearchFilesLoader extends FileLoader {

    private static SearchFilesLoader instance;
    int pageIndex = -1;
    Object data;
    boolean canCreate;

    public static SearchFilesLoader getInstance() {
        if (instance == null) {
            instance = new SearchFilesLoader();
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

    /**
     * False after any reply that lacks the searchFiles key.
     */
    public boolean getCanCreate() { return canCreate; }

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
