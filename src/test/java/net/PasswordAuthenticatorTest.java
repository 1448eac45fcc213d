package net;

import static org.junit.Assert.*;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

import org.junit.After;
import org.junit.Test;

/** With a proxy user and password given, the start answers the proxy's password requests with them. */
public class PasswordAuthenticatorTest
{
	@After
	public void removeAuthenticator()
	{
		Authenticator.setDefault(null);
	}

	@Test
	public void answersAPasswordRequestWithTheGivenUserAndPassword()
	{
		Authenticator.setDefault(new PasswordAuthenticator("proxyuser", "secret"));
		PasswordAuthentication answer = Authenticator.requestPasswordAuthentication("localhost", null, 1080, "SOCKS5", "", "SOCKS5");
		assertEquals("proxyuser", answer.getUserName());
		assertArrayEquals("secret".toCharArray(), answer.getPassword());
	}
}
