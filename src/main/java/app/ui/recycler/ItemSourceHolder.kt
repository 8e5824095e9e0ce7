package app.ui.recycler

import app.ui.adapter.DefaultItemViewSource
import app.ui.adapter.ItemViewSource

/**
 * Holds one shared DefaultItemViewSource, which Java reaches through a static getter.
 */
object ItemSourceHolder {

    @JvmStatic
    val provider: ItemViewSource = DefaultItemViewSource()
}
