package net;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;

/**
 * The click GUI's panels are as high as their rows, so that the clamp that keeps them on the screen leaves them where
 * they were laid out at the default window (427 x 240 scaled); its frames' class has a hidden table, so the panel here
 * is of a category without modules.
 */
public class ClickGuiPanelTest
{
	@After
	public void stopModClient()
	{
		ModClient.INSTANCE = null;
	}

	private static Object make(Class<?> type) throws Exception
	{
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		return unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
	}

	private static void set(Object target, String name, Object value) throws Exception
	{
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	@Test
	public void aPanelLaidOutOnTheDefaultWindowStaysWhereItIs() throws Exception
	{
		// the game client can't be constructed (its Profiler's table is hidden), nor the screen's size (MathHelper's)
		ModClient.INSTANCE = (ModClient)make(ModClient.class);
		set(ModClient.INSTANCE, "moduleManager", new ModuleManager());
		ScaleCalculator screen = (ScaleCalculator)make(ScaleCalculator.class);
		set(screen, "width", 427);
		set(screen, "height", 240);

		CategoryPanel3 panel = new CategoryPanel3(Category.OTHER, 325.0F, 10.0F, 100.0F);
		panel.moveClamped(0, 0, screen);
		assertEquals(325.0F, panel.getX(), 0.0F);
		assertEquals(10.0F, panel.getY(), 0.0F);
	}
}
