/*
 * Callback contract for a list refresh request and for selecting or deselecting a file by id.
 */
package app.files.adapter;

public interface FileActionListener {
    void onRefresh();

    void onSelected(String fileId, boolean selected);
}
