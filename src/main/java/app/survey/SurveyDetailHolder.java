/*
 * Lazily created singleton subclass of SurveyLoader. It keeps the payload, page index and active
 * flag of its last successful load, and then notifies the listener that loadSurveys registered.
 */
package app.survey;

import android.content.Context;

public class SurveyDetailHolder extends SurveyLoader {
    private static SurveyDetailHolder instance;
    int pageIndex=-1;
    Object data;
    boolean active;
    SurveyDetailHolder(Context context) {
        super(context);
    }
    /**
     * The context from the first call is kept for the life of the singleton, and later contexts
     * are ignored.
     */
    public static SurveyDetailHolder getInstance(Context context){
        if(instance == null){
            instance = new SurveyDetailHolder(context);
        }
        return instance;
    }

    @Override
    public void onError(String requestId, String error) {
        // SurveyLoader calls onError("error", url), so the listener receives the URL first and
        // "error" second.
        listener.onLoadError(error, requestId);

    }

    @Override
    public void onSuccess(Object data, String requestId, int pageIndex, boolean active) {
        setPageIndex(pageIndex);
        setData(data);
        setActive(active);
        listener.onLoaded(requestId);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public Object getData() {
        return data;
    }

    public void setActive(boolean active){
        this.active = active;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
