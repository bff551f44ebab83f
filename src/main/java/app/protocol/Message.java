/*
 * Mutable carrier for one protocol message that MessageCodec writes to bytes and fills from bytes.
 * Every field is a nullable boxed value or String, and null means absent. encode skips absent
 * fields entirely, and decode leaves as null any field it does not read.
 */
package app.protocol;

public final class Message {

    /**
     * Written as 4 bytes when non-null.
     */
    private Integer code;

    /**
     * Written as a single byte when non-null.
     */
    private Byte kind;

    private String data;

    /**
     * decode reads author, channel, text and data only when the title length it reads is positive.
     */
    private String title;

    private String text;

    private String author;

    private String channel;

    public final String getData() {
        return this.data;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final Byte getKind() {
        return this.kind;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getText() {
        return this.text;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final void setData(String string) {
        this.data = string;
    }

    public final void setTitle(String string) {
        this.title = string;
    }

    public final void setCode(Integer integer) {
        this.code = integer;
    }

    public final void setKind(Byte kind) {
        this.kind = kind;
    }

    public final void setAuthor(String string) {
        this.author = string;
    }

    public final void setText(String string) {
        this.text = string;
    }

    public final void setChannel(String string) {
        this.channel = string;
    }
}
