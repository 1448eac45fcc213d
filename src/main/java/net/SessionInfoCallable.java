package net;

import java.util.concurrent.Callable;

class SessionInfoCallable implements Callable<String>
{
	final PlayerData owner;
	private static final String[] strings;

	static
	{
		String[] decoded = new String[4];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u0005';
		int pos = -1;
		int key = 74;
		boolean lastPart = false;
		while( true )
		{
			pos++;
			char[] chars = data.substring( pos, pos + chunkLength ).toCharArray();
			for( int j = 0; j < chars.length; j++ )
			{
				int mask;
				switch( j % 7 )
				{
				case 0:
					mask = 27;
					break;
				case 1:
					mask = 32;
					break;
				case 2:
					mask = 5;
					break;
				case 3:
					mask = 6;
					break;
				case 4:
					mask = 79;
					break;
				case 5:
					mask = 107;
					break;
				default:
					mask = 17;
					break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
			}
			decoded[count++] = new String( chars ).intern();
			if( (pos += chunkLength) < dataLength )
			{
				chunkLength = data.charAt( pos );
				continue;
			}
			if( lastPart )
				break;
			// the second part of the table is read with its own key
			data = "";
			dataLength = "".length();
			chunkLength = '\b';
			pos = -1;
			key = 11;
			lastPart = true;
		}
		strings = decoded;
	}

	SessionInfoCallable(PlayerData owner)
	{
		this.owner = owner;
	}
	
	@Override
	public String call() throws Exception
	{
		String state = PlayerData.getLabel();
		String mode = strings[2];
		
		if(state == null)
		{
			int modeIndex = PlayerData.peekExperienceLevel(this.owner);
			
			switch(modeIndex)
            {
            case 19132:
            	mode = strings[3];
            	break;
            case 19133:
            	mode = strings[0];
            }
		}
		else
		{
			mode = strings[0];
		}
		return String.format(strings[1], PlayerData.peekExperienceLevel(this.owner), mode);
	}
	
}
