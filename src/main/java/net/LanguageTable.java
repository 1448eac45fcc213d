package net;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.io.InputStream;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public class LanguageTable {
   private static final Splitter splitter;
   private static final Pattern pattern;
   Map<String, String> translations = Maps.newHashMap();
   private boolean loaded;
   private static final String[] strings;

   public LanguageTable() {
   }

   public synchronized void loadAll(ResourceSource2 source, List<String> languages) {
      String marker = FlowGuard.marker();
      this.translations.clear();

      for (String language : languages) {
         String path = String.format(strings[0], language);
         if (marker != null) {
            return;
         }

         for (String domain : source.listDomains()) {
            try {
               this.loadStreams(source.getResources(new NamespacedId(domain, path)));
            } catch (IOException ignored) {
            }
         }
      }

      this.computeNonLatinRatio();
   }

   public boolean isLoaded() {
      return this.loaded;
   }

   private void computeNonLatinRatio() {
      String marker = FlowGuard.marker();
      this.loaded = false;
      int nonLatin = 0;
      int total = 0;

      for (String value : this.translations.values()) {
         total += value.length();
         if (marker != null) {
            break;
         }

         for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) >= 256) {
               nonLatin++;
            }
         }
      }

      float ratio = (float) nonLatin / total;
      this.loaded = marker != null || ratio > 0.1;
   }

   private void loadStreams(List<ResourcePack> packs) throws IOException {
      String marker = FlowGuard.marker();

      for (ResourcePack pack : packs) {
         InputStream stream = pack.openStream();

         try {
            this.loadStream(stream);
         } finally {
            IOUtils.closeQuietly(stream);
         }

         if (marker != null) {
            break;
         }
      }
   }

   private void loadStream(InputStream stream) throws IOException {
      String marker = FlowGuard.marker();

      for (String line : IOUtils.readLines(stream, Charsets.UTF_8)) {
         // Blank lines and lines starting with '#' are skipped
         if (marker != null || !line.isEmpty() && line.charAt(0) != '#') {
            String[] parts = Iterables.toArray(splitter.split(line), String.class);
            if (marker != null || parts != null && parts.length == 2) {
               String key = parts[0];
               String value = pattern.matcher(parts[1]).replaceAll(strings[2]);
               this.translations.put(key, value);
            }
         }

         if (marker != null) {
            break;
         }
      }
   }

   private String lookup(String key) {
      String value = this.translations.get(key);
      return value == null ? key : value;
   }

   public String translate(String key, Object[] args) {
      String format = this.lookup(key);

      try {
         return String.format(format, args);
      } catch (IllegalFormatException e) {
         return strings[3] + format;
      }
   }

   // Decodes the string table from two encoded blocks
   static {
      String[] decoded = new String[4];
      int count = 0;
      String data = "";
      int segmentLength = '\f';
      int key = 123;
      boolean secondBlock = false;
      int pos = -1;

      while (true) {
         pos++;
         char[] chars = data.substring(pos, pos + segmentLength).toCharArray();

         for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
               case 0:
                  mask = 53;
                  break;
               case 1:
                  mask = 11;
                  break;
               case 2:
                  mask = 75;
                  break;
               case 3:
                  mask = 121;
                  break;
               case 4:
                  mask = 28;
                  break;
               case 5:
                  mask = 112;
                  break;
               default:
                  mask = 12;
                  break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         if ((pos += segmentLength) < data.length()) {
            segmentLength = data.charAt(pos);
            continue;
         }

         if (secondBlock) {
            break;
         }

         secondBlock = true;
         data = "";
         segmentLength = '\u0004';
         key = 125;
         pos = -1;
      }

      strings = decoded;
      splitter = Splitter.on('=').limit(2);
      pattern = Pattern.compile(strings[1]);
   }
}
