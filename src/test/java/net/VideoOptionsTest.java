package net;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The video options reach the game: an option switched on a settings screen (GameSettings.setOptionValue, as the
 * screens' buttons call it) changes the Platform switch that the world, the particles and the atlas read, and is
 * kept in options.txt for the next start, as are the chosen resource packs. The game client itself can't be
 * constructed (its Profiler's string table is hidden), so the test supplies the running game that Platform reads
 * the settings from.
 */
public class VideoOptionsTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Minecraft game;
	private GameSettings settings;

	@Before
	public void startGame() throws Exception
	{
		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		Object unsafe = unsafeField.get(null);
		this.game = (Minecraft)unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, Minecraft.class);
		this.settings = new GameSettings(this.game, this.folder.getRoot());
		this.game.gameSettings = this.settings;
		setRunningGame(this.game);
	}

	@After
	public void stopGame() throws Exception
	{
		setRunningGame(null);
	}

	private static void setRunningGame(Minecraft game) throws Exception
	{
		Field instance = Minecraft.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, game);
	}

	@Test
	public void switchedOptionsReachTheGameAndAreReadBackAtTheNextStart()
	{
		assertTrue("time runs its course by default", Platform.isOverridden());
		assertTrue(Platform.isWeatherLocked());
		assertTrue(Platform.isFireworkParticles());
		assertFalse(Platform.isDynamicLights());
		assertFalse(Platform.isAlternate());

		this.settings.setOptionValue(GameOption.TIME, 1);
		assertTrue(Platform.isForceDay());
		assertFalse(Platform.isOverridden());
		this.settings.setOptionValue(GameOption.TIME, 1);
		assertFalse(Platform.isForceDay());
		assertTrue(Platform.isForceNight());
		this.settings.setOptionValue(GameOption.WEATHER, 1);
		assertFalse(Platform.isWeatherLocked());
		this.settings.setOptionValue(GameOption.FIREWORK_PARTICLES, 1);
		assertFalse(Platform.isFireworkParticles());
		this.settings.setOptionValue(GameOption.DYNAMIC_LIGHTS, 1);
		assertTrue(Platform.isDynamicLights());
		this.settings.setOptionValue(GameOption.FAST_RENDER, 1);
		assertTrue(Platform.isFastRender());
		Platform.scanPending = false;
		this.settings.setOptionValue(GameOption.CLEAR_WATER, 1);
		assertTrue(Platform.isAlternate());
		assertTrue("the water is relit at the next world tick", Platform.scanPending);
		// the slider path snaps through MathHelper, whose table is hidden; the field is what the slider sets
		this.settings.cloudHeight = 0.5F;
		this.settings.resourcePacks = Arrays.asList("faithful, 32x.zip", "old:pack");
		this.settings.saveOptions();

		Platform.scanPending = false;
		this.game.gameSettings = new GameSettings(this.game, this.folder.getRoot());
		assertTrue(Platform.isForceNight());
		assertFalse(Platform.isWeatherLocked());
		assertFalse(Platform.isFireworkParticles());
		assertTrue(Platform.isDynamicLights());
		assertTrue(Platform.isFastRender());
		assertTrue(Platform.isAlternate());
		assertTrue("the saved clear water reaches the water blocks", Platform.scanPending);
		assertEquals(0.5F, this.game.gameSettings.cloudHeight, 0.0F);
		assertEquals("the chosen packs, in their order", Arrays.asList("faithful, 32x.zip", "old:pack"), this.game.gameSettings.resourcePacks);
		Platform.scanPending = false;
	}

	@Test
	public void eachAnimationKindFollowsItsOwnOptionAndAllCanBeSwitchedAtOnce()
	{
		assertTrue(Platform.isGroupOneAnimated());
		this.settings.setOptionValue(GameOption.ANIMATED_WATER, 1);
		assertTrue("the middle choice of water still animates", Platform.isGroupOneAnimated());
		this.settings.setOptionValue(GameOption.ANIMATED_WATER, 1);
		assertFalse("the last choice is off", Platform.isGroupOneAnimated());
		assertTrue(Platform.isGroupTwoAnimated());
		this.settings.setOptionValue(GameOption.ANIMATED_PORTAL, 1);
		assertFalse(Platform.isSingleAnimated());
		assertTrue(Platform.isGroupThreeAnimated());

		this.settings.setAllAnimations(false);
		assertFalse(Platform.isGroupTwoAnimated());
		assertFalse(Platform.isGroupThreeAnimated());
		assertFalse(Platform.isOtherAnimated());
		this.settings.setAllAnimations(true);
		assertTrue(Platform.isGroupOneAnimated());
		assertTrue(Platform.isGroupTwoAnimated());
		assertTrue(Platform.isGroupThreeAnimated());
		assertTrue(Platform.isSingleAnimated());
		assertTrue(Platform.isOtherAnimated());
	}
}
