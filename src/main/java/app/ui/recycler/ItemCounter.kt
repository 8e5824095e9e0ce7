/*
 * Open class with a setCount method that takes an item count.
 */
package app.ui.recycler

open class ItemCounter {

    fun setCount(count: Int){
        throw NullPointerException()
    }
}
