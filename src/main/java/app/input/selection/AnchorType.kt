/*
 * Enum of three anchors; ordinals run 0 to 2 in declaration order.
 */
package app.input.selection

enum class AnchorType {
    Cursor,
    SelectionStart,
    SelectionEnd,
}
