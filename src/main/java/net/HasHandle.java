package net;

public interface HasHandle {

	GameOption3 getHandle();

}
