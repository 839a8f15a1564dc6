package unnamed

/**
 * Result of a central-auth step that has no data to hand on.
 */
data class SignOutResult(val success: Boolean)
