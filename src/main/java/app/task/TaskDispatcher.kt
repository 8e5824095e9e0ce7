/*
 * Declares a generic dispatcher that takes a nullable task list and an optional Runnable.
 */
package app.task

class TaskDispatcher<T> {

    fun dispatch(tasks: MutableList<T>?, listener: Runnable? = null) {
        throw NullPointerException()
    }
}
