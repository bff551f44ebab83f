/*
 * Lazily created singleton subclass of SurveyLoader. It stores the data, page index and active
 * flag passed to its last onSuccess, then tells the listener set by loadSurveys; pageIndex is -1
 * until then.
 */
package app.survey;

import android.content.Context;

public class SurveyResponseHolder extends SurveyLoader {
    private static SurveyResponseHolder instance;
    int pageIndex=-1;
    Object data;
    boolean active;
    SurveyResponseHolder(Context context) {
        super(context);
    }
    /**
     * Built once from the first context passed in, and later contexts have no effect.
     */
    public static SurveyResponseHolder getInstance(Context context){
        if(instance == null){
            instance = new SurveyResponseHolder(context);
        }
        return instance;
    }

    @Override
    public void onError(String requestId, String error) {
        // SurveyLoader supplies ("error", url), so the listener receives the URL first and "error"
        // second.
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
