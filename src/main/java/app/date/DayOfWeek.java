package app.date;

/**
 * Day of the week of a GMTDate, Monday first: index 0 is MONDAY and 6 is SUNDAY (GmtDateFactory
 * turns Calendar.DAY_OF_WEEK into this index).
 */
public enum DayOfWeek {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    public static final Factory Companion = new Factory();

    public static final class Factory {
        private Factory() {
        }

        public DayOfWeek fromIndex(int index) {
            return DayOfWeek.values()[index];
        }
    }
}
