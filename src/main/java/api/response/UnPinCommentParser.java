package api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wraps the result Gson reads from "unPinComment": the common status fields under the
 * "unPinComment" key, like the other comment action wrappers.
 */
public final class UnPinCommentParser {

    @SerializedName("unPinComment")
    @Expose
    private GeneralApiResponseParser unPinComment;

    public UnPinCommentParser(GeneralApiResponseParser generalApiResponseParser) {
        this.unPinComment = generalApiResponseParser;
    }

    public final GeneralApiResponseParser getUnPinComment() {
        return this.unPinComment;
    }
}
