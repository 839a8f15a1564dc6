package unnamed;

import androidx.annotation.StringRes;

import com.pellatia.shared.R;

/**
 * Messages for the status codes of the older sign-in calls.
 */
public final class ApiError {

    private ApiError() {
    }

    public enum Code {
        /** No answer came back. */
        NoConnection(0, R.string.no_internet_connection),
        /** The account is locked. */
        Locked(422, R.string.lbl_user_account_gets_locked),
        /** Any other failure. */
        Unknown(-1, R.string.error_signin);

        private final int statusCode;
        @StringRes
        private final int errorMessage;

        Code(int statusCode, @StringRes int errorMessage) {
            this.statusCode = statusCode;
            this.errorMessage = errorMessage;
        }

        @StringRes
        public int getErrorMessage() {
            return errorMessage;
        }

        public static Code fromErrorCode(int statusCode) {
            for (Code code : values()) {
                if (code.statusCode == statusCode) {
                    return code;
                }
            }
            return Unknown;
        }
    }
}
