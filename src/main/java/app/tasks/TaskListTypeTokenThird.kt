package app.tasks

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * Type token for a list of TaskStatusPriorityItem.
 */
class TaskListTypeTokenThird : TypeToken<ArrayList<TaskStatusPriorityItem>>()
