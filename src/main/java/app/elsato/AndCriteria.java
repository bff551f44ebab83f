/*
 * Holds one rule set for showing a rating prompt: session, screen and event criteria maps plus a
 * score-based flag, all fixed at construction. It also carries mutable progress state that other
 * code reads and updates through the getters and setters: an index, pending criteria and items,
 * and a shouldShow flag. Equality and hashing use only the four constructor values, so two
 * instances with different progress still compare equal.
 */
package app.elsato;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

public final class AndCriteria {

    private final HashMap sessionCriteria;
    private final HashMap screensCriteria;
    private final HashMap eventsCriteria;
    private final boolean isScoreBased;
    /**
     * Starts at -1 until setIndex assigns a position; nothing else in this class changes it.
     */
    private int index;
    private HashMap pendingCriteria;
    private ArrayList pendingItems;
    private boolean shouldShow;

    public AndCriteria(HashMap sessionCriteria,HashMap screensCriteria,HashMap eventsCriteria,boolean isScoreBased) {

        Intrinsics.checkNotNullParameter(sessionCriteria,"sessionCriteria");
        Intrinsics.checkNotNullParameter(screensCriteria,"screensCriteria");
        Intrinsics.checkNotNullParameter(eventsCriteria,"eventsCriteria");
        this.sessionCriteria = sessionCriteria;
        this.screensCriteria = screensCriteria;
        this.eventsCriteria = eventsCriteria;
        this.isScoreBased = isScoreBased;
        this.index = -1;
        this.pendingItems = new ArrayList();
        this.pendingCriteria = new HashMap();

    }

    /**
     * Returns the field itself, so callers record pending criteria by mutating this map directly.
     */
    public final HashMap getPendingCriteria() {
        return this.pendingCriteria;
    }

    public final ArrayList getPendingItems() {
        return this.pendingItems;
    }


    public final HashMap getEventsCriteria() {
        return this.eventsCriteria;
    }

    public final HashMap getScreensCriteria() {
        return this.screensCriteria;
    }

    public final HashMap getSessionCriteria() {
        return this.sessionCriteria;
    }

    /**
     * Compares the three maps by content through areEqual and then the flag. Index, pending state
     * and shouldShow are ignored.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AndCriteria)) {
            return false;
        } else {
            AndCriteria criteria = (AndCriteria)other;

            if (!Intrinsics.areEqual(this.sessionCriteria,criteria.sessionCriteria)) {
                return false;
            } else if (!Intrinsics.areEqual(this.screensCriteria,criteria.screensCriteria)) {
                return false;
            } else if (!Intrinsics.areEqual(this.eventsCriteria,criteria.eventsCriteria)) {
                return false;
            } else {
                return this.isScoreBased == criteria.isScoreBased;
            }
        }
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean isShouldShow() {
        return this.shouldShow;
    }


    public final boolean isScoreBased() { return this.isScoreBased; }


    public int hashCode() {

        // Uses the usual 31-multiplier chain over the same four values equals uses. For example,
        // map hashes 1, 2 and 3 with isScoreBased true give ((1*31+2)*31+3)*31 = 31806, plus 1
        // gives 31807.
        int result = this.sessionCriteria.hashCode();
        result = ((result * 31 + this.screensCriteria.hashCode()) * 31 + this.eventsCriteria.hashCode()) * 31;
        byte scoreBasedHash;


        if (this.isScoreBased) {
            scoreBasedHash = 1;
        } else {
            scoreBasedHash = 0;
        }
        result += scoreBasedHash;
        return result;
    }

    public final void setShouldShow(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    /**
     * Prints only the constructor values, matching what equals compares.
     */
    public String toString() {
        HashMap session = this.sessionCriteria;
        HashMap screens = this.screensCriteria;
        HashMap events = this.eventsCriteria;
        boolean scoreBased = this.isScoreBased;
        return "AndCriteria(sessionCriteria=" + session + ", screensCriteria=" + screens + ", eventsCriteria=" + events + ", isScoreBased=" + scoreBased + ")";
    }
}
