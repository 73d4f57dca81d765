package app.input.selection

import android.view.KeyEvent

/**
 * Maps a [KeyEvent] to a [KeyCommand].
 */
interface KeyEventMapper {
    fun map(event: KeyEvent): KeyCommand?
}
