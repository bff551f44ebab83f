/*
 * Maps array resource names used by task filters and colour lists to their ids; each field is a
 * mutable static set once when the class loads.
 */
package app.res;

/**
 * Resource ids read by name (ArrayIds.x); each field holds the id of the resource of that name in
 * com.zoho.zohopulse.R (types taken from how the callers use each id).
 */
public abstract class ArrayIds {
    /**
     * groupColorsArray and widget_colors are the only entries outside the tasksCategoryFilter
     * family.
     */
    public static int groupColorsArray = com.zoho.zohopulse.R.array.groupColorsArray;
    /**
     * Key and Values arrays come in name pairs for AllChecklist, AllTask, MyTask and PrivateTask;
     * the singular Key here differs from the Keys spelling used for MyTask and PrivateTask, so
     * callers must use each exact name.
     */
    public static int tasksCategoryFilterForAllChecklistKey = com.zoho.zohopulse.R.array.tasksCategoryFilterForAllChecklistKey;
    public static int tasksCategoryFilterForAllChecklistValues = com.zoho.zohopulse.R.array.tasksCategoryFilterForAllChecklistValues;
    public static int tasksCategoryFilterForAllTaskKey = com.zoho.zohopulse.R.array.tasksCategoryFilterForAllTaskKey;
    public static int tasksCategoryFilterForAllTaskValues = com.zoho.zohopulse.R.array.tasksCategoryFilterForAllTaskValues;
    /**
     * DueDate, Priority, SeveralDates and Status have only a Values field here, with no matching
     * Keys field.
     */
    public static int tasksCategoryFilterForDueDateValues = com.zoho.zohopulse.R.array.tasksCategoryFilterForDueDateValues;
    public static int tasksCategoryFilterForMyTaskKeys = com.zoho.zohopulse.R.array.tasksCategoryFilterForMyTaskKeys;
    public static int tasksCategoryFilterForMyTaskValues = com.zoho.zohopulse.R.array.tasksCategoryFilterForMyTaskValues;
    public static int tasksCategoryFilterForPriorityValues = com.zoho.zohopulse.R.array.tasksCategoryFilterForPriorityValues;
    public static int tasksCategoryFilterForPrivateTaskKeys = com.zoho.zohopulse.R.array.tasksCategoryFilterForPrivateTaskKeys;
    public static int tasksCategoryFilterForPrivateTaskValues = com.zoho.zohopulse.R.array.tasksCategoryFilterForPrivateTaskValues;
    public static int tasksCategoryFilterForSeveralDatesValues = com.zoho.zohopulse.R.array.tasksCategoryFilterForSeveralDatesValues;
    public static int tasksCategoryFilterForStatusValues = com.zoho.zohopulse.R.array.tasksCategoryFilterForStatusValues;
    /**
     * The unqualified tasksCategoryFilterKeys and tasksCategoryFilterValues pair stands apart from
     * the per-category arrays.
     */
    public static int tasksCategoryFilterKeys = com.zoho.zohopulse.R.array.tasksCategoryFilterKeys;
    public static int tasksCategoryFilterValues = com.zoho.zohopulse.R.array.tasksCategoryFilterValues;
    public static int widget_colors = com.zoho.zohopulse.R.array.widget_colors;
}
