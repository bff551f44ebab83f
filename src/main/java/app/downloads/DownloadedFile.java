/*
 * Holds one downloaded file's id, name, size text, path and File handle; fields are assigned only
 * in the constructor, and all but id have a getter. equals, hashCode and toString all cover the
 * same five fields, so two instances built from the same values compare equal and hash alike.
 */
package app.downloads;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DownloadedFile {
    /**
     * id has no getter; it only takes part in equals, hashCode and toString.
     */
    private String id;
    private String name;
    /**
     * Size is stored as the text the caller supplied, with no parsing.
     */
    private String size;
    private String path;
    private File file;

    public DownloadedFile(String id, String name, String size, String path, File file) {
        this.id = id;
        this.name = name;
        this.size = size;
        this.path = path;
        this.file = file;
    }

    public final File getFile() {
        return file;
    }

    public final String getName() {
        return name;
    }

    public final String getPath() {
        return path;
    }

    public final String getSize() {
        return size;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;

        if (!(object instanceof DownloadedFile))
            return false;

        DownloadedFile other = (DownloadedFile) object;

        // Each field is compared with a null-safe equality, so two null values count as equal; the
        // first differing field ends the check.
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, other.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, other.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.file, other.file)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier fold over id, name, size, path and file, with null counted as 0.
        // Example: only id "a" is set, and its hash is 97. The steps are 97*31=3007, then 93217,
        // then 2889727, then 89581537, plus 0 for the null file.
        String str = this.id;
        int h1 = 0;
        int h2 = (str == null ? 0 : str.hashCode()) * 31;
        String name = this.name;
        int prod2 = (h2 + (name == null ? 0 : name.hashCode())) * 31;
        String size = this.size;
        int h3 = (prod2 + (size == null ? 0 : size.hashCode())) * 31;
        String path = this.path;
        int prod3 = (h3 + (path == null ? 0 : path.hashCode())) * 31;
        File file = this.file;
        if (file != null)
            h1 = file.hashCode();

        return prod3 + h1;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The output starts with the DownloadedFilesModel label, followed by all five fields; null
        // fields print as null.
        builder.append("DownloadedFilesModel(id=");
        builder.append(this.id);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", size=");
        builder.append(this.size);
        builder.append(", path=");
        builder.append(this.path);
        builder.append(", file=");
        builder.append(this.file);
        builder.append(')');
        return builder.toString();
    }
}
