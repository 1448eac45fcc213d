package net;

public class SettingCategory extends Switchable {
}
