package net;

/** The steps of a player's login on the server. */
enum LoginState {
	HELLO,
	KEY,
	AUTHENTICATING,
	READY_TO_ACCEPT,
	DELAY_ACCEPT,
	ACCEPTED;
}
