/*
 * A Guava FutureCallback for a chunk upload future. Both outcomes first call
 * ChunkRenderTask.forwardUpload with the manager and the chunk. On success, the chunk's status
 * moves from UPLOADING to DONE under its lock, and only after the lock is released is the
 * ProgressTracker handed to the renderer's setLayers. An unfinished chunk found in any other
 * status is logged as a warning. On failure, a cancellation never crashes. Other errors crash the
 * client, except that interruptions are excused too when ElementRenderer.isCheckFlag() is false.
 */
package net;

import com.google.common.util.concurrent.FutureCallback;

import java.util.List;
import java.util.concurrent.CancellationException;

class UploadCallback
implements FutureCallback<List<Object>> {
	/**
	 * The chunk whose status is read and changed only while its lock is held.
	 */
	final RenderChunk session;
	final ProgressTracker
	completion;
	final ChunkRenderTask manager;
	private static final String[] MESSAGES;
	
	UploadCallback(ChunkRenderTask manager, RenderChunk session, ProgressTracker completion) {
		this.manager = manager;
		this.session = session;
		this.completion = completion;
	}
	
	/**
	 * Done when completable Future is done with task
	 */
	@Override
	public void onSuccess(List<Object> sections) {
		// The flag is read once, and when it is true no status is touched, so uploaded stays
		// false.
		boolean checkFlag = ElementRenderer.isCheckFlag();
		ChunkRenderTask.forwardUpload(this.manager, this.session);
		// The lock is taken before the try, so the finally block unlocks only a lock that was
		// actually acquired.
		this.session.getLock().lock();
		// This records the transition so that setLayers can run after the lock is released rather
		// than inside it.
		boolean uploaded = false;
		try {
			if (!checkFlag) {
				if (this.session.getStatus() == ChunkStatus.UPLOADING) {
					this.session.setStatus(ChunkStatus.DONE);
					uploaded = true;
				} else if (!this.session.isFinished()) {
					ChunkRenderTask.getLogger().warn(MESSAGES[" ".length()] + this.session.getStatus()
					+ MESSAGES["".length()]);
				}
			}
		} finally {
			this.session.getLock().unlock();
		}
		//completable task is finished
		if (uploaded) {
			// This runs outside the lock and only for the chunk this callback moved to DONE.
			this.session.getRenderer().setLayers(this.completion);
		}
	}
	
	/**
	 * Done when completable Future fails;
	 * errors other than cancellation and interruption are reported as a crash
	 */
	public void onFailure(Throwable error) {
		boolean checkFlag = ElementRenderer.isCheckFlag();
		ChunkRenderTask.forwardUpload(this.manager, this.session);
		// The cancellation test runs before the flag check, so with the flag set a cancellation is
		// still not reported.
		boolean ignored = error instanceof CancellationException;
		if (!checkFlag) {
			if (ignored) {
				return;
			}
			// An interruption is excused only when the flag is false; with it true, an
			// interruption reaches the crash below.
			ignored = error instanceof InterruptedException;
		}
		if (!ignored) {
			Minecraft.getInstance().crashed(CrashReport2.forThrowable(error,
					MESSAGES["  ".length()]));
		}
	}
	
	static {
		// decodes the string table
		String[] decoded = new String[3];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '2';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			// each character is masked with the seed and a key that cycles every 7 positions
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 7) {
					case 0:
						key = 76;
						break;
					case 1:
						key = 53;
						break;
					case 2:
						key = 35;
						break;
					case 3:
						key = 116;
						break;
					case 4:
						key = 56;
						break;
					case 5:
						key = 69;
						break;
					default:
						key = 48;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (104 ^ key));
			}
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			break;
		}
		MESSAGES = decoded;
	}
}
