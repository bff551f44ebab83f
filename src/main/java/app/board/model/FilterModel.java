/*
 * Carries one board filter's settings (label, type, sort key and order, category, keyword,
 * exclusive flag and paging) together with the fields of a selectable option row, all as plain
 * getters and setters with no checks. Both constructors put the same defaults in place, so a new
 * instance has empty strings and paging at -1. It is Serializable, and every field is a String,
 * int or boolean.
 */
package app.board.model;

import java.io.Serializable;

public class FilterModel implements Serializable {
    private String label;
    private String filterType;
    /**
     * Both constructors overwrite these three initialisers with the same empty string, so the
     * initialisers matter only if a new constructor skips that step.
     */
    private String sortKey="";
    private String category="";
    private String sortOrder="";
    private int pageSize;
    /**
     * page and pageSize stay at -1 until a setter runs, so -1 marks a value no caller has set,
     * unless a caller passes -1 itself.
     */
    private int page;
    /**
     * Neither constructor sets keyword, so it is null, not empty, until setKeyword is called, and
     * code that reads it has to handle null.
     */
    private String keyword;
    private boolean exclusive;
    /** Option rows (custom field options shown as a pick list) use id, name, viewType and selected. */
    private String id;
    private String name;
    private int viewType;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }


    public int getPage() {
        return page;
    }


    public String getSortKey() {
        return sortKey;
    }

    public String getLabel() {
        return label;
    }

    public String getFilterType() {
        return filterType;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getCategory() {
        return category;
    }


    public String getKeyword() {
        return keyword;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public FilterModel() {
        this.label = "";
        this.sortKey = "";
        this.category = "";
        this.sortOrder = "";
        this.filterType = "";
        this.page = -1;
        this.pageSize = -1;
    }


    /**
     * Uses the same defaults as the no-argument constructor, except that label is stored as given
     * and can therefore be null.
     */
    public FilterModel(String label) {
        this.sortKey = "";
        this.category = "";
        this.sortOrder = "";
        this.filterType = "";
        this.page = -1;
        this.pageSize = -1;
        this.label = label;
    }

}
