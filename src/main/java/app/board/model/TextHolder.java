/*
 * Holds four public text slots that callers fill through setters or assign directly; there are no
 * getters, so readers use the fields themselves.
 */
package app.board.model;

public class TextHolder {

    public String firstText, secondText, thirdText, fourthText;

    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public void setFourthText(String fourthText) {
        this.fourthText = fourthText;
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }
}
