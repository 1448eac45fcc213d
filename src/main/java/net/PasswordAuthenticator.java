package net;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Provides the supplied username and password when the networking stack
 * requests authentication.
 */
final class PasswordAuthenticator extends Authenticator {

    /** Username for authentication. */
    final String username;
    /** Password for authentication. */
    final String password;

    /**
     * Creates a new authenticator.
     *
     * @param username Username for authentication.
     * @param password Password for authentication.
     */
    PasswordAuthenticator(final String username, final String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(username, password.toCharArray());
    }
}
