package net;

public class WeightedItem extends Switchable
{

	private Entity3 item;
	private float weight;


	public WeightedItem(Entity3 item, float weight)
	{
		int flagCode = FlagHolder.flagCode();
		this.item = item;
		this.weight = weight;
		if (Entity2.getFlags() != null)
		{
			FlagHolder.setFlag(flagCode + 1);
		}
	}


	public float getWeight()
	{
		return this.weight;
	}


	public Entity3 getItem()
	{
		return this.item;
	}
}
