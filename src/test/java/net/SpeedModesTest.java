package net;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;

/** The speed module hands its events to the one mode that its mode setting names, and to no other. */
public class SpeedModesTest
{
	static class Mode extends Module3
	{
		int entered;
		int updated;
		int reset;

		Mode(ModuleCategory mode)
		{
			super(mode.name(), mode);
		}

		@Override
		public void onEnter()
		{
			this.entered++;
		}

		@Override
		public void update(Event event)
		{
			this.updated++;
		}

		@Override
		public void reset()
		{
			this.reset++;
		}
	}

	private final ModuleCategory saved = ConfigHolder.modeSetting.getValue();

	@After
	public void restoreMode()
	{
		ConfigHolder.modeSetting.setText(this.saved.name());
	}

	@Test
	public void onlyTheChosenModeIsEnteredUpdatedAndReset()
	{
		ModuleManager2 modes = new ModuleManager2();
		Mode bhop = new Mode(ModuleCategory.BHOP);
		Mode hive = new Mode(ModuleCategory.HIVE);
		modes.modules.add(bhop);
		modes.modules.add(hive);
		ConfigHolder.modeSetting.setText("hive");
		modes.tickModules();
		modes.dispatchEvent(new Event(70f, 0.5f, 1.0, false));
		modes.updateModules();
		assertEquals(1, hive.entered);
		assertEquals(1, hive.updated);
		assertEquals(1, hive.reset);
		assertEquals(0, bhop.entered + bhop.updated + bhop.reset);
	}
}
