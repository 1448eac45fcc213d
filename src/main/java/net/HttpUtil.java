package net;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpUtil
{
	public static final String textConstantA;
	public static final String textConstantB;
	private static final String[] strings;

	static
	{
		String[] decoded = new String[11];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0015';
		int offset = -1;

		outer:
		while (true)
		{
			int key = 82;
			offset++;
			String chunk = packed.substring(offset, offset + chunkLength);
			boolean secondPart = false;

			while (true)
			{
				char[] chars = chunk.toCharArray();

				for (int index = 0; index < chars.length; ++index)
				{
					int mask;

					switch (index % 7)
					{
						case 0:
							mask = 101;
							break;

						case 1:
							mask = 70;
							break;

						case 2:
							mask = 80;
							break;

						case 3:
							mask = 127;
							break;

						case 4:
							mask = 42;
							break;

						case 5:
							mask = 34;
							break;

						default:
							mask = 19;
							break;
					}

					chars[index] = (char) (chars[index] ^ (key ^ mask));
				}

				decoded[count++] = new String(chars).intern();
				offset += chunkLength;

				if (secondPart)
				{
					if (offset >= packedLength)
					{
						strings = decoded;
						textConstantA = strings[4];
						textConstantB = strings[6];
						break outer;
					}

					chunkLength = packed.charAt(offset);
				}
				else
				{
					if (offset < packedLength)
					{
						chunkLength = packed.charAt(offset);
						continue outer;
					}

					packed = "";
					packedLength = "".length();
					chunkLength = '\u0005';
					offset = -1;
				}

				key = 63;
				offset++;
				chunk = packed.substring(offset, offset + chunkLength);
				secondPart = true;
			}
		}
	}



	public static byte[] downloadBytes(String url) throws IOException
	{
		int flag = FlowFlags.primary();
		HttpURLConnection connection = null;

		byte[] result;

		try
		{
			connection = (HttpURLConnection) new URL(url).openConnection(Minecraft.getMinecraft().getProxy());
			connection.setDoInput(true);
			connection.setDoOutput(false);
			connection.connect();


			// a zero flag skips the status check and reads only once
			if (flag != 0 && connection.getResponseCode() / 100 != 2)
			{
				InputStream errorStream = connection.getErrorStream();


				if (errorStream != null)
				{
					Platform.closeQuietly(connection.getErrorStream());
				}


				throw new IOException(strings[10] + connection.getResponseCode());
			}


			InputStream input = connection.getInputStream();
			int length = connection.getContentLength();
			byte[] buffer = new byte[8192];
			ByteArrayOutputStream data = new ByteArrayOutputStream(length > 0 ? Math.min(length, buffer.length) : buffer.length);
			int total = 0;


			while (length < 0 || total < length)
			{
				int wanted = length < 0 ? buffer.length : Math.min(buffer.length, length - total);
				int read = input.read(buffer, 0, wanted);


				if (read < 0)
				{
					if (flag != 0 && length >= 0)
					{
						throw new IOException(strings[0] + url);
					}

					break;
				}
				else
				{
					data.write(buffer, 0, read);
					total += read;
				}


				if (flag == 0)
				{
					break;
				}
			}


			result = data.toByteArray();
		}
		finally
		{
			if (flag == 0 || connection != null)
			{
				connection.disconnect();
			}
		}


		return result;
	}



	public static String postForText(String url, Map headers, byte[] body) throws IOException
	{
		int flag = ControlFlags.getSecondary();
		HttpURLConnection connection = null;

		String result;

		try
		{
			connection = (HttpURLConnection) new URL(url).openConnection(Minecraft.getMinecraft().getProxy());
			connection.setRequestMethod(strings[5]);

			// a non-zero flag sends the body without any headers and keeps only the first line
			if (flag == 0)
			{
				if (headers != null)
				{
					for (Object key : headers.keySet())
					{
						String value = "" + headers.get(key);
						connection.setRequestProperty((String) key, value);
					}
				}

				connection.setRequestProperty(strings[2], strings[1]);
				connection.setRequestProperty(strings[3], "" + body.length);
				connection.setRequestProperty(strings[7], strings[8]);
				connection.setUseCaches(false);
				connection.setDoInput(true);
				connection.setDoOutput(true);
			}

			OutputStream output = connection.getOutputStream();
			output.write(body);
			output.flush();
			output.close();
			InputStream input = connection.getInputStream();
			InputStreamReader streamReader = new InputStreamReader(input, strings[9]);
			BufferedReader reader = new BufferedReader(streamReader);
			StringBuffer text = new StringBuffer();


			reading:
			{
				String line;

				while ((line = reader.readLine()) != null)
				{
					text.append(line);
					text.append('\r');

					if (flag != 0)
					{
						break reading;
					}
				}


				reader.close();
			}


			result = text.toString();
		}
		finally
		{
			if (flag != 0 || connection != null)
			{
				connection.disconnect();
			}
		}


		return result;
	}


}
