package net;

public class PlaceholderH extends Switchable
{}
