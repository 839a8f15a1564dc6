package unnamed

/**
 * What the identity check screen shows while a call runs.
 */
class ViewState {
    /** Show: the progress view replaces the page; Hide: the page is back. */
    enum class Visibility { Show, Hide }
}
