/*
 * Matches its children in sequence against one input segment, with all of them sharing the same
 * input offset and the same result object. Before the first child runs, the result is copied into
 * a snapshot. When a required child consumes nothing, both the offset and the result are rolled
 * back, so the group leaves no partial match behind. Children that are BlogAdapter instances are
 * optional and may repeat. applyFlags forwards to every child, while matchPrefix asks only the
 * first.
 */
package app.numparse;

import com.ibm.icu.impl.StringSegment;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupMatcher implements StreamHandle {
    /**
     * Stays null until the first add, so a non-null list always holds at least one child, which
     * matchPrefix relies on.
     */
    protected List children = null;
    protected boolean frozen = false;

    @Override
    public boolean match(StringSegment input, AuthCallback2 result) {
        if (children == null) {
            return false;
        }

        // Snapshot of the result, copied back when a required child fails.
        AuthCallback2 maper = new AuthCallback2();
        maper.copyFrom(result);
        final int initialOffset = input.getOffset();
        boolean isTrue=true;
        int i = 0;
        while (i < children.size()) {
            StreamHandle object = (StreamHandle) children.get(i);
            final int currentOffset = input.getOffset();
            // On exhausted input the child is not called and isTrue becomes true; since nothing is
            // consumed, a required child then triggers the rollback and an optional one is
            // skipped.
            if (input.length() != 0) { 
                isTrue = object.match(input, result);
            } else {
                isTrue = true;
            }
            // Whether this child consumed input, and whether it is an optional, repeatable child.
            boolean hastrue = (currentOffset != input.getOffset());
            boolean hasFalse = (object instanceof BlogAdapter);

            // A flexible child that consumed input is tried again at the same index
            if (!hastrue || !hasFalse) {
                // Exit when a mandatory substructure does not match
                if (!hastrue) {
                    // An optional child that consumed nothing is passed over without failing the
                    // group.
                    if (hasFalse) {
                        i++;
                        continue;
                    }
                    // Recover the seek position to the beginning of the group so that we
                    // return a consistent state
                    input.setOffset(initialOffset);
                    result.copyFrom(maper);
                   return isTrue;
                }
               
                // A required child that consumed input moves the loop on; when it was the last
                // child, the loop ends and its answer is returned.
                i++;
                if (i >= children.size()) {
                    continue;
                }
                
                int currentOffset2 = input.getOffset();
                // If the child recorded in result.position an end beyond where it started, and
                // that differs from the current offset, the segment jumps there before the next
                // child runs.
                if (currentOffset2 != result.position && result.position > currentOffset) {
                    input.setOffset(result.position);
                }
            }
        }
        // Reached only after the final child; it carries the answer of the last call, or true if
        // the input had run out.
        return isTrue;
    }

    @Override
    public void applyFlags(AuthCallback2 result) {
        // A group with no children applies no flags.
        if (children == null) {
            return;
        }
        for (int i = 0; i < children.size(); i++) {
           ((StreamHandle) children.get(i)).applyFlags(result);
        }
    }

    @Override
    public boolean matchPrefix(StringSegment input) {
        if (children == null) {
            return false;
        }
      // Only the first child decides whether the input could begin this group.
      return ((StreamHandle) children.get(0)).matchPrefix(input);
    }

    /** Add a child to the matching node. */
    public void add(StreamHandle child) {
        if (children == null) {
            children = new ArrayList();
        }
        children.add(child);
    }

    /** Marks this group as frozen. */
    public void freeze() {
        frozen = true;
    }

    public int size() {
        return children == null ? 0 : children.size();
    }
}
