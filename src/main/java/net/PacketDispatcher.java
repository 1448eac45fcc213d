package net;

public class PacketDispatcher {

	public static <T extends SelectionListener> void dispatch(Codec<T> pkt, T h, TaskScheduler s)
			throws WrappedException {
		if (PacketBuffer.getDebugFlag() && s.isStopped())
			return;
		s.submit(new TaskRunner(pkt, h));
		// once the task is queued the caller is always left through the shared exception
		throw WrappedException.INSTANCE;
	}

}
