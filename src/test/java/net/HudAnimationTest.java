package net;

import static org.junit.Assert.*;

import org.junit.Test;

/** The HUD's slide animation: run forward to its end, it reaches its target from where the last one stopped. */
public class HudAnimationTest
{
	@Test
	public void forwardRunReachesItsTargetAfterAnInterruptedReturn()
	{
		SmoothAnimator animator = new SmoothAnimator();
		assertEquals(14, animator.animateInt(4, 14, true, 0L, Easing.LINEAR));
		assertEquals(14, animator.animateInt(4, 14, false, 1000000000000L, Easing.LINEAR));
		assertEquals(17, animator.animateInt(4, 17, true, 0L, Easing.LINEAR));
	}
}
