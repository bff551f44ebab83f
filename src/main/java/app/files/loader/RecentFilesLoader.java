/*
 * Keeps the latest recent-files page in one lazily created instance. onData stores the page index
 * and payload, then calls onLoaded, so the listener can fetch the payload with getData.
 */
package app.files.loader;

public class RecentFilesLoader extends FileLoader {

    private static RecentFilesLoader instance;
    int pageIndex = -1;
    Object data;

    public static RecentFilesLoader getInstance() {
        if (instance == null) {
            instance = new RecentFilesLoader();
        }
        return instance;
    }

    @Override
    public void onError(String error, String fragName) {
        // The callback receives the name before the error text.
        callback.onError(fragName, error);
    }

    @Override
    public void onData(Object data, String fragName, int pageIndex, boolean canCreate) {
        setPageIndex(pageIndex);
        setData(data);
        callback.onLoaded(fragName);
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPageIndex(int index) {
        pageIndex = index;
    }
}
