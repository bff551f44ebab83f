/*
 * Gson targets for the convertSubTaskToTask reply: the outer class holds the one keyed object and
 * the inner one its status fields and resulting tasks.
 */
package api.response

import app.tasks.TaskSingleStreamModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of convertSubTaskToTask (a checklist item turned into a task):
 * {"convertSubTaskToTask":{result, reason, errorCode, devReason, tasks[]}}.
 */
class ConvertSubTaskToTaskParser {
    @Expose @SerializedName("convertSubTaskToTask") var convertSubTaskToTask: ConvertSubTaskToTaskResult? = null
}

class ConvertSubTaskToTaskResult {
    @Expose @SerializedName("result") var result: String? = null
    @Expose @SerializedName("reason") var reason: String? = null
    @Expose @SerializedName("errorCode") var errorCode: String? = null
    @Expose @SerializedName("devReason") var devReason: String? = null
    /**
     * Stays null, not empty, when the reply carries no "tasks" key, so callers check for null
     * first.
     */
    @Expose @SerializedName("tasks") var tasks: ArrayList<TaskSingleStreamModel>? = null
}
