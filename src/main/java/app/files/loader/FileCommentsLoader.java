/*
 * Keeps the latest file-comments page in one lazily created instance. onData stores the page
 * before calling onLoaded, so the getters already return it when the listener is notified.
 */
package app.files.loader;

public class FileCommentsLoader extends FileLoader {

    private static FileCommentsLoader instance;
    int pageIndex = -1;
    /**
     * Holds an ArrayList of ItemState, or the page JSONObject when the page only carries
     * "response", or null.
     */
    Object data;

    public static FileCommentsLoader getInstance() {
        if (instance == null) {
            instance = new FileCommentsLoader();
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
