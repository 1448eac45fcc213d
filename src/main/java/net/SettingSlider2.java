package net;

import java.awt.Color;

import org.lwjgl.input.Keyboard;

public class SettingSlider2 extends Widget3
{
	private NumberSetting setting;
	private boolean dragging;
	private ElapsedTimer timer = new ElapsedTimer();
	private static final String[] STRINGS;

	// Decodes the packed string table used for the slider label
	static
	{
		String[] decoded = new String[2];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		char partLength = '\u0002';
		int index = -1;
		while (true)
		{
			index++;
			char[] chars = packed.substring(index, index + partLength).toCharArray();
			for (int pos = 0; pos < chars.length; pos++)
			{
				int key;
				switch (pos % 7)
				{
					case 0:
						key = 4;
						break;
					case 1:
						key = 77;
						break;
					case 2:
						key = 26;
						break;
					case 3:
						key = 89;
						break;
					case 4:
						key = 115;
						break;
					case 5:
						key = 27;
						break;
					default:
						key = 9;
						break;
				}
				chars[pos] = (char)(chars[pos] ^ (115 ^ key));
			}
			decoded[count++] = new String(chars).intern();
			if ((index += partLength) < packedLength)
			{
				partLength = packed.charAt(index);
				continue;
			}
			break;
		}
		STRINGS = decoded;
	}
	
	public SettingSlider2(NumberSetting setting, float x, float y)
	{
		super(setting.getName(), x, y);
		this.setting = setting;
	}

	@Override
	public void render(int mouseX, int mouseY, float partialTicks)
	{
		final float offsetx = 74;
		float renderoffset = (float)MathHelper.floor((setting.getValue().floatValue() - setting.getMinimum().floatValue()) / (setting.getMaximum().floatValue() - setting.getMinimum().floatValue()) * offsetx);
		
		boolean intersected = RangeTest.isWithinBounds(mouseX, mouseY, getX(), getY(), 80, 10);
		RenderHelper2.drawBorder(getX(), getY(), 80, 10, 0.5, new Color(150,150,150,255).getRGB(), intersected ? new Color(0xFF555555).getRGB() : new Color(0xFF444444).getRGB());
		RenderHelper2.drawRectColor(getX() + renderoffset + 1, getY() + 1, 4, 8, new Color(150,150,150,255).getRGB());
		Minecraft.getMinecraft().fontRenderer.drawString(setting.getName() + STRINGS[1] + setting.getValue().toString(), (int)getX() + 40 - Minecraft.getMinecraft().fontRenderer.getStringWidth(setting.getName() + STRINGS[0] + setting.getValue().toString()) / 2, (int)getY() + 1.5f, -1);
		
		if (dragging)
		{
			if(this.setting.getValue() instanceof Double)
				this.setting.setValue((Double) MathUtil.round(((mouseX - getX()) * (double)(setting.getMaximum().doubleValue() - (double)setting.getMinimum().doubleValue()) / (double)offsetx) + (double)setting.getMinimum().doubleValue(), 2));
			if(this.setting.getValue() instanceof Float)
				this.setting.setValue((Float) (float)MathUtil.round((double)(((mouseX - getX()) * (setting.getMaximum().floatValue() - setting.getMinimum().floatValue()) / offsetx) + setting.getMinimum().floatValue()), 2));
			if(this.setting.getValue() instanceof Long)
				this.setting.setValue((Long) (long)MathUtil.round((double)(((mouseX - getX()) * (setting.getMaximum().longValue() - setting.getMinimum().longValue()) / offsetx) + setting.getMinimum().longValue()), 2));
			if(this.setting.getValue() instanceof Integer)
				this.setting.setValue((Integer) (int)MathUtil.round((double)(((mouseX - getX()) * (setting.getMaximum().intValue() - setting.getMinimum().intValue()) / offsetx) + setting.getMinimum().intValue()), 2));
			if(this.setting.getValue() instanceof Short)
				this.setting.setValue((Short) (short)MathUtil.round((double)(((mouseX - getX()) * (setting.getMaximum().shortValue() - setting.getMinimum().shortValue()) / offsetx) + setting.getMinimum().shortValue()), 2));
			if(this.setting.getValue() instanceof Byte)
				this.setting.setValue((Byte) (byte)MathUtil.round((double)(((mouseX - getX()) * (setting.getMaximum().byteValue() - setting.getMinimum().byteValue()) / offsetx) + setting.getMinimum().byteValue()), 2));
		}
		
		if(!intersected)
			return;
		
		if(Keyboard.isKeyDown(Keyboard.KEY_LEFT) && this.timer.hasElapsed(100))
		{
			if(this.setting.getValue() instanceof Double)
				this.setting.setValue(MathUtil.round(this.setting.getValue().doubleValue() - (double)this.setting.getIncrement().doubleValue(), 2));
			if(this.setting.getValue() instanceof Float)
				this.setting.setValue((float)MathUtil.round(this.setting.getValue().floatValue() - this.setting.getIncrement().floatValue(), 2));
			if(this.setting.getValue() instanceof Long)
				this.setting.setValue((long)MathUtil.round(this.setting.getValue().longValue() - this.setting.getIncrement().longValue(), 2));
			if(this.setting.getValue() instanceof Integer)
				this.setting.setValue((int)MathUtil.round(this.setting.getValue().intValue() - this.setting.getIncrement().intValue(), 2));
			if(this.setting.getValue() instanceof Short)
				this.setting.setValue((short)MathUtil.round(this.setting.getValue().shortValue() - this.setting.getIncrement().shortValue(), 2));
			if(this.setting.getValue() instanceof Byte)
				this.setting.setValue((byte)MathUtil.round(this.setting.getValue().byteValue() - this.setting.getIncrement().byteValue(), 2));
		}
		if(Keyboard.isKeyDown(Keyboard.KEY_RIGHT) && this.timer.hasElapsed(100))
		{
			if(this.setting.getValue() instanceof Double)
				this.setting.setValue(MathUtil.round(this.setting.getValue().doubleValue() + (double)this.setting.getIncrement().doubleValue(), 2));
			if(this.setting.getValue() instanceof Float)
				this.setting.setValue((float)MathUtil.round(this.setting.getValue().floatValue() + this.setting.getIncrement().floatValue(), 2));
			if(this.setting.getValue() instanceof Long)
				this.setting.setValue((long)MathUtil.round(this.setting.getValue().longValue() + this.setting.getIncrement().longValue(), 2));
			if(this.setting.getValue() instanceof Integer)
				this.setting.setValue((int)MathUtil.round(this.setting.getValue().intValue() + this.setting.getIncrement().intValue(), 2));
			if(this.setting.getValue() instanceof Short)
				this.setting.setValue((short)MathUtil.round(this.setting.getValue().shortValue() + this.setting.getIncrement().shortValue(), 2));
			if(this.setting.getValue() instanceof Byte)
				this.setting.setValue((byte)MathUtil.round(this.setting.getValue().byteValue() + this.setting.getIncrement().byteValue(), 2));
		}
	}

	@Override
	public void onClick(int mouseX, int mouseY, int button)
	{
		super.onClick(mouseX, mouseY, button);
		
		if (!RangeTest.isWithinBounds(mouseX, mouseY, getX(), getY(), 80, 10))
			return;
		
		this.dragging = true;
		
		ModClient.INSTANCE.getConfigManager().save();
	}
	
	@Override
	public void onRelease(int mouseX, int mouseY, int button)
	{
		super.onClick(mouseX, mouseY, button);
		
		if (this.dragging)
		{
			this.dragging = false;
		}
	}
}
