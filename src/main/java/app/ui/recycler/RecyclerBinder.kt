package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Open class that declares attachTo for a RecyclerView and bindHolder for a BaseViewHolder.
 */
open class RecyclerBinder{

    fun attachTo(view: RecyclerView){
        throw NullPointerException()
    }

    fun bindHolder(holder: BaseViewHolder){
        throw NullPointerException()
    }
}
