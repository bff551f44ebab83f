/*
 * Pairs two nullable lists of DependencyTaskModel, the parents and the children, read by Gson from
 * the "parent" and "child" JSON keys. It can be written to and read from a Parcel, and each list
 * element uses its own Parcel format. Equality and hashing depend on both lists.
 */
package app.board.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskDependencyLinkModel implements Parcelable {
    /**
     * A null list and an empty list stay different after a Parcel round trip.
     */
    @Expose
    @SerializedName("parent")
    private ArrayList<DependencyTaskModel> parents;
    @Expose
    @SerializedName("child")
    private ArrayList<DependencyTaskModel> children;

    /**
     * Rebuilds instances from a Parcel, and each element is read through
     * DependencyTaskModel.CREATOR.
     */
    public static final Creator<TaskDependencyLinkModel> CREATOR = new TaskDependencyLinkModelCreator();



    @Nullable
    public final ArrayList<DependencyTaskModel> getChildren() {
        return this.children;
    }


    @Nullable
    public final ArrayList<DependencyTaskModel> getParents() {
        return this.parents;
    }

    public final void setChildren(@Nullable ArrayList<DependencyTaskModel> children) {
        this.children = children;
    }
    public final void setParents(@Nullable ArrayList<DependencyTaskModel> parents) {
        this.parents = parents;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The format is parents then children. Each list is written as 0 for null, or as 1, its size
     * and then each element's own Parcel form. For example, one parent and an empty child list
     * give 1,1,<parent fields>,1,0.
     */
    public void writeToParcel(@NotNull Parcel out, int flags) {
        Object list = this.parents;
        if (list == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The size comes before the elements so the reader knows how many to read back.
            out.writeInt(((ArrayList)list).size());
            Iterator parentIterator = ((ArrayList)list).iterator();

            while(parentIterator.hasNext()) {
                DependencyTaskModel parent = (DependencyTaskModel)parentIterator.next();
                parent.writeToParcel(out, flags);
            }
        }

        list = this.children;
        if (list == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(((ArrayList)list).size());
            Iterator childIterator = ((ArrayList)list).iterator();

            while(childIterator.hasNext()) {
                DependencyTaskModel child = (DependencyTaskModel)childIterator.next();
                child.writeToParcel(out, flags);
            }
        }

    }

    /**
     * Both lists start as null.
     */
    public TaskDependencyLinkModel() {
        this((ArrayList)null, (ArrayList)null);
    }

    public TaskDependencyLinkModel(@Nullable ArrayList<DependencyTaskModel> parents, @Nullable ArrayList<DependencyTaskModel> children) {
        this.parents = parents;
        this.children = children;
    }

    /**
     * ArrayList equality compares the elements in order through DependencyTaskModel.equals, and
     * two null lists count as equal.
     */
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TaskDependencyLinkModel)) {
            return false;
        } else {
            TaskDependencyLinkModel model = (TaskDependencyLinkModel)other;
            if (!Intrinsics.areEqual(this.parents, model.parents)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.children, model.children);
            }
        }
    }

    /**
     * Computed as parents hash times 31 plus children hash, with a null list counting as 0. This
     * matches equals.
     */
    public int hashCode() {
        ArrayList list = this.parents;
        int childHash = 0;
        int result = (list != null ? list.hashCode() : 0) * 31;
        list = this.children;
        if (list != null) {
            childHash = list.hashCode();
        }

        return result + childHash;
    }

    @NotNull
    public String toString() {
        return "TaskDependencyLinkModel(parent=" + this.parents + ", child=" + this.children + ")";
    }

    /**
     * Reads the two lists in the same order and with the same flags that writeToParcel uses.
     */
    public static final class TaskDependencyLinkModelCreator implements Creator {
        @NotNull
        public final TaskDependencyLinkModel createFromParcel(@NotNull Parcel in) {
            ArrayList parents;
            if (in.readInt() == 0) {
                parents = null;
            } else {
                // The count from the Parcel sets the loop bound and the initial capacity. A count
                // of 0 gives an empty list, not null.
                int parentCount = in.readInt();
                parents = new ArrayList(parentCount);

                for(int index = 0; index != parentCount; ++index) {
                    parents.add(DependencyTaskModel.CREATOR.createFromParcel(in));
                }
            }

            ArrayList children;
            if (in.readInt() == 0) {
                children = null;
            } else {
                int childCount = in.readInt();
                children = new ArrayList(childCount);

                for(int index = 0; index != childCount; ++index) {
                    children.add(DependencyTaskModel.CREATOR.createFromParcel(in));
                }
            }

            return new TaskDependencyLinkModel(parents, children);
        }

        @NotNull
        public final TaskDependencyLinkModel[] newArray(int size) {
            return new TaskDependencyLinkModel[size];
        }
    }
}
