package net;

import com.google.common.collect.Lists;

import java.util.List;

public class SlotArray implements InventoryContainer {
	private String name;
	private ItemStack[] slots;
	private int size;
	private boolean named;
	
	/**
	 * Listeners that are notified when the inventory changes
	 */
	private List<InventoryChangeListener> listeners;
	
	public SlotArray(String name, boolean named, int size)
	{
		this.name = name;
		this.named = named;
		this.size = size;
		this.slots = new ItemStack[size];
	}
	
	public SlotArray(ChatComponent textComponent, int size)
	{
		this(textComponent.getText(), true, size);
	}

	/**
	 * Add a listener that will be notified when any item in this inventory is modified.
	 */
	public void addListener(InventoryChangeListener invBasic)
	{
		if (this.listeners == null)
		{
			this.listeners = Lists.<InventoryChangeListener>newArrayList();
		}

		this.listeners.add(invBasic);
	}

	/**
	 * removes the specified listener from receiving further change notices
	 */
	public void removeListener(InventoryChangeListener invBasic)
	{
		this.listeners.remove(invBasic);
	}

	@Override
	public ItemStack getStack(int index)
	{
		return index >= 0 && index < this.slots.length ? this.slots[index] : null;
	}

	@Override
	public ItemStack splitStack(int index, int count)
	{
		ItemStack itemstack = null;

		if (this.slots[index] != null)
		{
			if (this.slots[index].stackSize <= count)
			{
				itemstack = this.slots[index];
				this.slots[index] = null;
				this.validate();
				return itemstack;
			}
			else
			{
				itemstack = this.slots[index].splitStack(count);

				if (this.slots[index].stackSize == 0)
				{
					this.slots[index] = null;
				}

				this.validate();
				return itemstack;
			}
		}
		else
		{
			return null;
		}
	}

	/**
	 * Adds the specified ItemStack to the inventory if there is enough space. Returns a new ItemStack containing the
	 * amount for which there was not enough space, or null if the entire amount was accepted.
	 */
	public ItemStack mergeStack(ItemStack stack)
	{
		ItemStack itemstack = stack.copy();

		for (int i = 0; i < this.size; ++i)
		{
			ItemStack itemstack1 = this.getStack(i);

			if (itemstack1 == null)
			{
				this.setStack(i, itemstack);
				this.validate();
				return null;
			}

			if (ItemStack.areItemsEqual(itemstack1, itemstack))
			{
				int j = Math.min(this.getMaxStackSize(), itemstack1.getMaxStackSize());
				int k = Math.min(itemstack.stackSize, j - itemstack1.stackSize);

				if (k > 0)
				{
					itemstack1.stackSize += k;
					itemstack.stackSize -= k;

					if (itemstack.stackSize <= 0)
					{
						this.validate();
						return null;
					}
				}
			}
		}

		if (itemstack.stackSize != stack.stackSize)
		{
			this.validate();
		}

		return itemstack;
	}

	@Override
	public ItemStack removeStackFromSlot(int index)
	{
		ItemStack itemstack = this.slots[index];

		if (itemstack != null)
		{
			this.slots[index] = null;
			return itemstack;
		}
		else
		{
			return null;
		}
	}

	@Override
	public void setStack(int index, ItemStack stack)
	{
		this.slots[index] = stack;

		if (stack != null && stack.stackSize > this.getMaxStackSize())
		{
			stack.stackSize = this.getMaxStackSize();
		}

		this.validate();
	}

	/**
	 * Returns the number of slots in the inventory.
	 */
	@Override
	public int getSize()
	{
		return this.size;
	}

	/**
	 * Returns the name of the inventory
	 */
	@Override
	public String getName()
	{
		return this.name;
	}

	/**
	 * Returns if the inventory is named
	 */
	@Override
	public boolean hasCustomName()
	{
		return this.named;
	}

	public void setName(String name)
	{
		this.named = true;
		this.name = name;
	}

	/**
	 * Returns a chat message component for an inventory by name.
	 */
	@Override
	public ChatComponent getDisplayName()
	{
		return this.hasCustomName() ? new NamedTag(this.getName()) : new AchievementNotification(this.getName());
	}

	/**
	 * Returns the maximum stack size for a inventory slot.
	 */
	@Override
	public int getMaxStackSize()
	{
		return 64;
	}

	/**
	 * Notifies the listeners that the contents of the inventory changed.
	 */
	@Override
	public void validate()
	{
		if (this.listeners != null)
		{
			for (int i = 0; i < this.listeners.size(); ++i)
			{
				(this.listeners.get(i)).onChange(this);
			}
		}
	}

	@Override
	public boolean isUsableByPlayer(Player player)
	{
		return true;
	}

	@Override
	public void openInventory(Player player)
	{
	}

	@Override
	public void closeInventory(Player player)
	{
	}

	/**
	 * Returns true if the given stack (ignoring stack size) may be put into the given slot.
	 */
	@Override
	public boolean isItemValidForSlot(int index, ItemStack stack)
	{
		return true;
	}

	@Override
	public int getFieldValue(int id)
	{
		return 0;
	}

	@Override
	public void setFieldValue(int id, int value)
	{
	}

	@Override
	public int getFieldCount()
	{
		return 0;
	}

	@Override
	public void clear()
	{
		for (int i = 0; i < this.slots.length; ++i)
		{
			this.slots[i] = null;
		}
	}
}
