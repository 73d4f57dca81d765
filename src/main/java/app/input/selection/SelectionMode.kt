/*
 * Three modes with None first, so None has ordinal 0.
 */
package app.input.selection

enum class SelectionMode {
    None,
    Selection,
    Cursor,
}
