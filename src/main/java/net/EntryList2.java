/*
 * Moves an int kind and a list of EntryGroup values to and from a PacketBuffer, where each group
 * carries a name, a weight and a list of Profile items. read appends the groups it decodes to the
 * list made by the constructor, so a second call adds to the earlier results. The second
 * constructor builds each group from an attribute instance's type name, base value and modifiers.
 * process passes the object to an EntityVisitor.
 */
package net;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class EntryList2 implements Codec<EntityVisitor>
{
	public EntryList2()
	{
		this.entries = Lists.newArrayList();
	}

	public EntryList2(int kind, Collection<AttributeInstance> instances)
	{
		int[] data = ValuePacket.getData();
		this.entries = Lists.newArrayList();
		this.kind = kind;


		for (AttributeInstance instance : instances)
		{
			this.entries.add(new EntryGroup(this, instance.getAttributeType().getName(), instance.getBaseValue(), instance.getModifiers()));


			if (data != null)
			{
				break;
			}
		}
	}

	@Override
	public void read(PacketBuffer buffer) throws IOException
	{
		int[] data = ValuePacket.getData();
		// The wire layout, mirrored by write, is the kind as a VarInt, the group count as a plain
		// int, then for each group a name read with a limit of 64, a double weight, a VarInt item
		// count and the items.
		this.kind = buffer.readVarInt();
		int count = buffer.readInt();


		for (int index = 0; index < count; ++index)
		{
			String name = buffer.readString(64);
			double weight = buffer.readDouble();
			List<Profile> items = Lists.<Profile>newArrayList();
			int itemCount = buffer.readVarInt();


			readItems:
			{
				for (int itemIndex = 0; itemIndex < itemCount; ++itemIndex)
				{
					UUID uuid = buffer.readUuid();
					// Java evaluates arguments left to right, so the double is read before the
					// byte, which matches write sending amount before level.
					items.add(new Profile(uuid, entryName, buffer.readDouble(), buffer.readByte()));


					if (data != null)
					{
						break readItems;
					}
				}


				this.entries.add(new EntryGroup(this, name, weight, items));
			}


			if (data != null)
			{
				return;
			}
		}
	}

	@Override
	public void write(PacketBuffer buffer) throws IOException
	{
		buffer.writeVarInt(this.kind);
		// The group count goes out as a plain int while each item count goes out as a VarInt, so
		// read must use the same widths.
		buffer.writeInt(this.entries.size());
		int[] data = ValuePacket.getData();


		for (EntryGroup group : this.entries)
		{
			buffer.writeString(group.getName());
			buffer.writeDouble(group.getWeight());
			buffer.writeVarInt(group.getItems().size());


			writeItems:
			{
				for (Profile item : group.getItems())
				{
					buffer.writeUuid(item.getUuid());
					buffer.writeDouble(item.getAmount());
					buffer.writeByte(item.getLevel());


					if (data != null)
					{
						break writeItems;
					}
				}


				if (data != null)
				{
					return;
				}
			}
		}
	}

	@Override
	public void process(EntityVisitor visitor)
	{
		visitor.visit(this);
	}

	public int getKind()
	{
		return this.kind;
	}

	public List<EntryGroup> getEntries()
	{
		return this.entries;
	}


	private int kind;
	private final List<EntryGroup> entries;
	private static final String entryName;

	static
	{
		char[] chars = "".toCharArray();


		for (int index = 0; index < chars.length; ++index)
		{
			int mask;

			switch (index % 7)
			{
				case 0:
					mask = 80;
					break;

				case 1:
					mask = 9;
					break;

				case 2:
					mask = 57;
					break;

				case 3:
					mask = 7;
					break;

				case 4:
					mask = 66;
					break;

				case 5:
					mask = 81;
					break;

				default:
					mask = 78;
					break;
			}

			chars[index] = (char) (chars[index] ^ (76 ^ mask));
		}


		entryName = new String(chars).intern();

	}
}
