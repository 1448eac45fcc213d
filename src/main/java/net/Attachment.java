package net;

/** The client's answer to the server's resource pack. */
public enum Attachment {
	SUCCESSFULLY_LOADED,
	DECLINED,
	FAILED_DOWNLOAD,
	ACCEPTED;
}
