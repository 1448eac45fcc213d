package net;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CrashReport2 {
   private static final String[] strings;

   static {
      // The string table is packed as length-prefixed segments in two blobs, each with its own key.
      String[] decoded = new String[57];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      char segmentLength = '\u000e';
      int position = -1;
      int key = 4;
      boolean lastBlob = false;
      while (true) {
         position++;
         decoded[count++] = decode(blob.substring(position, position + segmentLength), key);
         position += segmentLength;
         if (position < blobLength) {
            segmentLength = blob.charAt(position);
            continue;
         }
         if (lastBlob) {
            break;
         }
         lastBlob = true;
         blob = "";
         blobLength = "".length();
         segmentLength = '$';
         position = -1;
         key = 76;
      }
      strings = decoded;
   }

   private static final Logger LOGGER = LogManager.getLogger();
   private final String description;
   private final Throwable cause;
   private final CrashReport mainCategory = new CrashReport(this, strings[0]);
   private final List categories = Lists.newArrayList();
   private File file;
   private boolean trimPending = true;
   private StackTraceElement[] stackTrace = new StackTraceElement[0];
   private static final String label = strings[1];
   private boolean reported = false;

   public CrashReport2(String description, Throwable cause) {
      this.description = description;
      this.cause = cause;
      this.initCategories();
   }

   private static String decode(String segment, int key) {
      char[] chars = segment.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch (index % 7) {
            case 0:
               mask = 50;
               break;
            case 1:
               mask = 96;
               break;
            case 2:
               mask = 5;
               break;
            case 3:
               mask = 17;
               break;
            case 4:
               mask = 71;
               break;
            case 5:
               mask = 52;
               break;
            default:
               mask = 61;
               break;
         }
         chars[index] = (char) (chars[index] ^ (key ^ mask));
      }
      return new String(chars).intern();
   }

   private void initCategories() {
      this.mainCategory.addDetail(strings[16], new NamedStringCallable(this));
      this.mainCategory.addDetail(strings[34], new SystemInfoCollector(this));
      this.mainCategory.addDetail(strings[14], new ResultSupplierTask());
      this.mainCategory.addDetail(strings[52], new SystemInfoCallable(this));
      this.mainCategory.addDetail(strings[35], new JvmInfoCallable(this));
      this.mainCategory.addDetail(strings[12], new MemoryReportTask(this));
      this.mainCategory.addDetail(strings[6], new JvmArgumentsReader(this));
      this.mainCategory.addDetail(strings[48], new NameCallable(this));

      if (!((CachedMethod) ReflectionUtil.cachedMethod).hasMethod()) {
         return;
      }

      Object handler = ReflectionUtil.invokeStaticObject(ReflectionUtil.methodRef);
      ReflectionUtil.invokeString(handler, ReflectionUtil.cachedMethod, (Object)this, (Object)this.mainCategory);
   }

   public String getDescription() {
      return this.description;
   }

   public Throwable getCause() {
      return this.cause;
   }

   public void appendDetails(StringBuilder builder) {
      if ((this.stackTrace == null || this.stackTrace.length <= 0) && this.categories.size() > 0) {
         this.stackTrace = (StackTraceElement[])ArrayUtils.subarray(((CrashReport)this.categories.get(0)).getStackTrace2(), 0, 1);
      }

      if (this.stackTrace != null && this.stackTrace.length > 0) {
         builder.append(strings[25]);
         builder.append(strings[49]);

         for (StackTraceElement element : this.stackTrace) {
            builder.append("\t").append(strings[3]).append(element.toString());
            builder.append("\n");
         }

         builder.append("\n");
      }

      for (Object category : this.categories) {
         ((CrashReport)category).appendReport(builder);
         builder.append(strings[7]);
      }

      this.mainCategory.appendReport(builder);
   }

   public String stackTraceToString() {
      StringWriter writer = null;
      PrintWriter printWriter = null;
      Throwable throwable = this.cause;

      if (throwable.getMessage() == null) {
         if (throwable instanceof NullPointerException) {
            throwable = new NullPointerException(this.description);
         } else if (throwable instanceof StackOverflowError) {
            throwable = new StackOverflowError(this.description);
         } else if (throwable instanceof OutOfMemoryError) {
            throwable = new OutOfMemoryError(this.description);
         }

         throwable.setStackTrace(this.cause.getStackTrace());
      }

      String text = throwable.toString();

      try {
         writer = new StringWriter();
         printWriter = new PrintWriter(writer);
         throwable.printStackTrace(printWriter);
         return writer.toString();
      } finally {
         IOUtils.closeQuietly(writer);
         IOUtils.closeQuietly(printWriter);
      }
   }

   public String buildReport() {
      if (!this.reported) {
         this.reported = true;
         CrashReportSubmitter.sendCrashReport(this, this.mainCategory);
      }

      StringBuilder builder = new StringBuilder();
      builder.append(strings[33]);
      ReflectionUtil.invokeStaticObject(ReflectionUtil.blockGetMethod, builder);
      ReflectionUtil.invokeStaticObject(ReflectionUtil.worldMethod, builder);
      builder.append(strings[29]);
      builder.append(pickRandomMessage());
      builder.append(strings[24]);
      builder.append(strings[27]);
      builder.append(new SimpleDateFormat().format(new Date()));
      builder.append("\n");
      builder.append(strings[54]);
      builder.append(this.description);
      builder.append(strings[7]);
      builder.append(this.stackTraceToString());
      builder.append(strings[37]);

      for (int i = 0; i < 87; ++i) {
         builder.append("");
      }

      builder.append(strings[7]);
      this.appendDetails(builder);
      return builder.toString();
   }

   public File getFile() {
      return this.file;
   }

   public boolean saveToFile(File file) {
      if (this.file != null) {
         return false;
      }

      File parent = file.getParentFile();
      if (parent != null) {
         parent = file.getParentFile();
         parent.mkdirs();
      }

      try {
         FileWriter writer = new FileWriter(file);
         writer.write(this.buildReport());
         writer.close();
         this.file = file;
         return true;
      } catch (Throwable e) {
         LOGGER.error(strings[40] + file, e);
         return false;
      }
   }

   public CrashReport getMainCategory() {
      return this.mainCategory;
   }

   public CrashReport addCategory(String name) {
      return this.addCategory(name, 1);
   }

   public CrashReport addCategory(String name, int depth) {
      CrashReport category = new CrashReport(this, name);

      if (this.trimPending) {
         int trimmed = category.trimStackTrace(depth);
         StackTraceElement[] trace = this.cause.getStackTrace();
         StackTraceElement first = null;
         StackTraceElement second = null;
         int index = trace.length - trimmed;

         if (index < 0) {
            System.out.println(strings[28] + trace.length + "" + trimmed + "");
         }

         if (trace != null && 0 <= index && index < trace.length) {
            first = trace[index];
            if (trace.length + 1 - trimmed < trace.length) {
               second = trace[trace.length + 1 - trimmed];
            }
         }

         this.trimPending = category.isSameFrame(first, second);

         if (trimmed > 0 && !this.categories.isEmpty()) {
            CrashReport last = (CrashReport)this.categories.get(this.categories.size() - 1);
            last.dropFrames(trimmed);
         } else if (trace != null && trace.length >= trimmed && 0 <= index && index < trace.length) {
            this.stackTrace = new StackTraceElement[index];
            System.arraycopy(trace, 0, this.stackTrace, 0, this.stackTrace.length);
         } else {
            this.trimPending = false;
         }
      }

      this.categories.add(category);
      return category;
   }

   private static String pickRandomMessage() {
      String[] messages = new String[34];
      messages[0] = strings[23];
      messages[1] = strings[22];
      messages[2] = strings[43];
      messages[3] = strings[45];
      messages[4] = strings[30];
      messages[5] = strings[44];
      messages[6] = strings[15];
      messages[7] = strings[47];
      messages[8] = strings[13];
      messages[9] = strings[51];
      messages[10] = strings[42];
      messages[11] = strings[50];
      messages[12] = strings[19];
      messages[13] = strings[20];
      messages[14] = strings[36];
      messages[15] = strings[31];
      messages[16] = strings[32];
      messages[17] = strings[55];
      messages[18] = strings[11];
      messages[19] = strings[26];
      messages[20] = strings[56];
      messages[21] = strings[10];
      messages[22] = strings[4];
      messages[23] = strings[5];
      messages[24] = strings[8];
      messages[25] = strings[53];
      messages[26] = strings[17];
      messages[27] = strings[9];
      messages[28] = strings[21];
      messages[29] = strings[39];
      messages[30] = strings[18];
      messages[31] = strings[38];
      messages[32] = strings[41];
      messages[33] = strings[2];

      try {
         return messages[(int)(System.nanoTime() % (long)messages.length)];
      } catch (Throwable e) {
         return strings[46];
      }
   }

   public static CrashReport2 forThrowable(Throwable cause, String description) {
      if (cause instanceof DetailedException) {
         return ((DetailedException)cause).getDetail();
      }

      return new CrashReport2(description, cause);
   }
}
