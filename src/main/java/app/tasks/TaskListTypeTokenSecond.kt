package app.tasks

import I6.a_2

import java.util.ArrayList

/**
 * Type token for a list of TaskStatusPriorityItem.
 */
class TaskListTypeTokenSecond : a_2<ArrayList<TaskStatusPriorityItem>>()
