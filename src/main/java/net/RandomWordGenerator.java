/*
 * Produces phrases of random words drawn from a space-separated word list built once in the static
 * block. One shared instance is created after that list is ready, and nextPhrase joins three or
 * four words unless BlockPos2.getGlobalValue() returns zero, in which case it returns after a
 * single word. setSeed reseeds the generator so the same seed yields the same phrases.
 */
package net;

import java.util.Random;

public class RandomWordGenerator {
	
	private static final RandomWordGenerator INSTANCE;
	private static final String wordSource;
	private Random random;
	/**
	 * Words are split on single spaces when each instance is built.
	 */
	private String [] words = wordSource.split(" ");

	// Decodes the obfuscated word source before the instance is built
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 52;
					break;
				case 1:
					mask = 46;
					break;
				case 2:
					mask = 94;
					break;
				case 3:
					mask = 34;
					break;
				case 4:
					mask = 70;
					break;
				case 5:
					mask = 23;
					break;
				default:
					mask = 13;
					break;
			}
			// Each character is XORed with 40 combined with a mask that repeats every seven
			// positions.
			chars[i] = (char) (chars[i] ^ (40 ^ mask));
		}
		wordSource = new String(chars).intern();
		// Must follow the wordSource assignment, since the words field initializer reads it during
		// construction.
		INSTANCE = new RandomWordGenerator();
	}

	public static RandomWordGenerator getInstance() {
		return INSTANCE;
	}

	public RandomWordGenerator() {
		this.random = new Random();
	}
	
	public String nextPhrase() {
		final int lowest = BlockPos2.getGlobalValue();
		// nextInt(2) is 0 or 1, so phrases target three or four words.
		final int adjectives = this.random.nextInt(2) + 3;
		String phrase = "";
		
		int index = 0;
		
		do {
			
			if (index > 0) {
				phrase += " ";
			}
			
			phrase += this.words[this.random.nextInt(this.words.length)];
			index++;
			
			// With a zero global value the loop ends after the first word.
			if (lowest == 0) {
				return phrase;
			}
			
		} while (index < adjectives);
		
		return phrase;
	}
	
	public void setSeed(final long seed) {
		this.random.setSeed(seed);
	}
}
