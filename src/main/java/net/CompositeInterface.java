package net;

public interface CompositeInterface extends NetworkHandler, Refreshable {
}
