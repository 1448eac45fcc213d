package net;

import java.util.regex.Pattern;

/**
 * Reads the text form of a compound tag, as commands take it: {name:value,...}
 * with nested compounds, lists [a,b,...], quoted strings and typed numbers
 * (1b byte, 1s short, 1L long, 1.0f float, 1.0d or 1.0 double, 1 int,
 * true/false as a byte). A list of plain whole numbers becomes an int array.
 */
public final class NbtParser {
	private static final Pattern INT = Pattern.compile("[-+]?[0-9]+");
	private static final Pattern DECIMAL = Pattern.compile("[-+]?[0-9]*\\.?[0-9]+(?:[eE][-+]?[0-9]+)?");

	private final String text;
	private int pos;

	private NbtParser(String text) {
		this.text = text;
	}

	public static NBTTagCompound parse(String text) throws ValidationException {
		NbtParser parser = new NbtParser(text.trim());

		if (!parser.text.startsWith("{")) {
			throw new ValidationException("A compound tag must begin with {");
		}

		AbstractBuilder node = parser.readValue("");
		parser.skipSpace();

		if (parser.pos < parser.text.length()) {
			throw new ValidationException("Unexpected text after the tag at " + parser.pos);
		}

		return (NBTTagCompound) node.build();
	}

	private AbstractBuilder readValue(String name) throws ValidationException {
		this.skipSpace();
		char c = this.peek();

		if (c == '{') {
			return this.readCompound(name);
		}

		if (c == '[') {
			return this.readList(name);
		}

		if (c == '"') {
			return new Primitive(name, this.readQuoted(), true);
		}

		return new Primitive(name, this.readToken(), false);
	}

	private CompoundNode readCompound(String name) throws ValidationException {
		CompoundNode node = new CompoundNode(name);
		this.expect('{');
		this.skipSpace();

		if (this.peek() == '}') {
			++this.pos;
			return node;
		}

		while (true) {
			this.skipSpace();
			String key = this.peek() == '"' ? this.readQuoted() : this.readKey();
			this.skipSpace();
			this.expect(':');
			node.children.add(this.readValue(key));
			this.skipSpace();

			if (this.peek() == ',') {
				++this.pos;
			} else {
				this.expect('}');
				return node;
			}
		}
	}

	private AbstractBuilder readList(String name) throws ValidationException {
		ListNode node = new ListNode(name);
		this.expect('[');
		this.skipSpace();

		if (this.peek() == ']') {
			++this.pos;
			return node;
		}

		boolean allInts = true;

		while (true) {
			this.skipSpace();
			int start = this.pos;

			// an element may carry its index, as in [0:a,1:b]
			while (this.pos < this.text.length() && Character.isDigit(this.text.charAt(this.pos))) {
				++this.pos;
			}

			if (this.pos == start || this.peek() != ':') {
				this.pos = start;
			} else {
				++this.pos;
			}

			AbstractBuilder element = this.readValue("");
			allInts &= element instanceof Primitive && ((Primitive) element).isPlainInt();
			node.children.add(element);
			this.skipSpace();

			if (this.peek() == ',') {
				++this.pos;
			} else {
				this.expect(']');
				break;
			}
		}

		return allInts ? new IntArrayNode(name, node) : node;
	}

	private String readKey() throws ValidationException {
		int start = this.pos;

		while (this.pos < this.text.length() && this.text.charAt(this.pos) != ':') {
			++this.pos;
		}

		if (this.pos >= this.text.length()) {
			throw new ValidationException("A name without a value at " + start);
		}

		return this.text.substring(start, this.pos).trim();
	}

	private String readToken() throws ValidationException {
		int start = this.pos;

		while (this.pos < this.text.length() && ",}]".indexOf(this.text.charAt(this.pos)) < 0) {
			++this.pos;
		}

		String token = this.text.substring(start, this.pos).trim();

		if (token.isEmpty()) {
			throw new ValidationException("A value is missing at " + start);
		}

		return token;
	}

	private String readQuoted() throws ValidationException {
		this.expect('"');
		StringBuilder builder = new StringBuilder();

		while (this.pos < this.text.length()) {
			char c = this.text.charAt(this.pos++);

			if (c == '\\' && this.pos < this.text.length()) {
				builder.append(this.text.charAt(this.pos++));
			} else if (c == '"') {
				return builder.toString();
			} else {
				builder.append(c);
			}
		}

		throw new ValidationException("A quoted text is not closed");
	}

	private void expect(char c) throws ValidationException {
		this.skipSpace();

		if (this.peek() != c) {
			throw new ValidationException("Expected " + c + " at " + this.pos);
		}

		++this.pos;
	}

	private char peek() {
		return this.pos < this.text.length() ? this.text.charAt(this.pos) : '\0';
	}

	private void skipSpace() {
		while (this.pos < this.text.length() && Character.isWhitespace(this.text.charAt(this.pos))) {
			++this.pos;
		}
	}

	/** A single value: a quoted string stays a string, a bare token takes the type its form gives it. */
	private static final class Primitive extends AbstractBuilder {
		private final String value;
		private final boolean quoted;

		Primitive(String name, String value, boolean quoted) {
			this.name = name;
			this.value = value;
			this.quoted = quoted;
		}

		boolean isPlainInt() {
			return !this.quoted && INT.matcher(this.value).matches();
		}

		@Override
		public Tag build() throws ValidationException {
			if (this.quoted) {
				return new StringTag(this.value);
			}

			String v = this.value;

			try {
				if (INT.matcher(v).matches()) {
					return new IntTag(Integer.parseInt(v));
				}

				String body = v.substring(0, v.length() - 1);
				char suffix = Character.toLowerCase(v.charAt(v.length() - 1));

				if (suffix == 'b' && INT.matcher(body).matches()) {
					return new ByteTag(Byte.parseByte(body));
				}

				if (suffix == 's' && INT.matcher(body).matches()) {
					return new ShortTag(Short.parseShort(body));
				}

				if (suffix == 'l' && INT.matcher(body).matches()) {
					return new LongTag(Long.parseLong(body));
				}

				if (suffix == 'f' && DECIMAL.matcher(body).matches()) {
					return new FloatTag(Float.parseFloat(body));
				}

				if (suffix == 'd' && DECIMAL.matcher(body).matches()) {
					return new DoubleTag(Double.parseDouble(body));
				}

				if (DECIMAL.matcher(v).matches()) {
					return new DoubleTag(Double.parseDouble(v));
				}
			} catch (NumberFormatException e) {
				throw new ValidationException("Number out of range: " + v);
			}

			if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false")) {
				return new ByteTag((byte) (Boolean.parseBoolean(v) ? 1 : 0));
			}

			return new StringTag(v);
		}
	}

	/** A list of plain whole numbers, kept as an int array. */
	private static final class IntArrayNode extends AbstractBuilder {
		private final ListNode list;

		IntArrayNode(String name, ListNode list) {
			this.name = name;
			this.list = list;
		}

		@Override
		public Tag build() throws ValidationException {
			int[] values = new int[this.list.children.size()];

			for (int i = 0; i < values.length; ++i) {
				try {
					values[i] = Integer.parseInt(((Primitive) this.list.children.get(i)).value);
				} catch (NumberFormatException e) {
					throw new ValidationException("Number out of range in an int array");
				}
			}

			return new IntArrayTag(values);
		}
	}
}
