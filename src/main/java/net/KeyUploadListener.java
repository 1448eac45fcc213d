/*
 * Netty future listener that, when its future completes, enables encryption with the held secret
 * key on the owning ChatPacket's connection. It runs on completion whether the future succeeded or
 * failed.
 */
package net;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import javax.crypto.SecretKey;

class KeyUploadListener implements GenericFutureListener<Future<? super Void>> {
	final SecretKey key;
	final ChatPacket owner;

	KeyUploadListener(ChatPacket owner, SecretKey key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void operationComplete(Future<? super Void> future) throws Exception {
		ChatPacket.getConnection(this.owner).enableEncryption(this.key);
	}
}
