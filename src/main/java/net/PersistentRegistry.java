package net;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PersistentRegistry
{
	protected Map<String, net.Toggleable> objects = Maps.newHashMap();
	private List<net.Toggleable> objectList = Lists.newArrayList();
	private Map<String, Short> shortValues = Maps.newHashMap();
	private SaveStorage resolver;
	
	public PersistentRegistry(SaveStorage resolver)
	{
		this.resolver = resolver;
		this.loadFromFile();
	}
	
	public Toggleable load(Class<? extends Toggleable> dClass, String id)
	{
		Toggleable data = this.objects.get(id);
		
		if(data != null)
		{
			return data;
		}
		
		if(resolver != null)
		{
			try
			{
				File file = this.resolver.resolveFile(id);
				
				if(file != null && file.exists())
				{
					try
					{
						data = dClass.getConstructor(String.class).newInstance(id);
					}
					catch (Exception ex)
					{
						throw new RuntimeException(strings[0] + dClass.toString(), ex);
					}
					
					FileInputStream stream = new FileInputStream(file);
					NBTTagCompound compound = DataStore.readGzip(stream);
					stream.close();
					data.onEnable(compound.getCompound(strings[1]));
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		if (data != null)
		{
			this.objects.put(id, data);
			this.objectList.add(data);
		}
		
		return data;
	}
	
	public void register(String id, Toggleable data)
	{
		if(this.objects.containsKey(id))
		{
			this.objectList.remove(this.objects.remove(id));
		}
		
		objects.put(id, data);
		objectList.add(data);
	}
	
	public void saveAll()
	{
		for(int i = 0; i < this.objectList.size(); i++)
		{
			Toggleable toggle = this.objectList.get(i);
			
			if(toggle.isEnabled())
			{
				this.save(toggle);
				toggle.setEnabled(false);
			}
		}
	}
	
	private void save(net.Toggleable toggle)
	{
		if(this.resolver != null)
		{
			try
			{
				File file = this.resolver.resolveFile(toggle.name);
				
				if(file != null)
				{
					NBTTagCompound tag = new NBTTagCompound();
					toggle.onDisable(tag);
					NBTTagCompound save = new NBTTagCompound();
					save.put(strings[3], tag);
					FileOutputStream stream = new FileOutputStream(file);
					DataStore.writeGzip(save, stream);
					stream.close();
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	private void loadFromFile()
	{
		this.shortValues.clear();
		
		if (this.resolver != null)
		{
			try
			{
				File file = this.resolver.resolveFile(strings[2]);
				
				if(file != null && file.exists())
				{
					DataInputStream stream = new DataInputStream(new FileInputStream(file));
					NBTTagCompound compound = DataStore.readStream(stream);
					stream.close();
					Iterator iterator = compound.getKeys().iterator();
					
					while (iterator.hasNext())
					{
						String key = (String)iterator.next();
						Tag tag = compound.get(key);
						
						if (tag instanceof ShortTag)
						{
							short value = ((ShortTag)tag).asShort();
							this.shortValues.put(key, value);
						}
					}
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
	
	public int allocateId(String key)
	{
		Short value = this.shortValues.get(key);
		
		if(value == null)
		{
			value = 0;
		}
		else
		{
			++value;
		}
		
		this.shortValues.put(key, value);
		
		if(this.resolver != null)
		{
			try
			{
				File file = this.resolver.resolveFile(strings[4]);
				
				if(file != null)
				{
					NBTTagCompound compound = new NBTTagCompound();
					Iterator iterator = this.shortValues.keySet().iterator();
					
					while(iterator.hasNext())
					{
						String key1 = (String)iterator.next();
						short value1 = this.shortValues.get(key1);
						compound.putShort(key1, value1);
					}
					
					DataOutputStream output = new DataOutputStream(new FileOutputStream(file));
					DataStore.writeData(compound, (DataOutput) output);
					output.close();
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		
		return value;
	}
	
	private static final String[] strings;
	
	// Decodes the length-prefixed string table used above.
	static
	{
		String[] out = new String[5];
		int count = 0;
		String sample = "";
		int length = "".length();
		char segment = '\u0016';
		int k = 71;
		int i = -1;
		boolean lastPart = false;
		
		while (true)
		{
			i++;
			char[] buf = sample.substring(i, i + segment).toCharArray();
			
			for (int c = 0; c < buf.length; c++)
			{
				int salt;
				
				switch (c % 7)
				{
					case 0:
						salt = 33;
						break;
					case 1:
						salt = 3;
						break;
					case 2:
						salt = 84;
						break;
					case 3:
						salt = 53;
						break;
					case 4:
						salt = 99;
						break;
					case 5:
						salt = 61;
						break;
					default:
						salt = 7;
						break;
				}
				
				buf[c] = (char) (buf[c] ^ (k ^ salt));
			}
			
			out[count++] = new String(buf).intern();
			
			if ((i += segment) < length)
			{
				segment = sample.charAt(i);
			}
			else if (!lastPart)
			{
				sample = "";
				length = "".length();
				segment = '\u0004';
				k = 48;
				i = -1;
				lastPart = true;
			}
			else
			{
				break;
			}
		}
		
		strings = out;
	}
}
