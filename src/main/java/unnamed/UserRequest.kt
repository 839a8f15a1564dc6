package unnamed

/**
 * A user for central auth to register: names, e-mail and assurance flag from the sign-up, the
 * user id and token from the sign-up's answer.
 */
data class UserRequest(
    val firstName: String?,
    val lastName: String?,
    val accountId: String?,
    val phone: String?,
    val userId: String?,
    val token: String?
) {
    var email: String? = null
    var aal: Boolean = false
}
