package net;

import static org.junit.Assert.*;

import java.util.UUID;

import org.junit.Test;

/** The start builds the session from its options; the login sends the profile made from it. */
public class UserSessionTest
{
	@Test
	public void theProfileCarriesThePlayersIdAndName()
	{
		UUID id = UUID.fromString("0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0");
		UserSession dashed = new UserSession("Sam", id.toString(), "key", "legacy");
		UserSession plain = new UserSession("Sam", id.toString().replace("-", ""), "key", "legacy");
		assertEquals(id, dashed.toGameProfile().getId());
		assertEquals("Sam", dashed.toGameProfile().getName());
		assertEquals(id, plain.toGameProfile().getId());
	}

	@Test
	public void anIdThatIsNoUuidGivesAProfileWithNameOnly()
	{
		// the start uses the player's name as id when none is given
		UserSession session = new UserSession("Sam", "Sam", "key", "legacy");
		assertNull(session.toGameProfile().getId());
		assertEquals("Sam", session.toGameProfile().getName());
	}
}
