/*
 * Lazily created singleton that holds the outcome of its most recent SurveyLoader request: data,
 * page index (-1 before any success) and active flag. It forwards success and error to the
 * listener that loadSurveys last set.
 */
package app.survey;

import android.content.Context;

public class SurveyListHolder extends SurveyLoader {
    private static SurveyListHolder instance;
    int pageIndex=-1;
    Object data;
    boolean active;
    SurveyListHolder(Context context) {
        super(context);
    }


    /**
     * Only the first call's context is used to build the instance, and later contexts are ignored.
     */
    public static SurveyListHolder getInstance(Context context){
        if(instance == null){
            instance = new SurveyListHolder(context);
        }
        return instance;
    }

    @Override
    public void onError(String requestId, String error) {
        // Given ("error", url) by SurveyLoader, so the listener's first argument is the URL.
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
