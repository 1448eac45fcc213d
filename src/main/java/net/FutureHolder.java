package net;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

/** A packet waiting in the connection's queue until the channel is open, with the listeners of its sending. */
class FutureHolder {
	private final Codec packet;
	private final GenericFutureListener<? extends Future<? super Void>>[] listeners;

	FutureHolder(Codec packet, GenericFutureListener<? extends Future<? super Void>>... listeners) {
		this.packet = packet;
		this.listeners = listeners;
	}

	static Codec getContext(FutureHolder holder) {
		return holder.packet;
	}

	static GenericFutureListener<? extends Future<? super Void>>[] getListeners(FutureHolder holder) {
		return holder.listeners;
	}
}
