/*
 * Lists the kinds of view an item can take, including an empty one.
 */
package com.brareno.RewardsProgram.model

enum class VIEWTYPE {
    CIRCLE,
    RECTANGLE,
    ARROW,
    EMPTY_VIEW
}
