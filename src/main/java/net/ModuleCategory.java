package net;

public class ModuleCategory extends Switchable {
}
