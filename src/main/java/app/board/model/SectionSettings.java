/*
 * Holds one section as shown in a list: its name, the url of its list, the tasks in it and three
 * display flags that start as false.
 */
package app.board.model;

import java.util.ArrayList;

public class SectionSettings {
    public String sectionName; 
    /** The task list this section belongs to (the list's taskTypeUrl, e.g. privateTasksAssignedToMe). */
    public String taskTypeUrl;
    /**
     * getItems returns this same list, not a copy. setItems takes a raw ArrayList, so element
     * types are not checked when it is stored.
     */
    public ArrayList<TaskModel> items;
    boolean expanded;
    boolean visible;
    boolean selected;
    public ArrayList<TaskModel> getItems() {
        return items;
    }


    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }
}
