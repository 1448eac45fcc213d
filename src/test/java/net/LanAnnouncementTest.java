package net;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * A game opened to the LAN is announced in the form that the multiplayer screen's detector reads: the game's name
 * and port come back out of it. (The detector's rows take their time from the window library, whose native part
 * the tests lack.)
 */
public class LanAnnouncementTest
{
	@Test
	public void theDetectorReadsTheGamesNameAndPortFromTheAnnouncement()
	{
		String announcement = LanAnnouncer.getAnnouncement("Player - World", "51234");

		assertEquals("Player - World", UrlParts.getName(announcement));
		assertEquals("51234", UrlParts.getPort(announcement));
	}
}
