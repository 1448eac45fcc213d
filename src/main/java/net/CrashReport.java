package net;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.Callable;

public class CrashReport {
   private final CrashReport2 report;
   private final String title;
   private final List<ErrorDescriptor> entries;
   private StackTraceElement[] stackTrace;
   private static String[] cachedStrings;
   private static final String[] strings;

   public CrashReport(CrashReport2 report, String title) {
      this.entries = Lists.newArrayList();
      this.stackTrace = new StackTraceElement[0];
      this.report = report;
      this.title = title;
   }

   public static String formatPosition(double x, double y, double z) {
      return String.format(strings[15], new Object[]{Double.valueOf(x), Double.valueOf(y), Double.valueOf(z), describeLocation(new BlockPos(x, y, z))});
   }

   public static String describeLocation(BlockPos pos) {
      int i = pos.getX();
      int j = pos.getY();
      int k = pos.getZ();
      StringBuilder stringbuilder = new StringBuilder();

      try {
         stringbuilder.append(String.format(strings[7], new Object[]{Integer.valueOf(i), Integer.valueOf(j), Integer.valueOf(k)}));
      } catch (Throwable throwable) {
         stringbuilder.append(strings[14]);
      }

      stringbuilder.append(strings[1]);

      try {
         int i1 = i >> 4;
         int j1 = k >> 4;
         int k1 = i & 15;
         int l1 = j >> 4;
         int i2 = k & 15;
         int j2 = i1 << 4;
         int k2 = j1 << 4;
         int l2 = (i1 + 1 << 4) - 1;
         int i3 = (j1 + 1 << 4) - 1;
         stringbuilder.append(String.format(strings[10], new Object[]{Integer.valueOf(k1), Integer.valueOf(l1), Integer.valueOf(i2), Integer.valueOf(i1), Integer.valueOf(j1), Integer.valueOf(j2), Integer.valueOf(k2), Integer.valueOf(l2), Integer.valueOf(i3)}));
      } catch (Throwable throwable) {
         stringbuilder.append(strings[4]);
      }

      stringbuilder.append(strings[12]);

      try {
         int j3 = i >> 9;
         int k3 = k >> 9;
         int l3 = j3 << 5;
         int i4 = k3 << 5;
         int j4 = (j3 + 1 << 5) - 1;
         int k4 = (k3 + 1 << 5) - 1;
         int l4 = j3 << 9;
         int i5 = k3 << 9;
         int j5 = (j3 + 1 << 9) - 1;
         int k5 = (k3 + 1 << 9) - 1;
         stringbuilder.append(String.format(strings[16], new Object[]{Integer.valueOf(j3), Integer.valueOf(k3), Integer.valueOf(l3), Integer.valueOf(i4), Integer.valueOf(j4), Integer.valueOf(k4), Integer.valueOf(l4), Integer.valueOf(i5), Integer.valueOf(j5), Integer.valueOf(k5)}));
      } catch (Throwable throwable) {
         stringbuilder.append(strings[20]);
      }

      return stringbuilder.toString();
   }

   public void addDetail(String name, Callable<String> callable) {
      try {
         this.addEntry(name, callable.call());
      } catch (Throwable throwable) {
         this.addThrowable(name, throwable);
      }

   }

   public void addEntry(String name, Object object) {
      this.entries.add(new ErrorDescriptor(name, object));
   }

   public void addThrowable(String sectionName, Throwable throwable) {
      this.addEntry(sectionName, throwable);
   }

   public int trimStackTrace(int depth) {
      String[] cached = getStrings();

      try {
         StackTraceElement[] astacktraceelement = Thread.currentThread().getStackTrace();
         int length = astacktraceelement.length;
         if(cached != null) {
            return length;
         } else {
            if(length <= 0) {
               return 0;
            } else {
               this.stackTrace = new StackTraceElement[astacktraceelement.length - 3 - depth];
               System.arraycopy(astacktraceelement, 3 + depth, this.stackTrace, 0, this.stackTrace.length);
               length = this.stackTrace.length;
               return length;
            }
         }
      } catch (WrappedException e) {
         throw wrapException(e);
      }
   }

   public boolean isSameFrame(StackTraceElement current, StackTraceElement next) {
      String[] cached = getStrings();

      try {
         int length = this.stackTrace.length;
         if(cached != null) {
            return (length & 1) != 0;
         } else if(length == 0 || current == null) {
            return false;
         } else {
            StackTraceElement first = this.stackTrace[0];

            if(first.isNativeMethod() == current.isNativeMethod() && first.getClassName().equals(current.getClassName()) && first.getFileName().equals(current.getFileName()) && first.getMethodName().equals(current.getMethodName())) {
               boolean matched;
               if(next != null != this.stackTrace.length > 1) {
                  return false;
               } else if(next != null && !this.stackTrace[1].equals(next)) {
                  return false;
               } else {
                  this.stackTrace[0] = current;
                  matched = true;
                  return matched;
               }
            } else {
               return false;
            }
         }
      } catch (WrappedException e) {
         throw wrapException(e);
      }
   }

   public void dropFrames(int amount) {
      StackTraceElement[] astacktraceelement = new StackTraceElement[this.stackTrace.length - amount];
      System.arraycopy(this.stackTrace, 0, astacktraceelement, 0, astacktraceelement.length);
      this.stackTrace = astacktraceelement;
   }

   public void appendReport(StringBuilder builder) {
      String[] cached = getStrings();

      String[] text = strings;
      builder.append(text[19]).append(this.title).append(text[8]);
      builder.append(text[2]);

      for(ErrorDescriptor entry : this.entries) {
         try {
            builder.append(strings[6]);
            builder.append(entry.getName());
            builder.append(strings[18]);
            builder.append(entry.getDescription());
            if(cached != null) {
               return;
            }
         } catch (WrappedException e) {
            throw wrapException(e);
         }
      }

      try {
         StackTraceElement[] elements = this.stackTrace;
         if(cached == null) {
            if(elements == null || elements.length <= 0) {
               return;
            }

            builder.append(strings[17]);
         }

         int length = elements.length;
         int index = 0;

         while(index < length) {
            StackTraceElement stacktraceelement = elements[index];
            builder.append(strings[11]);
            builder.append(stacktraceelement.toString());
            ++index;
            if(cached != null) {
               break;
            }
         }

      } catch (WrappedException e) {
         throw wrapException(e);
      }
   }

   public StackTraceElement[] getStackTrace2() {
      return this.stackTrace;
   }

   public static void addChunkDetails(CrashReport report, BlockPos pos, Block blockIn, int blockData) {
      int i = Block.getId(blockIn);
      String[] text = strings;
      report.addDetail(text[5], new ThreadDescriber(i, blockIn));
      report.addDetail(text[9], new BinaryStringCallable(blockData));
      report.addDetail(text[3], new SaveNameCallable(pos));
   }

   public static void addWorldDetails(CrashReport report, BlockPos pos, PropertyHolder state) {
      String[] text = strings;
      report.addDetail(text[13], new ToStringCallable3(state));
      report.addDetail(text[0], new SourceStringTask(pos));
   }

   public static void setStrings(String[] strings) {
      cachedStrings = strings;
   }

   public static String[] getStrings() {
      return cachedStrings;
   }

   private static WrappedException wrapException(WrappedException exception) {
      return exception;
   }

   // Decodes the string table used by this class.
   static {
      String[] decoded = new String[21];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      setStrings((String[])null);
      char chunkLength = '\u000e';
      int index = -1;

      outer:
      while(true) {
         int xorKey = 94;
         index++;
         String chunk = data.substring(index, index + chunkLength);
         int stage = -1;

         while(true) {
            char[] chars = chunk.toCharArray();
            int position = 0;

            while(true) {
               if(chars.length <= position) {
                  String value = new String(chars).intern();
                  switch(stage) {
                     case 0:
                        decoded[count++] = value;
                        if((index += chunkLength) < dataLength) {
                           chunkLength = data.charAt(index);
                           break;
                        }

                        strings = decoded;
                        break outer;
                     default:
                        decoded[count++] = value;
                        if((index += chunkLength) < dataLength) {
                           chunkLength = data.charAt(index);
                           continue outer;
                        }

                        data = "";
                        dataLength = "".length();
                        chunkLength = '\u0003';
                        index = -1;
                        break;
                  }

                  xorKey = 47;
                  index++;
                  chunk = data.substring(index, index + chunkLength);
                  stage = 0;
                  break;
               }

               int mask;
               switch(position % 7) {
                  case 0:
                     mask = 118;
                     break;
                  case 1:
                     mask = 3;
                     break;
                  case 2:
                     mask = 109;
                     break;
                  case 3:
                     mask = 18;
                     break;
                  case 4:
                     mask = 26;
                     break;
                  case 5:
                     mask = 121;
                     break;
                  default:
                     mask = 76;
                     break;
               }

               chars[position] = (char)(chars[position] ^ (xorKey ^ mask));
               position++;
            }
         }
      }
   }
}
