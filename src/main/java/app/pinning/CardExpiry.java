/*
 * Holds a card's expiry as three separate strings (full date, year and month) that are read and
 * replaced one at a time; nothing here keeps them consistent with each other or checks their
 * format.
 */
package app.pinning;

public final class CardExpiry {
    /**
     * Stores the arguments exactly as given, nulls included, with no parsing.
     */
    public CardExpiry(String expiryDate, String expiryYear, String expiryMonth) {
        this.expiryDate = expiryDate;
        this.expiryYear = expiryYear;
        this.expiryMonth = expiryMonth;
    }

    private String expiryDate;
    private String expiryYear;
    private String expiryMonth;

    public final String getExpiryDate() {
        return this.expiryDate;
    }
    public final String getExpiryMonth() {
        return this.expiryMonth;
    }
    public final String getExpiryYear() {
        return this.expiryYear;
    }
    public final void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
    public final void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }
    public final void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }
}
