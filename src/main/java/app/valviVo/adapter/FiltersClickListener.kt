/*
 * Receives the tag key of a clicked EventCountAdapter item.
 */
package app.valviVo.adapter

interface FiltersClickListener {
    fun onFilterSelected(filter: String)
}
