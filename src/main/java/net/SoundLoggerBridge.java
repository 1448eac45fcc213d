package net;

import paulscode.sound.SoundSystemLogger;

/** Hands the sound library's messages to the sound engine's log. */
class SoundLoggerBridge extends SoundSystemLogger {
	final SoundInitTask task;

	SoundLoggerBridge(SoundInitTask task) {
		this.task = task;
	}

	@Override
	public void message(String message, int indent) {
		if(!message.isEmpty()) {
			SoundEngine.getLogger().info(message);
		}
	}

	@Override
	public void importantMessage(String message, int indent) {
		if(!message.isEmpty()) {
			SoundEngine.getLogger().warn(message);
		}
	}

	@Override
	public void errorMessage(String classname, String message, int indent) {
		if(!message.isEmpty()) {
			SoundEngine.getLogger().error("Error in class '" + classname + "'");
			SoundEngine.getLogger().error(message);
		}
	}
}
