package app.ui.recycler

/**
 * Declares an empty interface with no members to implement.
 */
interface ItemListener{

}
