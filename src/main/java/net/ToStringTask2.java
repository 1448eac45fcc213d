/*
 * A Callable that, when run, returns the text form of the owning Minecraft's selected language.
 */
package net;

import java.util.concurrent.Callable;

class ToStringTask2 implements Callable<String> {
	final Minecraft owner;

	ToStringTask2(Minecraft minecraft) {
		this.owner = minecraft;
	}

	@Override
	public String call() throws Exception {
		return this.owner.getLanguageManager().getSelected().toString();
	}
}
