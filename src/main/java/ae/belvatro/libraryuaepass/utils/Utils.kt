package ae.belvatro.libraryuaepass.utils

import java.security.SecureRandom

object Utils {
    private val random = SecureRandom()
    private val chars = ('a'..'z') + ('A'..'Z') + ('0'..'9')

    /** Letters and digits, e.g. for a request's state. */
    fun generateRandomString(length: Int): String =
        (1..length).map { chars[random.nextInt(chars.size)] }.joinToString("")
}
