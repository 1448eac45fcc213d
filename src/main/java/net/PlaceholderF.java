package net;

public class PlaceholderF extends Switchable
{}
