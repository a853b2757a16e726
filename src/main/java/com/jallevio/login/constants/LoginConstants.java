/*
 * Login mode constants: how a login was performed, and whether it leads straight to buying or only
 * to logging in.
 */
package com.jallevio.login.constants;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class LoginConstants {
    public static final Companion Companion = new Companion((byte) 0);

    public enum LoginFunction {
        NATIVE_UP,
        WAP_UP,
        THIRD,
        AUTH_CODE
    }

    public enum LoginType {
        BUY_DIRECT,
        LOGIN_DIRECT
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored.
         */
        public Companion(byte marker) {
            this();
        }
    }

}
