/*
 * Stores the last moderation data and modified time that ModerationBase parses, then tells the
 * listener the section finished. Errors pass through unchanged.
 */
package app.moderation;

public class StreamModerationHandler extends ModerationBase {
    String modifiedTime=null;
    Object data;

    @Override
    public void onError(String error,String section){
        listener.onLoadFailed(error,section);
    }
    @Override
    public void onResult(Object data,String section,String modifiedTime,boolean isPartial){
       // Data is stored before onLoadFinished, so the listener can read it straight away;
       // isPartial is ignored.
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
