/*
 * Source of a resource, giving its id, path, an input stream, readability and keyed JSON model
 * attachments.
 */
package net;

import java.io.InputStream;

public interface ResourcePack {
   NamespacedId getSource();

   InputStream openStream();

   boolean isReadable();

   <T extends JsonModel> T getAttachment(String key);

   String getPath();
}
