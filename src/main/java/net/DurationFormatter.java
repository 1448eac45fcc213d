package net;

final class DurationFormatter implements IdTranslator
{
	DurationFormatter()
	{
	}


	static
	{
		String[] decoded = new String[5];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0002';
		int offset = -1;

		outer:
		while (true)
		{
			int key = 125;
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			boolean secondPart = false;

			while (true)
			{
				char[] chars = chunk.toCharArray();

				for (int index = 0; index < chars.length; ++index)
				{
					int mask;

					switch (index % 7)
					{
						case 0:
							mask = 41;
							break;

						case 1:
							mask = 10;
							break;

						case 2:
							mask = 41;
							break;

						case 3:
							mask = 29;
							break;

						case 4:
							mask = 56;
							break;

						case 5:
							mask = 42;
							break;

						default:
							mask = 40;
							break;
					}

					chars[index] = (char) (chars[index] ^ (key ^ mask));
				}

				decoded[count++] = new String(chars).intern();
				offset += chunkLength;

				if (secondPart)
				{
					if (offset >= packedLength)
					{
						unitSuffixes = decoded;
						break outer;
					}

					chunkLength = packed.charAt(offset);
				}
				else
				{
					if (offset < packedLength)
					{
						chunkLength = packed.charAt(offset);
						continue outer;
					}

					packed = "";
					packedLength = "".length();
					chunkLength = '\u0002';
					offset = -1;
				}

				key = 94;
				offset++;
				chunk = packed.substring(offset, offset + chunkLength);
				secondPart = true;
			}
		}
	}



	private static final String[] unitSuffixes;

	/**
	 * Formats the passed in duration as human-speak which is either seconds, minutes, hours, days, or years.
	 */
	@Override
	public String translate(int ticks)
	{
		double seconds = ticks / 20.0D;
		double minutes = seconds / 60.0D;
		Entity2[] entities = Achievement.getEntities();
		double hours = minutes / 60.0D;
		double days = hours / 24.0D;
		double years = days / 365.0D;
		String text;

		// with a non-null array only the year count is tested, and it picks the minute form
		if (entities == null && years > 0.5D)
		{
			text = Achievement.getFormatter().format(years) + unitSuffixes[2];
		}
		else if (entities == null && days > 0.5D)
		{
			text = Achievement.getFormatter().format(days) + unitSuffixes[0];
		}
		else if (entities == null && hours > 0.5D)
		{
			text = Achievement.getFormatter().format(hours) + unitSuffixes[1];
		}
		else if ((entities == null ? minutes : years) > 0.5D)
		{
			text = Achievement.getFormatter().format(minutes) + unitSuffixes[3];
		}
		else
		{
			text = seconds + unitSuffixes[4];
		}

		if (entities != null)
		{
			Entity2.setFlags(new String[1]);
		}

		return text;
	}
}
