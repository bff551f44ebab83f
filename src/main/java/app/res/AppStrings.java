package app.res;

/**
 * String ids FileUploadTask uses for an upload's outcome (written by P1CORE from its caller; P8 may
 * repoint them to the texts it chooses).
 */
public abstract class AppStrings {
    public static int CANCELLED_MESSAGE = com.zoho.zohopulse.R.string.requestCancelledMessage;
    public static int ABORTED_MESSAGE = com.zoho.zohopulse.R.string.uploadFailed;
    public static int SUCCESS_MESSAGE = com.zoho.zohopulse.R.string.uploadSuccessMessage;
    public static int FAILURE_MESSAGE = com.zoho.zohopulse.R.string.uploadFailedMessage;
}
