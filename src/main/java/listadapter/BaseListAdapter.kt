package listadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A ListAdapter whose subclasses create holders from the RecyclerView itself: RecyclerView always
 * passes itself as the parent, so the call is handed on typed as such.
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    /**
     * Subclasses implement only the RecyclerView overload; any other parent type throws
     * ClassCastException.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent as RecyclerView, viewType)

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): VH
}
