package net;

import java.util.HashMap;
import java.util.Map;

public class CrashReportSubmitter {
	private static final String[] stringTable;

	// Decodes the packed string table.
	static {
		String[] decoded = new String[24];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0002';
		int pos = -1;
		outer: while (true) {
			int seed = 107;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int mode = -1;
			while (true) {
				int currentMode = mode;
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int currentSeed = seed;
				int index = 0;
				while (true) {
					if (charCount <= index) {
						String value = new String(chars).intern();
						switch (currentMode) {
						case 0:
							decoded[count++] = value;
							if ((pos += chunkLength) < packedLength) {
								chunkLength = packed.charAt(pos);
								break;
							}
							stringTable = decoded;
							break outer;
						default:
							decoded[count++] = value;
							if ((pos += chunkLength) < packedLength) {
								chunkLength = packed.charAt(pos);
								continue outer;
							}
							packed = "";
							packedLength = "".length();
							chunkLength = '\f';
							pos = -1;
							break;
						}
						seed = 67;
						pos++;
						chunk = packed.substring(pos, pos + chunkLength);
						mode = 0;
						break;
					}
					int mask;
					switch (index % 7) {
					case 0:
						mask = 89;
						break;
					case 1:
						mask = 63;
						break;
					case 2:
						mask = 85;
						break;
					case 3:
						mask = 90;
						break;
					case 4:
						mask = 25;
						break;
					case 5:
						mask = 37;
						break;
					default:
						mask = 66;
						break;
					}
					chars[index] = (char) (chars[index] ^ (currentSeed ^ mask));
					index++;
				}
			}
		}
	}

	public static void sendCrashReport(CrashReport2 report, CrashReport currentCrash) {
		try {
			GameSettings settings = Platform.getGameSettings();
			if(settings == null) return;
			if (!settings.reportingEnabled) {
				return;
			}

			Throwable cause = report.getCause();
			if(cause == null) return;
			Class<? extends Throwable> clazz = cause.getClass();
			if(clazz == Throwable.class) return;
			String name = clazz.getName();
			if (name.contains(stringTable[21])) {
				return;
			}

			addSystemDetails(currentCrash);
			String reportUrl = stringTable[4];
			String content = buildReportText(report);
			
			byte[] bytes = content.getBytes(stringTable[5]);
			SilentLogSink uploadThread = new SilentLogSink();
			Map<String, String> headers = new HashMap<String, String>();
			headers.put(stringTable[15], Platform.getVersion());
			headers.put(stringTable[12], describeThrowable(report));
			UploadThread uploadThread1 = new UploadThread(reportUrl, headers, bytes, uploadThread);
			uploadThread1.setPriority(10);
			uploadThread1.start();
			Thread.sleep(1000L);

		} catch (Exception e) {
			Platform.logError(e.getClass().getName() + stringTable[10] + e.getMessage());
		}

	}

	private static String buildReportText(CrashReport2 report) {
		StringBuffer sb = new StringBuffer();
		sb.append(stringTable[11] + Platform.getVersion() + "\n");
		sb.append(stringTable[14] + describeThrowable(report) + "\n");
		sb.append("\n");
		sb.append(report.buildReport());
		sb.append("\n");
		return sb.toString();
	}

	private static String describeThrowable(CrashReport2 report) {
		Throwable cause = report.getCause();
		if (cause == null) {
			return stringTable[19];
		} else {
			StackTraceElement[] elements = cause.getStackTrace();
			String msgView = stringTable[1];
			if (elements.length > 0) {
				msgView = elements[0].toString().trim();
			}
			return cause.getClass().getName() + stringTable[6] + cause.getMessage() + stringTable[0]
					+ report.getDescription() + stringTable[8] + msgView + "";
		}
	}

	public static void addSystemDetails(CrashReport report) {
		report.addEntry(stringTable[3], Platform.getVersion());
		GameSettings settings = Platform.getGameSettings();
		if (settings != null) {
			report.addEntry(stringTable[20], "" + Platform.getTotalMemory());
			report.addEntry(stringTable[2], "" + Platform.getFreeMemory());
			report.addEntry(stringTable[13], "" + Platform.getProcessorCount());
			report.addEntry(stringTable[18], "" + Platform.getMaxMemory());
			report.addEntry(stringTable[22], "" + Platform.getJvmFlags());
		}

		report.addEntry(stringTable[23], "" + RenderOptions.getRenderMode());
		report.addEntry(stringTable[16], "" + Platform.screenWidth);
		report.addEntry(stringTable[7], "" + Platform.screenHeight);
		report.addEntry(stringTable[9], "" + Platform.scaleFactor);
		report.addEntry(stringTable[17], "" + Platform.getOperatingSystem());

	}

}
