/*
 * Holds on/off flags for text formatting, with no logic of its own. Each flag is a package-private
 * field, so other classes in spans can also set it directly. The flags are read and written
 * through get/set accessors and through a second set of is-accessors.
 */
package spans;

public class FormatState {
    boolean bold;
    boolean italic;
    boolean underline;
    boolean strikethrough;
    /**
     * subscript and superscript are independent, and nothing here keeps both from being true.
     */
    boolean subscript;
    boolean superscript;
    boolean code;
    boolean blockquote;
    /**
     * list is separate from bullet and number below, so setting one does not change the others.
     */
    boolean list;
    /**
     * Getters return the field as stored, and every flag starts false.
     */
    public boolean getSuperscript() {
        return superscript;
    }

    public boolean getItalic() {
        return italic;
    }

    public boolean getBlockquote() {
        return blockquote;
    }

    public boolean getBold() {
        return bold;
    }

    public boolean getList() {
        return list;
    }

    public boolean getUnderline() {
        return underline;
    }

    public boolean getCode() {
        return code;
    }

    public boolean getStrikethrough() {
        return strikethrough;
    }

    public boolean getSubscript() {
        return subscript;
    }    public void setSuperscript(boolean superscript) {
        this.superscript = superscript;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setBlockquote(boolean blockquote) {
        this.blockquote = blockquote;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setList(boolean list) {
        this.list = list;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    public void setCode(boolean code) {
        this.code = code;
    }

    public void setStrikethrough(boolean strikethrough) {
        this.strikethrough = strikethrough;
    }

    public void setSubscript(boolean subscript) {
        this.subscript = subscript;
    }

    /** Bullet list, numbered list and code-snippet blocks (the rich text editor's toolbar state). */
    boolean bullet;
    boolean number;
    boolean snippet;

    /** is-style accessors, as the rich text editor reads them. */
    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderline() {
        return underline;
    }

    /**
     * isStrike and setStrike use the same strikethrough field as getStrikethrough and
     * setStrikethrough, so either pair sees changes made through the other.
     */
    public boolean isStrike() {
        return strikethrough;
    }

    public void setStrike(boolean strike) {
        this.strikethrough = strike;
    }

    public boolean isCode() {
        return code;
    }

    public boolean isBlockquote() {
        return blockquote;
    }

    public boolean isBullet() {
        return bullet;
    }

    public void setBullet(boolean bullet) {
        this.bullet = bullet;
    }

    public boolean isNumber() {
        return number;
    }

    public void setNumber(boolean number) {
        this.number = number;
    }

    public boolean isSnippet() {
        return snippet;
    }

    public void setSnippet(boolean snippet) {
        this.snippet = snippet;
    }

}
