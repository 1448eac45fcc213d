package net;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameHider
extends Module2 {
public static final ConfigOption enabledOption;
public static final ConfigOption visibleOption;
public static ArrayList<Entity3> entries;
private static final String[] strings;

public NameHider() {
super(strings[4], Category.OTHER, -65281);
}

@Dispatch(value=Event.class)
public void refreshEntries(Event event) {
int n = ChatWarner.getState();
List list = entries;
if (n != 0) {
if (entries.size() > 100) {
entries.clear();
}
list = Minecraft.getInstance().world.getEntityList();
}
for (Entity2 entity : (List<Entity2>) list) {
skip: {
boolean flag = entity instanceof RemotePlayer;
if (n != 0) {
if (!flag) break skip;
flag = !entity.isEntityAlive();
}
if (n != 0) {
if (flag) break skip;
flag = entries.contains(entity);
}
if (n == 0 || flag) break skip;
entries.add((Entity3) entity);
}
if (n == 0) break;
}
}

@Dispatch(value=SettingCategory.class)
public void clearEntries(SettingCategory listener) {
entries.clear();
}

public static String replaceNames(String s) {
int n = ChatWarner.getStateOffset();
Minecraft client = Minecraft.getInstance();
boolean enabled = enabledOption.matchesDefault();
if (n == 0) {
if (!enabled) return s;
enabled = ModClient.INSTANCE.getModuleManager().getModule(strings[2]).isEnabled();
}
if (enabled) {
try {
Minecraft current = client;
if (n == 0) {
if (current.world == null) return s;
current = client;
}
if (current.player != null) {
Iterator iterator = entries.iterator();
String string;
scan:
while (true) {
if (iterator.hasNext()) {
Entity2 entity = (Entity2) iterator.next();
skip: {
string = entity.getName();
if (n != 0) break scan;
if (string.isEmpty()) break skip;
String source = entity.getName();
if (source.length() < 3) break skip;
source = s;
String name = entity.getName();
String replacement;
if (visibleOption.getValue()) {
replacement = strings[3];
} else {
replacement = new StringBuilder().append(strings[0]).append(entity.getName()).append(strings[6]).toString();
}
s = source.replace(name, replacement);
}
if (n == 0) continue;
}
string = s.replaceAll(Pattern.quote(Minecraft.getInstance().player.getName()), Matcher.quoteReplacement(ModClient.INSTANCE.username));
break;
}
s = string;
return s;
}
} catch (ConcurrentModificationException e) {
// entry list changed while scanning; keep what was replaced so far
}
}
return s;
}

static {
String[] decoded = new String[7];
int count = 0;
String packed = "";
int packedLength = "".length();
char chunkLength = '\u0002';
int pos = -1;
decode:
while (true) {
int salt = 52;
pos++;
String chunk = packed.substring(pos, pos + chunkLength);
int phase = -1;
while (true) {
char[] chars = chunk.toCharArray();
for (int k = 0; k < chars.length; k++) {
int mask;
switch (k % 7) {
case 0: {
mask = 115;
break;
}
case 1: {
mask = 78;
break;
}
case 2: {
mask = 45;
break;
}
case 3: {
mask = 75;
break;
}
case 4: {
mask = 41;
break;
}
case 5: {
mask = 63;
break;
}
default: {
mask = 21;
}
}
chars[k] = (char)(chars[k] ^ (salt ^ mask));
}
decoded[count++] = new String(chars).intern();
if (phase == 0) {
if ((pos += chunkLength) >= packedLength) {
break decode;
}
chunkLength = packed.charAt(pos);
} else {
if ((pos += chunkLength) < packedLength) {
chunkLength = packed.charAt(pos);
continue decode;
}
packed = "";
packedLength = "".length();
chunkLength = '\u0012';
pos = -1;
}
salt = 123;
pos++;
chunk = packed.substring(pos, pos + chunkLength);
phase = 0;
}
}
strings = decoded;
enabledOption = new ConfigOption(strings[1], true);
visibleOption = new ConfigOption(strings[5], true);
entries = new ArrayList<>();
}
}
