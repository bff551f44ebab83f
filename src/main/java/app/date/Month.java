package app.date;

/**
 * Month of a GMTDate; index 0 is JANUARY, as in Calendar.MONTH.
 */
public enum Month {
    JANUARY,
    FEBRUARY,
    MARCH,
    APRIL,
    MAY,
    JUNE,
    JULY,
    AUGUST,
    SEPTEMBER,
    OCTOBER,
    NOVEMBER,
    DECEMBER;

    public static final Factory Companion = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public Month fromIndex(int index) {
            return Month.values()[index];
        }
    }
}
