package net;

import java.io.InputStream;

public interface ResourcePack {
   NamespacedId getSource();

   InputStream openStream();

   boolean isReadable();

   <T extends Hook> T getAttachment(String key);

   String getPath();
}
