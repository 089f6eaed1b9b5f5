package model

/** An entry of the detail screen; the binding shows the selected one's [name]. */
data class Item(@JvmField val name: String)
