package app.res;

/**
 * String ids FileUploadTask uses for an upload's outcome (they may be repointed to other texts).
 */
public abstract class AppStrings {
    public static int CANCELLED_MESSAGE = com.zoho.zohopulse.R.string.requestCancelledMessage;
    public static int ABORTED_MESSAGE = com.zoho.zohopulse.R.string.uploadFailed;
    public static int SUCCESS_MESSAGE = com.zoho.zohopulse.R.string.uploadSuccessMessage;
    public static int FAILURE_MESSAGE = com.zoho.zohopulse.R.string.uploadFailedMessage;
}
