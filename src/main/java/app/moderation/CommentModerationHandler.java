/*
 * Keeps one lazily created, shared handler that stores the last moderation data and modified time
 * that ModerationBase parses, then tells the listener the section finished. Errors go straight to
 * the listener.
 */
package app.moderation;

public class CommentModerationHandler extends ModerationBase {

    String modifiedTime;
    Object data;
    public static CommentModerationHandler getInstance() {
        return instance();
    }

    public static CommentModerationHandler instance() {
        if (instance == null) {
            instance = new CommentModerationHandler();
        }
        return instance;
    }
    @Override
    public void onError(String error,String section){
        listener.onLoadFailed(error,section);
    }

    public static CommentModerationHandler instance;
    @Override
    public void onResult(Object data,String section,String modifiedTime,boolean isPartial){
        // Data is stored before the listener is told, so onLoadFinished can read getData and
        // getModifiedTime at once; isPartial is ignored.
        setData(data);
        setModifiedTime(modifiedTime);
        listener.onLoadFinished(section);
    }

    public void clearData(){
        data=null;
    }

    public String getModifiedTime(){
        return modifiedTime;
    }

    public Object getData(){
        return data;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setData(Object data) {
        this.data = data;
    }

}
